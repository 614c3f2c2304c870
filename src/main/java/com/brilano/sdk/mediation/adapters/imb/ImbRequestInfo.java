/*
 * Builds the JSON payload for a bid request. The constructor stores an account value read from the
 * server extras, under the same key it was read with, along with the placement ID. fillBannerData
 * can add two integer dimensions parsed from one server-extras string. toRequestJSONObject returns
 * the same object, so banner data must be filled before it is read. Every failure is swallowed,
 * which can leave the payload partly filled.
 */
package com.brilano.sdk.mediation.adapters.imb;

import android.text.TextUtils;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATBidRequestInfo;
import com.brilano.sdk.core.api.ATInitMediation;

import java.util.Map;

import org.json.JSONObject;

public class ImbRequestInfo extends ATBidRequestInfo {

    JSONObject requestJson;

    public ImbRequestInfo(String placementId, Map<String, Object> serverExtras) {

        requestJson = new JSONObject();

        String paramUid =StringDecoder.decode(2985);
        try {
            String account =ATInitMediation.getStringFromMap(serverExtras, paramUid);
            requestJson.put(paramUid, account);
            requestJson.put(StringDecoder.decode(16805), placementId);
        } catch (Throwable e) {
        }
    }

    public void fillBannerData(Map<String, Object> serverExtras) {
        try {
            String dimenson =ATInitMediation.getStringFromMap(serverExtras, StringDecoder.decode(6382));
            if (!TextUtils.isEmpty(dimenson)) {
                String[] list = dimenson.split(StringDecoder.decode(43));
                // Only a value that splits into exactly two parts is used; any other count adds
                // nothing.
                if (list.length == 2) {
                    requestJson.put(StringDecoder.decode(16807), Integer.parseInt(list[0] ));
                    // Each half is parsed just before its own put, so a valid first part and a
                    // non-numeric second part leave only the first dimension in the JSON.
                    requestJson.put(StringDecoder.decode(16808), Integer.parseInt(list[1]));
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
