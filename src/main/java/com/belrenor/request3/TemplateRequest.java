package com.belrenor.request3;

import com.belrenor.adextra.AdData;

import java.util.LinkedHashMap;

/**
 * A request to an ad's own URL (a tracking or landing link), with the ad it belongs to. Click
 * links (types 8 and 9) do not follow redirects, so the redirect itself reaches the request.
 */
public final class TemplateRequest extends BaseRequest {
    public final int adType;
    public final AdData adConfig;
    public final String url;
    public final LinkedHashMap params;

    public TemplateRequest(int adType, AdData adConfig, String url, LinkedHashMap params) {
        this.adType = adType;
        this.adConfig = adConfig;
        this.url = url;
        this.params = params;
    }

    public final boolean isEnabled() {
        return adType != 8 && adType != 9;
    }

    @Override
    public int getPriority() {
        return 2;
    }

    @Override
    public String getAppName() {
        return url;
    }
}
