package com.belrenor.request3;

import com.StringDecoder;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.core.SdkCore;

import org.json.JSONObject;

/**
 * The ad request of one slot (request.JsonRequest sends it; the answer is the offer JSON that
 * adloader2.AdResponseListener reads): the app id, as the config request sends it, and the slot's
 * request. It goes to the held config's server URL, like the config request.
 */
public final class AppInfoRequest extends BaseRequest {
    public final AdRequestInfo requestInfo;

    public AppInfoRequest(AdRequestInfo requestInfo) {
        this.requestInfo = requestInfo;
    }

    @Override
    public JSONObject buildPayload() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(4416), SdkCore.getInstance().getAppId());
            // The slot's keys are the project's own plain names: none is in this part.
            json.put("request_id", requestInfo.requestId);
            json.put("slot_id", requestInfo.slotId);
            json.put("title", requestInfo.title);
            json.put("ad_type", requestInfo.adType);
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
