package com.brilano.sdk.mediation.adapters.mbg;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATBidRequestInfo;
import com.brilano.sdk.core.api.ATInitMediation;
import com.mbridge.msdk.mbbid.out.BidManager;

import java.util.Map;

import org.json.JSONObject;

/**
 * Mintegral's bid request info: the unit (server extras' id 2985), the SDK's buyer id and the
 * network version, under the keys the other adapters' bid infos use for them (2985; 23187 for the
 * buyer id, as Moloco's; 16806 for the version, as BidMachine's); a banner or native express
 * request adds its size (16807/16808). Valid once the SDK gave a buyer id.
 */
class MbgBidRequestInfo extends ATBidRequestInfo {
    private final JSONObject requestJson = new JSONObject();
    private final String buyerUid;

    MbgBidRequestInfo(Context context, Map<String, Object> serverExtras, String networkVersion) {
        buyerUid = BidManager.getBuyerUid(context);
        try {
            requestJson.put(StringDecoder.decode(2985), ATInitMediation.getStringFromMap(serverExtras, StringDecoder.decode(2985)));
            requestJson.put(StringDecoder.decode(23187), buyerUid);
            requestJson.put(StringDecoder.decode(16806), networkVersion);
        } catch (Throwable ignored) {
        }
    }

    /** The banner's size from the server extras ("width" + separator + "height", id 6382). */
    void fillBannerData(Map<String, Object> serverExtras) {
        putSize(ATInitMediation.getStringFromMap(serverExtras, StringDecoder.decode(6382)));
    }

    /** A native express ad's size: the load's own (local extras) when it gives one, else the server's. */
    void fillNativeExpressData(Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        String size = ATInitMediation.getStringFromMap(localExtras, StringDecoder.decode(6382));
        putSize(TextUtils.isEmpty(size) ? ATInitMediation.getStringFromMap(serverExtras, StringDecoder.decode(6382)) : size);
    }

    private void putSize(String size) {
        if (TextUtils.isEmpty(size)) {
            return;
        }
        String[] parts = size.split(StringDecoder.decode(43));
        if (parts.length == 2) {
            try {
                requestJson.put(StringDecoder.decode(16807), Integer.parseInt(parts[0]));
                requestJson.put(StringDecoder.decode(16808), Integer.parseInt(parts[1]));
            } catch (Throwable ignored) {
            }
        }
    }

    boolean isValid() {
        return !TextUtils.isEmpty(buyerUid);
    }

    @Override
    public JSONObject toRequestJSONObject() {
        return requestJson;
    }
}
