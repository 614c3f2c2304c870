/*
 * Abstract handler that turns a JSON network response into one of three callbacks. onSuccess picks
 * the ad path or the frame path by responseType. Each path checks the status field and parses the
 * data object into a CampaignUnit, using the V5 parser or the regular one depending on the version
 * field. It then calls onAdsLoaded or onFramesLoaded when the unit holds at least one entry, or
 * onRequestFailed otherwise. Transport errors from onError also end in onRequestFailed, so a
 * subclass handles failures from both sources in one place.
 */
package com.mbridge.msdk.interstitial.request;

import android.text.TextUtils;

import com.SigL360;
import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.entity.CampaignUnitParser;
import com.mbridge.msdk.foundation.same.net.NetRequest2;
import com.mbridge.msdk.foundation.same.net.NetResponse;
import com.mbridge.msdk.foundation.same.net.exception.NetException;
import com.mbridge.msdk.foundation.same.net.utils.NetErrorMessages;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.tracker.network.NetworkTrackEntry;

import java.util.List;

import org.json.JSONObject;

public abstract class InterstitialResponseHandler extends NetRequest2<JSONObject> {


    /**
     * 0 sends successful responses to handleAdResponse and 1 to handleFrameResponse; any other
     * value makes onSuccess call no callback at all.
     */
    private int responseType;

    public abstract void onFramesLoaded(List<Frame> frames);

    public abstract void onAdsLoaded(List<NetworkTrackEntry> list, CampaignUnit campaignUnit);

    public abstract void onRequestFailed(int code, String errorMsg);

    /**
     * A status of 1 means success; any other value goes straight to onRequestFailed with that
     * status and the top-level message field. On status 1 the unit must hold at least one frame;
     * otherwise the failure code passed on is still 1, and the message is the unit's own when it
     * is non-empty, else the top-level one.
     */
    private void handleFrameResponse(List<NetworkTrackEntry> totalNetworkEntity, JSONObject realResponseObject) {
        CampaignUnit finalUnit = null;
        int status = realResponseObject.optInt(SigL360.d(2512));
        String errorMsg;
        String msgKey = SigL360.d(2546);
        if (1 == status) {
            calcRequestTime(System.currentTimeMillis());
            String version = realResponseObject.optString(SigL360.d(1707));
            if (SigL360.d(15379).equals(version)) {
                finalUnit = CampaignUnitParser.parseV5CampaignUnit(realResponseObject.optJSONObject(SigL360.d(184)));
            } else {
                finalUnit = CampaignUnitParser.parseCampaignUnit(realResponseObject.optJSONObject(SigL360.d(184)));
            }
            if (finalUnit != null && finalUnit.getListFrames() != null && finalUnit.getListFrames().size() > 0) {
                List<Frame> list = finalUnit.getListFrames();
                onFramesLoaded(list);
                // Runs after onFramesLoaded returns and is given the frame count, e.g. 3 for three
                // frames.
                saveRequestTime(list.size());
            } else {
                errorMsg = finalUnit != null ? finalUnit.getMsg() : null;
                onRequestFailed(status, TextUtils.isEmpty(errorMsg) ? realResponseObject.optString(msgKey) : errorMsg);
            }
        } else {
            onRequestFailed(status, realResponseObject.optString(msgKey));
        }
    }

    /**
     * Same flow as handleFrameResponse, but success needs at least one ad, and onAdsLoaded gets
     * the track entries together with the whole unit rather than a list.
     */
    private void handleAdResponse(List<NetworkTrackEntry> totalNetworkEntity, JSONObject realResponseObject) {
        CampaignUnit finalUnit = null;
        int status = realResponseObject.optInt(SigL360.d(2512));
        String errorMsg;
        String msgKey = SigL360.d(2546);
        if (1 == status) {
            calcRequestTime(System.currentTimeMillis());
            String version = realResponseObject.optString(SigL360.d(1707));
            if (SigL360.d(15379).equals(version)) {
                finalUnit = CampaignUnitParser.parseV5CampaignUnit(realResponseObject.optJSONObject(SigL360.d(184)));
            } else {
                finalUnit = CampaignUnitParser.parseCampaignUnit(realResponseObject.optJSONObject(SigL360.d(184)));
            }
            if (finalUnit != null && finalUnit.getAds() != null && finalUnit.getAds().size() > 0) {
                onAdsLoaded(totalNetworkEntity, finalUnit);
                saveRequestTime(finalUnit.getAds().size());
            } else {
                errorMsg = finalUnit != null ? finalUnit.getMsg() : null;
                onRequestFailed(status, TextUtils.isEmpty(errorMsg) ? realResponseObject.optString(msgKey) : errorMsg);
            }
        } else {
            onRequestFailed(status, realResponseObject.optString(msgKey));
        }
    }

    @Override
    public void onSuccess(NetResponse<JSONObject> response) {
        super.onSuccess(response);
        if (response != null && response.responseData != null && response.responseData != null) {
            if (responseType == 0) {
                handleAdResponse(response.responseData.trackEntries, response.result);
            } else if (responseType == 1) {
                handleFrameResponse(response.responseData.trackEntries, response.result);
            }
        }
    }

    @Override
    public void onError(NetException exception) {
        // Unlike onSuccess, this does not call the superclass; the code comes straight from the
        // exception and the text from NetErrorMessages.
        int statusCode = exception.errorCode;
        String errMsg = NetErrorMessages.getErrorMessage(exception);
        onRequestFailed(statusCode, errMsg);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }


}
