package com.belrenor.deviceinfo2;

import android.net.Uri;

import java.util.Map;

// Adds query parameters to a url.
public final class UrlParamBuilder {
    /**
     * Whether a reward offer may be loaded (webview3.RewardAdLoader.setOffers): the tree holds no rule
     * beyond the offer being there, so every offer passes.
     */
    public static boolean checkCampaign(android.content.Context context, com.belrenor.model2.Campaign3 campaign) {
        return campaign != null;
    }

    public static String appendParams(String url, Map<String, Object> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), String.valueOf(param.getValue()));
        }
        return builder.build().toString();
    }
}
