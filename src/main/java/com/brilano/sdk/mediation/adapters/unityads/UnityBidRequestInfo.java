package com.brilano.sdk.mediation.adapters.unityads;

import android.text.TextUtils;

import com.SigL360;
import com.brilano.sdk.core.api.ATBidRequestInfo;
import com.brilano.sdk.core.api.ATInitMediation;
import com.unity3d.ads.AdFormat;

import java.util.Map;

import org.json.JSONObject;

/**
 * The bid request body for Unity Ads: its bid token, and for a banner the size from the server
 * settings (the same keys as the other networks' bid infos).
 */
public class UnityBidRequestInfo extends ATBidRequestInfo {
    private final JSONObject requestJson = new JSONObject();

    public UnityBidRequestInfo(AdFormat format, String token) {
        try {
            requestJson.put(SigL360.d(16806), token);
        } catch (Throwable e) {
        }
    }

    /** For a banner, adds width and height when the size setting splits into two numbers. */
    public void fillBannerData(AdFormat format, Map<String, Object> serverExtra) {
        if (format != AdFormat.BANNER) {
            return;
        }
        try {
            String bannerSize = ATInitMediation.getStringFromMap(serverExtra, SigL360.d(6382), SigL360.d(6380));
            if (!TextUtils.isEmpty(bannerSize)) {
                String[] sizeArray = bannerSize.split(SigL360.d(43));
                if (sizeArray.length == 2) {
                    requestJson.put(SigL360.d(16807), Integer.parseInt(sizeArray[0]));
                    requestJson.put(SigL360.d(16808), Integer.parseInt(sizeArray[1]));
                }
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public JSONObject toRequestJSONObject() {
        return requestJson;
    }
}
