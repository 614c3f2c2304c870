/*
 * Builds the JSON payload for a Moloco bid request. The constructor copies the ad unit and
 * placement ids from serverExtra and adds the buyer uid and bid token. fillBannerData may add two
 * integers parsed from a size string, and toRequestJSONObject returns the same object that both of
 * them fill.
 */
package com.brilano.sdk.mediation.adapters.moloco;

import android.text.TextUtils;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATBidRequestInfo;
import com.brilano.sdk.core.api.ATInitMediation;

import java.util.Map;

import org.json.JSONObject;

public class MolocoBidRequestInfo extends ATBidRequestInfo {

    private final JSONObject requestJson = new JSONObject();

    public MolocoBidRequestInfo(Map<String, Object> serverExtra, String buyerUid, String bidToken) throws Exception {

        // A missing key makes get return null, so toString throws and the exception propagates out
        // of the constructor.
        String adUnitId = serverExtra.get(StringDecoder.decode(19843)).toString();
        String placementId = serverExtra.get(StringDecoder.decode(2985)).toString();

        requestJson.put(StringDecoder.decode(19843), adUnitId);
        requestJson.put(StringDecoder.decode(2985), placementId);
        requestJson.put(StringDecoder.decode(23187), buyerUid);
        requestJson.put(StringDecoder.decode(16806), bidToken);
    }


    public void fillBannerData(Map<String, Object> serverExtra) throws Exception {
        String bannerSize = ATInitMediation.getStringFromMap(serverExtra, StringDecoder.decode(6382), StringDecoder.decode(6380));
        if (!TextUtils.isEmpty(bannerSize)) {
            // Only a value that splits into exactly two parts adds fields; a non-numeric part
            // makes parseInt throw to the caller.
            String[] sizeArray = bannerSize.split(StringDecoder.decode(43));

            if (sizeArray.length == 2) {
                requestJson.put(StringDecoder.decode(16807), Integer.parseInt(sizeArray[0]));
                requestJson.put(StringDecoder.decode(16808), Integer.parseInt(sizeArray[1]));
            }
        }
    }

    @Override
    public JSONObject toRequestJSONObject() {
        return requestJson;
    }

}
