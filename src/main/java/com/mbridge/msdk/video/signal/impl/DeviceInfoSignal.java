/*
 * Adds a snapshot from DeviceInfoCollector, built on the SDK context, to a JSON object under a
 * single key.
 */
package com.mbridge.msdk.video.signal.impl;

import com.StringDecoder;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.tools.DeviceInfoCollector;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoSignal extends SignalBase2 {
    public void putDeviceInfo(JSONObject json) {
        DeviceInfoCollector collector = new DeviceInfoCollector(SdkController.getInstance().getContext());
        try {
            json.put(StringDecoder.decode(2824), collector.collect());
        } catch (JSONException e) {
            // The exception is rethrown unchecked, so buildCampaignInfo's catch turns it into a
            // null result.
            throw new RuntimeException(e);
        }
    }
}
