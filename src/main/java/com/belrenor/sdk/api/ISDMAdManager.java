package com.belrenor.sdk.api;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

/** The SDK's bid-token surface that a mediation host calls (bidtoken.BidTokenManager serves it). */
public interface ISDMAdManager {
    /** Answers a bid-token request: the token JSON, or null when none could be made. */
    interface BidTokenCallBack {
        void onComplete(JSONObject bidToken);
    }

    void getBidTokenJSONObject(Map params, BidTokenCallBack callback);

    JSONObject getDirectlyBidTokenJSONObject(Context context, Map eventParams, Map adParams);
}
