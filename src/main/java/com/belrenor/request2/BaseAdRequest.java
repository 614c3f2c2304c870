package com.belrenor.request2;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.account.Account;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.stats.KeyValuePair2;

/**
 * One load of a unit through the app's placement ids (activation.AdLoadHandler): the account of
 * the load's format, as the bid load's accounts are (its callbacks end the request the same way).
 */
public abstract class BaseAdRequest extends Account {
    public final String placementIds;
    public final boolean serverEnv;

    protected BaseAdRequest(Context context, AdRequestInfo requestInfo, String placementIds, boolean serverEnv) {
        super(context, requestInfo, null);
        this.placementIds = placementIds;
        this.serverEnv = serverEnv;
    }

    /**
     * Null when the request can be loaded; otherwise why not: the load needs the platform and the
     * request's settings, as the bid account's load does (BidAdHandler, same code and message).
     */
    public final KeyValuePair2 checkRequest() {
        if (requestInfo == null || TextUtils.isEmpty(requestInfo.platform) || requestInfo.extraInfo == null) {
            return new KeyValuePair2(StringDecoder.decode(32320), StringDecoder.decode(102711));
        }
        return null;
    }

    /** The load ended with its ad ready. */
    public final boolean validate() {
        return isReady(getState()) && ad != null;
    }
}
