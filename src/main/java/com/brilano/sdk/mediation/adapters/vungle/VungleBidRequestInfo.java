/*
 * Builds the JSON bid request that the mediation layer receives for a collected bid token. It
 * copies three entries from the placement map and adds the token itself.
 */
package com.brilano.sdk.mediation.adapters.vungle;

import android.content.Context;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATBidRequestInfo;

import java.util.Map;

import org.json.JSONObject;

public class VungleBidRequestInfo extends ATBidRequestInfo {
    JSONObject requestJson = new JSONObject();

    public VungleBidRequestInfo(Context context, Map<String, Object> map, String bid) {
        // A null map or a missing key throws on toString and is swallowed, so the JSON keeps only
        // the entries put before the failure, which may be none.
        try {
            String placementId = map.get(StringDecoder.d(32243)).toString();
            String appId = map.get(StringDecoder.d(4416)).toString();
            String bidTokenPath = map.get(StringDecoder.d(6428)).toString();
            requestJson.put(StringDecoder.d(4416), appId);
            requestJson.put(StringDecoder.d(2985), bidTokenPath);
            requestJson.put(StringDecoder.d(32243), placementId);
            requestJson.put(StringDecoder.d(23187), bid);
        } catch (Throwable e) {

        }
    }

    @Override
    public JSONObject toRequestJSONObject() {
        return requestJson;
    }
}
