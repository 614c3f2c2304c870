/*
 * Turns a JSON network reply into the bid-level callbacks onBidSuccess and onBidFailed, which
 * callers implement. A transport success is parsed only when both the response and its response
 * data are present; otherwise neither callback runs. Transport errors are logged and passed on
 * with their error code and a message from NetErrorMessages.
 */
package com.mbridge.msdk.mbbid.common.net;

import com.StringDecoder;
import com.mbridge.msdk.foundation.same.net.NetRequest2;
import com.mbridge.msdk.foundation.same.net.NetResponse;
import com.mbridge.msdk.foundation.same.net.exception.NetException;
import com.mbridge.msdk.foundation.same.net.toolbox.ResponseData;
import com.mbridge.msdk.foundation.same.net.utils.NetErrorMessages;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.mbbid.common.BidResponsedEx;
import com.mbridge.msdk.tracker.network.NetworkTrackEntry;

import java.util.List;

import org.json.JSONObject;

public abstract class BidResponseCallback extends NetRequest2<JSONObject> {

    private static final String TAG = "c";

    public BidResponseCallback(String placementId, String unitId) {
        this.unitId = unitId;
        this.placementId = placementId;
    }

    public abstract void onBidSuccess(BidResponsedEx bidResponsedEx);

    public abstract void onBidFailed(int code, String msg);


    /**
     * A bid succeeds only when the status field is 200 and the body object parses into a
     * BidResponsedEx for this unit; a 200 that fails to parse is reported as a failure with code
     * 200 and the message field.
     */
    private void parseResponse(List<NetworkTrackEntry> trackEntries, JSONObject jsonObject) {
        int status = jsonObject.optInt(StringDecoder.decode(2512));
        if (200 == status) {
            BidResponsedEx bidResponsedEx = BidResponsedEx.parseBidResponsedEx(jsonObject.optJSONObject(StringDecoder.decode(184)), unitId);
            if (bidResponsedEx != null) {
                onBidSuccess(bidResponsedEx);
            } else {
                onBidFailed(status, jsonObject.optString(StringDecoder.decode(2546)));
            }

        } else {
            onBidFailed(status, jsonObject.optString(StringDecoder.decode(2546)));
        }
    }

    @Override
    public void onSuccess(NetResponse<JSONObject> response) {
        // The parent's handling runs before parsing, so it takes place even when the body is later
        // rejected.
        super.onSuccess(response);
        if (response != null) {
            ResponseData responseData = response.responseData;
            if (responseData != null) {
                parseResponse(responseData.trackEntries, response.result);
            }
        }
    }

    @Override
    public void onError(NetException error) {
        LogUtil2.log(TAG, StringDecoder.decode(15380) + error.errorCode);
        // The subclass receives the transport error code, not a status from the body.
        onBidFailed(error.errorCode, NetErrorMessages.getErrorMessage(error));
    }
}
