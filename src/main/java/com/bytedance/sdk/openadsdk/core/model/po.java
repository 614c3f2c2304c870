package com.bytedance.sdk.openadsdk.core.model;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.template.model.RecordRequest;

/**
 * The page an ad's web renderer (core.ekn.hkl.bjc) loads, written from its one caller: an
 * interstitial's is its end card template, any other ad's its template. nb(cached) gives the
 * template's cached copy when asked for and the ad names one, else its address.
 */
public class po {
    private final String url;
    private final String cacheUrl;

    private po(String url, String cacheUrl) {
        this.url = url;
        this.cacheUrl = cacheUrl;
    }

    /** An interstitial's page: its end card template's address (it names no cached copy). */
    public static po feh(AdModel adModel) {
        RecordRequest endCard = adModel.getEndCardConfig();
        return new po(endCard == null ? null : endCard.getUrl(), null);
    }

    /** Any other ad's page: its template's address and cached copy. */
    public static po hkl(AdModel adModel) {
        AdModel.TemplateInfo template = adModel.getTemplateInfo();
        return template == null ? new po(null, null) : new po(template.getUrl(), template.getCacheUrl());
    }

    public String nb(boolean cached) {
        if (cached && !TextUtils.isEmpty(cacheUrl)) {
            return cacheUrl;
        }
        return url;
    }
}
