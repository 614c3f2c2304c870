/*
 * Turns a JSON network response for a banner request into either a parsed CampaignUnit or a
 * failure, reported through the abstract onLoaded and onFailed that subclasses implement.
 * Transport errors and responses whose status is not 1 fail at once on the calling thread. A
 * status-1 response records the request time and is parsed on the default thread pool, and the
 * result comes back on the main thread, where an empty unit also counts as a failure. The unit id
 * set before the request is read by both nested tasks.
 */
package com.mbridge.msdk.mbbanner.common.response;

import android.text.TextUtils;

import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.entity.CampaignUnitParser;
import com.mbridge.msdk.foundation.same.net.NetRequest2;
import com.mbridge.msdk.foundation.same.net.NetResponse;
import com.mbridge.msdk.foundation.same.net.exception.NetException;
import com.mbridge.msdk.foundation.same.net.utils.NetErrorMessages;
import com.mbridge.msdk.foundation.same.threadpool.ThreadPoolManager;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.tracker.network.NetworkTrackEntry;

import java.util.List;

import org.json.JSONObject;

public abstract class BannerResponseHandler extends NetRequest2<JSONObject> {
    /**
     * Starts as an empty string rather than null, so the parsers and the emptiness check in
     * PostResultTask get an empty string when setUnitId is never called.
     */
    private String unitId = "";
    private static final String TAG = "a";
    // The loader's ad type (296) and bid token for this request; nothing in the tree reads them back.
    private int adType;
    private String requestToken;

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setRequestToken(String requestToken) {
        this.requestToken = requestToken;
    }


    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    @Override
    public void onError(NetException netException) {
        LogUtil2.debug(TAG, com.StringDecoder.decode(23102) + netException.errorCode);
        // The exception's error code is passed through unchanged, with a readable message derived
        // from the exception.
        onFailed(netException.errorCode, NetErrorMessages.getErrorMessage(netException));
    }

    @Override
    public void onSuccess(NetResponse<JSONObject> response) {
        // The superclass handling runs before the body is inspected.
        super.onSuccess(response);
        handleResponse(response.responseData.trackEntries, response.result);
    }

    private void handleResponse(List<NetworkTrackEntry> trackEntries, JSONObject response) {
        LogUtil2.debug(TAG, com.StringDecoder.decode(23101) + response);
        int code = response.optInt(com.StringDecoder.decode(2512));
        // Only status 1 counts as success. Any other value goes straight to onFailed with the
        // response's message field, including 0 when the field is absent, since optInt then
        // returns 0.
        if (1 == code) {
            calcRequestTime(System.currentTimeMillis());
            String adType = response.optString(com.StringDecoder.decode(1707));
            // Parsing moves off the current thread, and the code passed along is always 1 here.
            ParseTask task = new ParseTask(this, response, adType, code);
            ThreadPoolManager.getDefaultPool().execute(task);
        } else {
            String msg = response.optString(com.StringDecoder.decode(2546));
            onFailed(code, msg);
        }
    }

    public abstract void onLoaded(CampaignUnit campaignUnit);

    public abstract void onFailed(int code, String errorMsg);

    class ParseTask implements Runnable {

        final BannerResponseHandler handler;

        final JSONObject payload;

        final String adType;

        final int code;

        public ParseTask(BannerResponseHandler handler, JSONObject jsonObject, String adType, int code) {
            this.handler = handler;
            this.payload = jsonObject;
            this.adType = adType;
            this.code = code;
        }

        @Override
        public void run() {
            JSONObject unitJO = payload.optJSONObject(com.StringDecoder.decode(184));
            CampaignUnit campaignUnit;
            // The response's ad type string selects the V5 parser only when it equals one fixed
            // value. Any other value, including the empty string optString gives for a missing
            // field, uses the regular parser.
            if (com.StringDecoder.decode(15379).equals(adType)) {
                campaignUnit = CampaignUnitParser.parseV5CampaignUnit(unitJO, handler.unitId);
            } else {
                campaignUnit = CampaignUnitParser.parseCampaignUnit(unitJO, handler.unitId);
            }
            // The parse result, possibly null, is posted to the main handler so onLoaded and
            // onFailed run on the main thread.
            ThreadPoolManager.getMainHandler().post(new PostResultTask(this, campaignUnit));
        }

        class PostResultTask implements Runnable {

            final ParseTask parseTask;

            final CampaignUnit campaignUnit;

            public PostResultTask(ParseTask parseTask, CampaignUnit campaignUnit) {
                this.parseTask = parseTask;
                this.campaignUnit = campaignUnit;
            }

            @Override
            public void run() {
                // A unit counts as loaded only if it has at least one ad. Hb state 1 is saved only
                // for a non-empty unit id, and the ad count is recorded along with the request
                // time.
                if (campaignUnit != null && campaignUnit.getAds() != null && campaignUnit.getAds().size() > 0) {
                    parseTask.handler.onLoaded(campaignUnit);
                    if (!TextUtils.isEmpty(parseTask.handler.unitId)) {
                        parseTask.handler.saveHbState(1);
                    }
                    parseTask.handler.saveRequestTime(campaignUnit.getAds().size());
                } else {
                    // The unit's own message is used first, falling back to the payload's message
                    // field. The reported code is the 1 captured by ParseTask, which is only
                    // created for status 1, so an empty result fails with code 1.
                    String msg = campaignUnit != null ? campaignUnit.getMsg() : null;
                    if (TextUtils.isEmpty(msg)) {
                        msg = parseTask.payload.optString(com.StringDecoder.decode(2546));
                    }
                    parseTask.handler.onFailed(parseTask.code, msg);
                }
            }
        }
    }
}
