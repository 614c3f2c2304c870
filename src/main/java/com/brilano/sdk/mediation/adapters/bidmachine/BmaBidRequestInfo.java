/*
 * Gathers the fields for a BidMachine bid request into one JSON object. The constructor writes two
 * values from the server extras, the given placement id and the network SDK version. For banners,
 * fillBannerData can add two integer dimensions parsed from the size string. toRequestJSONObject
 * returns that same object rather than a copy.
 */
package com.brilano.sdk.mediation.adapters.bidmachine;

import android.text.TextUtils;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATBidRequestInfo;
import com.brilano.sdk.core.api.ATInitMediation;

import java.util.Map;

import org.json.JSONObject;

public class BmaBidRequestInfo extends ATBidRequestInfo {
    JSONObject requestJson = new JSONObject();
    String placementId;

    /**
     * Any failure while reading the extras or writing JSON is caught and ignored, which can leave
     * the object partly filled. isValid depends only on the placementId argument.
     */
    public BmaBidRequestInfo(Map<String, Object> serverExtras, String placementId) {
        try {
            // This is the same decoded key the adapters read their placement id from.
            String sourceId = ATInitMediation.getStringFromMap(serverExtras, StringDecoder.decode(2985));
            String sellerId = ATInitMediation.getStringFromMap(serverExtras, StringDecoder.decode(16504));
            this.placementId = placementId;

            requestJson.put(StringDecoder.decode(2985), sourceId);
            requestJson.put(StringDecoder.decode(23187), this.placementId);
            requestJson.put(StringDecoder.decode(16806), BmaInitManager.getInstance().getNetworkVersion());
            requestJson.put(StringDecoder.decode(32243), sellerId);

        } catch (Throwable e) {
        }
    }

    public void fillBannerData(Map<String, Object> serverExtras, int format) {
        // 2 is the banner format
        if (format == 2) {
            try {
                String adSize = ATInitMediation.getStringFromMap(serverExtras, StringDecoder.decode(6382), StringDecoder.decode(6380));
                if (!TextUtils.isEmpty(adSize)) {
                    // A size string is used only if it splits into exactly two parts. A
                    // non-numeric second part throws after the first value has been written,
                    // leaving only that first value.
                    String[] split = adSize.split(StringDecoder.decode(43));
                    if (split.length == 2) {
                        requestJson.put(StringDecoder.decode(16807), Integer.parseInt(split[0]));
                        requestJson.put(StringDecoder.decode(16808), Integer.parseInt(split[1]));
                    }
                }
            } catch (Throwable e) {
            }
        }
    }

    public boolean isValid() {
        // Only the placement id is checked, so the other request fields may be missing.
        return !TextUtils.isEmpty(placementId);
    }
    @Override
    public JSONObject toRequestJSONObject() {
        return requestJson;
    }
}
