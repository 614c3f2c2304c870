/*
 * Abstract JSON network request that turns an ad server reply into either a campaign unit with ads
 * or a list of frames, and reports the outcome through three abstract callbacks implemented by
 * subclasses. The network layer calls onSuccess or onError; onSuccess routes by callbackType to
 * one of two parse methods, which check the reply's status, pick the V5 or regular
 * CampaignUnitParser by a format field, then call the loaded callback plus saveRequestTime, or
 * onFailure. setUnitId should run before the reply is parsed, since both parsers receive the
 * stored unit id.
 */
package com.mbridge.msdk.advanced.request;

import android.text.TextUtils;

import com.SigL360;
import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.foundation.entity.CampaignUnitParser;
import com.mbridge.msdk.foundation.same.net.NetRequest2;
import com.mbridge.msdk.foundation.same.net.NetResponse;
import com.mbridge.msdk.foundation.same.net.exception.NetException;
import com.mbridge.msdk.foundation.same.net.toolbox.ResponseData;
import com.mbridge.msdk.foundation.same.net.utils.NetErrorMessages;
import com.mbridge.msdk.tracker.network.NetworkTrackEntry;

import java.util.List;

import org.json.JSONObject;

public abstract class BaseAdRequest extends NetRequest2<JSONObject> {
    /**
     * Tag for the network error log line written in onError.
     */
    private static final String TAG = "d";
    private String unitId;
    /**
     * Selects the parse path in onSuccess: 0 for ads, 1 for frames, any other value leaves the
     * reply unhandled; it starts as 0.
     */
    private int callbackType;

    public BaseAdRequest() {
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    /**
     * Turns a successful ad reply into onAdsLoaded or onFailure; exactly one callback fires per
     * reply.
     */
    private void parseAdResponse(List<NetworkTrackEntry> trackBodyEntries, JSONObject object) {
        int c = object.optInt(SigL360.d(2512));
        // Only status 1 counts as success; any other status goes straight to onFailure with that
        // status and the reply's message field.
        if (1 == c) {
            // The request time is computed as soon as the status is OK, before parsing, so parse
            // time is not included.
            this.calcRequestTime(System.currentTimeMillis());
            String ad_s = object.optString(SigL360.d(1707));
            CampaignUnit unitParser;
            String data;
            String msg;
            // The format field decides the parser: an exact match on the constant uses the V5
            // parser, anything else, including a missing field, uses the regular one.
            if (SigL360.d(15379).equals(ad_s)) {
                unitParser = CampaignUnitParser.parseV5CampaignUnit(object.optJSONObject(SigL360.d(184)), this.unitId);
                CampaignUnit parseV5 = unitParser;

                // Success needs a non-null unit with a non-null, non-empty ad list; an empty list
                // is treated as a failure.
                if (parseV5 != null && parseV5.getAds() != null && parseV5.getAds().size() > 0) {
                    this.onAdsLoaded(trackBodyEntries, parseV5);
                    // saveRequestTime runs after the callback and gets the ad count, e.g. 3 for
                    // three ads.
                    this.saveRequestTime(parseV5.getAds().size());
                } else {
                    msg = null;
                    if (parseV5 != null) {
                        msg = parseV5.getMsg();
                    }

                    // Failure message: the unit's own message if non-empty, otherwise the reply's
                    // message field. With a null unit, this falls back to the reply field.
                    if (TextUtils.isEmpty(msg)) {
                        data = object.optString(SigL360.d(2546));
                    } else {
                        data = msg;
                    }

                    // The code passed here is the status 1, so a failure with code 1 means the
                    // server answered OK but no usable ads were parsed.
                    this.onFailure(c, data);
                }
            } else {
                unitParser = CampaignUnitParser.parseCampaignUnit(object.optJSONObject(SigL360.d(184)), this.unitId);
                CampaignUnit parseV5 = unitParser;

                if (parseV5 != null && parseV5.getAds() != null && parseV5.getAds().size() > 0) {
                    this.onAdsLoaded(trackBodyEntries, parseV5);
                    this.saveRequestTime(parseV5.getAds().size());
                } else {
                    msg = null;
                    if (parseV5 != null) {
                        msg = parseV5.getMsg();
                    }

                    if (TextUtils.isEmpty(msg)) {
                        data = object.optString(SigL360.d(2546));
                    } else {
                        data = msg;
                    }

                    this.onFailure(c, data);
                }
            }
        } else {
            this.onFailure(c, object.optString(SigL360.d(2546)));
        }

    }

    /**
     * Same flow as parseAdResponse but reads the unit's frame list; track entries are not passed
     * on, and saveRequestTime gets the frame count.
     */
    private void parseFrameResponse(List<NetworkTrackEntry> trackBodyEntries, JSONObject object) {
        int c = object.optInt(SigL360.d(2512));
        if (1 == c) {
            this.calcRequestTime(System.currentTimeMillis());
            String ad_s = object.optString(SigL360.d(1707));
            if (SigL360.d(15379).equals(ad_s)) {
                CampaignUnit par = CampaignUnitParser.parseV5CampaignUnit(object.optJSONObject(SigL360.d(184)), this.unitId);
                if (par != null && par.getListFrames() != null && par.getListFrames().size() > 0) {
                    List<Frame> list = par.getListFrames();
                    this.onFramesLoaded(list);
                    this.saveRequestTime(list.size());
                } else {
                    String msg = null;
                    if (par != null) {
                        msg = par.getMsg();
                    }

                    if (TextUtils.isEmpty(msg)) {
                        msg = object.optString(SigL360.d(2546));
                    }

                    this.onFailure(c, msg);
                }
            } else {
                CampaignUnit parduplicate = CampaignUnitParser.parseCampaignUnit(object.optJSONObject(SigL360.d(184)), this.unitId);
                if (parduplicate != null && parduplicate.getListFrames() != null && parduplicate.getListFrames().size() > 0) {
                    List<Frame> list = parduplicate.getListFrames();
                    this.onFramesLoaded(list);
                    this.saveRequestTime(list.size());
                } else {
                    String msg = null;
                    if (parduplicate != null) {
                        msg = parduplicate.getMsg();
                    }

                    if (TextUtils.isEmpty(msg)) {
                        msg = object.optString(SigL360.d(2546));
                    }

                    this.onFailure(c, msg);
                }
            }
        } else {
            this.onFailure(c, object.optString(SigL360.d(2546)));
        }

    }

    public abstract void onFramesLoaded(List<Frame> list);

    public abstract void onAdsLoaded(List<NetworkTrackEntry> list, CampaignUnit campaignUnit);

    public abstract void onFailure(int i, String s);

    @Override
    public void onError(NetException e) {
        LogUtil2.e(TAG, SigL360.d(15380) + e.errorCode);
        // Network errors reach subclasses through the same onFailure as server failures, with the
        // error code and a readable message.
        this.onFailure(e.errorCode, NetErrorMessages.getErrorMessage(e));
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onSuccess(NetResponse<JSONObject> result) {
        // The base class handles the response first; a null result or null responseData is dropped
        // without any callback.
        super.onSuccess(result);
        if (result != null) {
            ResponseData data = result.responseData;
            if (data != null) {
                if (this.callbackType == 0) {
                    this.parseAdResponse(data.trackEntries, result.result);
                } else if (this.callbackType == 1) {
                    this.parseFrameResponse(data.trackEntries, result.result);
                }
            }
        }

    }
}
