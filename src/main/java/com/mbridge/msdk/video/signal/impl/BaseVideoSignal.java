/*
 * Adds click handling and device-info helpers on top of PreloadRecord, using its listener, unitId
 * and clickHandler. A click reads the click mode from the campaign's notice URL, tells the
 * listener, hands the campaign to a lazily created ClickHandler that shares that listener, then
 * reports the click. putSdkInfo adds collected device data under a fixed key.
 */
package com.mbridge.msdk.video.signal.impl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.tools.DeviceInfoCollector;
import com.mbridge.msdk.video.module.report.TrackingReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseVideoSignal extends PreloadRecord {

    public boolean enabled = true;

    /**
     * Created once with the application context and the current unitId, then reused.
     */
    private com.mbridge.msdk.click.ClickHandler getClickHandler() {
        if (clickHandler == null) {
            clickHandler = new com.mbridge.msdk.click.ClickHandler(SdkController.getInstance().getContext(), unitId);
        }
        return clickHandler;
    }

    public void handleCampaignClick(CampaignEx campaignEx, Context context) {
        String noticeUrl = campaignEx.getNoticeUrl();
        int parseInt;
        // A null or unparsable URL, a missing parameter or a non-numeric value all give mode 0, so
        // onClick gets true only for mode 2.
        try {
            String queryParameter = Uri.parse(noticeUrl)
                    .getQueryParameter(com.mbridge.msdk.foundation.same.SameConstants.KEY_CLICK_MODE);
            if (!TextUtils.isEmpty(queryParameter)) {
                parseInt = Integer.parseInt(queryParameter);
            } else {
                parseInt = 0;
            }
        } catch (Throwable ignored) {
            parseInt = 0;
        }

        listener.onClick(parseInt == 2);
        // The listener is set before handleClick so the handler's callbacks reach it.
        getClickHandler().setListener(listener);
        getClickHandler().handleClick(campaignEx);
        TrackingReporter.reportClick(SdkController.getInstance().getContext(), campaignEx);
    }

    public void putSdkInfo(JSONObject jSONObject) {
        DeviceInfoCollector info = new DeviceInfoCollector(SdkController.getInstance().getContext());
        try {
            jSONObject.put(
                    StringDecoder.decode(2824),
                    info.collect()
            );
        } catch (JSONException e) {
            // JSONException is rethrown unchecked, so callers that don't catch it fail.
            throw new RuntimeException(e);
        }
    }

    /**
     * Empty hook; parseCampaign calls it with the click JSON before its keys are merged.
     */
    public void fillExtras(JSONObject jSONObject) {
    }

}
