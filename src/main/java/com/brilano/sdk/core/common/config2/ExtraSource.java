package com.brilano.sdk.core.common.config2;

import java.util.Map;

import org.json.JSONObject;

/**
 * The source of an ADX adapter config request (AdxConfigLoader): a strategy request source
 * (ExtraReport is a strategy request, AdInfoRequest) for the app's id and key and the placement,
 * with the SDK's params for it and the adapter's config entry, which the request sends as its
 * extras. Written from AdxConfigLoader and ExtraReport.
 */
public final class ExtraSource extends AdRequestSource {
    private final String appId;
    private final String appKey;
    private final JSONObject extras;

    public ExtraSource(String appId, String appKey, String placementId, Map<String, Object> params, JSONObject extras) {
        super(null, null, placementId, null, params, null, null, null);
        this.appId = appId;
        this.appKey = appKey;
        this.extras = extras;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getAppKey() {
        return appKey;
    }

    public JSONObject getExtras() {
        return extras;
    }
}
