package com.belrenor.request3;

import com.StringDecoder;
import com.belrenor.adconfig.SlotConfig;
import com.belrenor.core.SdkCore;
import com.belrenor.deviceinfo.DeviceInfoBuilder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The bid's ad data request (activation.BidCallback): the device, the app id, the placement, the
 * slot's ad unit and the bid tokens gathered so far. It goes to the held config's server URL, as
 * the SDK's other data requests do.
 */
public final class AdDataRequest extends BaseRequest {
    public final String placementId;
    public final SlotConfig adUnit;
    public final List<JSONObject> bids;

    public AdDataRequest(String placementId, SlotConfig adUnit, List<JSONObject> bids) {
        this.placementId = placementId;
        this.adUnit = adUnit;
        this.bids = bids;
    }

    @Override
    public JSONObject buildPayload() {
        JSONObject json = DeviceInfoBuilder.buildDeviceInfoJson(0);
        try {
            json.put(StringDecoder.decode(4416), SdkCore.getInstance().getAppId());
            // The tree names no keys for the placement, the ad unit and the bids: plain ones.
            json.put("placement_id", placementId);
            json.put("ad_unit", adUnit != null ? adUnit.key : "");
            json.put("bids", new JSONArray(bids));
        } catch (Throwable ignored) {
        }
        return json;
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public String getAppName() {
        return configServerUrl();
    }
}
