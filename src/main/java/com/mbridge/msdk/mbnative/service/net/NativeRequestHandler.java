/*
 * Base network callback for native-ad requests; subclasses implement onFramesLoaded,
 * onCampaignLoaded and onRequestFailed. onSuccess chooses the parsing path by mode, which must be
 * set before the response arrives. Mode 0 parses on a pool thread through ParseUnitRunnable and
 * reports onCampaignLoaded on the main handler. Mode 1 parses on the calling thread and reports
 * onFramesLoaded. A result code other than 1, an empty parse result, or a network error all end in
 * onRequestFailed.
 */
package com.mbridge.msdk.mbnative.service.net;

import com.StringDecoder;
import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.entity.CampaignUnitParser;
import com.mbridge.msdk.foundation.same.net.NetRequest2;
import com.mbridge.msdk.foundation.same.net.NetResponse;
import com.mbridge.msdk.foundation.same.net.exception.NetException;
import com.mbridge.msdk.foundation.same.net.toolbox.ResponseData;
import com.mbridge.msdk.foundation.same.net.utils.NetErrorMessages;
import com.mbridge.msdk.foundation.same.threadpool.ThreadPoolManager;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.tracker.network.NetworkTrackEntry;

import java.util.List;

import org.json.JSONObject;

public abstract  class NativeRequestHandler extends NetRequest2<JSONObject> {

    private int mode;
    private String unitId;

    /**
     * Synchronous path for mode 1. Parsing starts only when the result code equals 1. The type
     * field chooses between the V5 parser and the default one, both reading the same nested
     * object.
     */
    private void parseResponse(List<NetworkTrackEntry> list, JSONObject result) {
        int resultCode = result.optInt(StringDecoder.decode(2512));
        String errorMsgKey =  StringDecoder.decode(2546);

        if (1 == resultCode) {
            calcRequestTime(System.currentTimeMillis());

            String type=result.optString(StringDecoder.decode(1707));
            CampaignUnit campaignUnit = null;
            if (StringDecoder.decode(15379).equals(type)) {
                campaignUnit = CampaignUnitParser.parseV5CampaignUnit(result.optJSONObject(StringDecoder.decode(184)));
            } else {
                campaignUnit = CampaignUnitParser.parseCampaignUnit(result.optJSONObject(StringDecoder.decode(184)));
            }

            if (campaignUnit != null
                    && campaignUnit.getListFrames() != null
                    && campaignUnit.getListFrames().size() > 0) {
                List<Frame> list_frame=campaignUnit.getListFrames();
                onFramesLoaded(list_frame);
                // The count passed to saveRequestTime is the number of frames delivered.
                saveRequestTime(campaignUnit.getListFrames().size());
            } else {
                // A response with code 1 but no frames still fails, and is reported with code 1
                // and the response's message field.
                onRequestFailed(resultCode, result.optString(errorMsgKey));
            }

        } else {
            onRequestFailed(resultCode, result.optString(errorMsgKey));
        }
    }

    /**
     * Asynchronous path for mode 0. Only the result code is checked here. On code 1 this returns
     * right after queuing the parse, and UnitResultRunnable later decides between success and
     * failure.
     */
    private void parseResponseAsync(List<NetworkTrackEntry> list, JSONObject result) {
        int resultCode = result.optInt(StringDecoder.decode(2512));

        if (1 == resultCode) {
            calcRequestTime(System.currentTimeMillis());
            String type=result.optString(StringDecoder.decode(1707));
            Runnable runnable = new ParseUnitRunnable(NativeRequestHandler.this,result,type,list,resultCode);
            ThreadPoolManager.getDefaultPool().execute(runnable);
        } else {
            onRequestFailed(resultCode, result.optString(StringDecoder.decode(2546)));
        }
    }

    public abstract void onFramesLoaded(List<Frame> list);

    public abstract void onCampaignLoaded(List<NetworkTrackEntry> list, CampaignUnit unit);

    public abstract void onRequestFailed(int code, String msg);

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }
    @Override
    public void onError(NetException e) {
        // Network-level failures use the exception's own error code and a message from
        // NetErrorMessages.
        onRequestFailed(e.errorCode, NetErrorMessages.getErrorMessage(e));
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    public void onSuccess(NetResponse<JSONObject> response) {
        super.onSuccess(response);
        // A null response, missing responseData, or a mode other than 0 or 1 is dropped with no
        // callback at all, so the subclass hears nothing in those cases.
        if (null != response) {
            ResponseData data = response.responseData;
            if (null != data) {
                if (mode == 0) {
                    parseResponseAsync(data.trackEntries, response.result);
                } else if (mode == 1) {
                    parseResponse(data.trackEntries, response.result);
                }
            }
        }
    }
}
