package com.mbridge.msdk.mbbid.common;

import android.text.TextUtils;

import com.mbridge.msdk.mbbid.out.BidResponsed;

import org.json.JSONObject;

/**
 * A bid answer's data (the answer's data object): the bid's id and its token.
 * The answer's field names are not in the first commit (its own keys are hidden); the plain names used here are
 * this class's, as CampaignEx's JSON form does.
 */
public class BidResponsedEx extends BidResponsed {
    private String bidId;

    /** The answer's bid, or null when there is no data or no token (nothing to load with). */
    public static BidResponsedEx parseBidResponsedEx(JSONObject data, String unitId) {
        if (data == null || TextUtils.isEmpty(data.optString("bidToken"))) {
            return null;
        }
        BidResponsedEx bid = new BidResponsedEx();
        bid.bidToken = data.optString("bidToken");
        bid.bidId = data.optString("bidId");
        return bid;
    }

    public String getBidId() {
        return bidId;
    }
}
