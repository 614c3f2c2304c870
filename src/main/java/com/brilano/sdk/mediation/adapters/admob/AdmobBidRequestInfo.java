/*
 * Builds the JSON payload for an AdMob bid request: the placement, a name passed by the caller
 * and, for banners only, the requested width and height. The object is built once in the
 * constructor, and toRequestJSONObject returns it unchanged.
 */
package com.brilano.sdk.mediation.adapters.admob;

import android.content.Context;

import com.SigL360;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdSize;
import com.brilano.sdk.core.api.ATBidRequestInfo;

import java.util.Map;

import org.json.JSONObject;

public class AdmobBidRequestInfo extends ATBidRequestInfo {
    JSONObject requestJson;

    @Override
    public JSONObject toRequestJSONObject() {
        return requestJson;
    }

    public AdmobBidRequestInfo(Context context, String localName, Map<String, Object> serverExtras, Map<String, Object> localExtras, AdFormat adFormat) {
        super();
        int minWidth = 0, minHeight = 0;
        String plcKey = SigL360.d(2985);
        try {
            requestJson = new JSONObject();
            // A missing placement makes toString throw; the catch below then leaves requestJson as
            // the empty object created just before.
            String finalPlcId = serverExtras.get(plcKey).toString();
            requestJson.put(plcKey, finalPlcId);
            requestJson.put(SigL360.d(16805), localName);
            if (adFormat == AdFormat.BANNER) {
                AdSize adSize = AdmobConst.mm(context, localExtras, serverExtras);
                // Each side that is missing or non-positive falls back to 320 by 50; for example,
                // a size of 0 by 90 becomes 320 by 90.
                minWidth = adSize != null && adSize.getWidth() > 0 ? adSize.getWidth() : 320;
                minHeight = adSize != null && adSize.getHeight() > 0 ? adSize.getHeight() : 50;
                requestJson.put(SigL360.d(16807), minWidth);
                requestJson.put(SigL360.d(16808), minHeight);
            }
        } catch (Throwable e) {
        }
    }
}
