package com.belrenor.account;

import android.content.Context;
import android.text.TextUtils;

import com.belrenor.ad.offer.AdOffer;
import com.belrenor.adconfig.AdItem;
import com.belrenor.adextra.AdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.events.ReportData;

import java.util.Map;

/**
 * One ad load of a unit: the ad it loaded and the report snapshot of its request. A bid load
 * (activation.BidAdHandler) makes one per format from the exchange request and the waterfall
 * entry, and its callbacks move its state from new to loaded or failed.
 */
public abstract class Account {
    public static final int STATE_NEW = 0;
    public static final int STATE_LOADED = 2;
    public static final int STATE_FAILED = 3;

    public ReportData reportData;
    public AdData ad;

    public Context context;
    public AdRequestInfo requestInfo;
    public AdItem item;
    /** The bid's offer, handed to the ad load with the request. */
    public AdOffer loadContext;
    public AdParams params;
    public Map<String, Object> customEvents;
    public volatile int state = STATE_NEW;

    public Account() {
    }

    public Account(Context context, AdRequestInfo requestInfo, AdItem item) {
        this.context = context;
        this.requestInfo = requestInfo;
        this.item = item;
        this.loadContext = item != null ? item.offer : null;
    }

    public static boolean isReady(int state) {
        return state == STATE_LOADED;
    }

    /** A load with no key has nothing to load under: its result is handed on as it is. */
    public static boolean isDirect(String key) {
        return TextUtils.isEmpty(key);
    }

    public final int getState() {
        return state;
    }

    /** The key the ad load runs under (adloader2.AdLoader2 keys its loads by platform and title). */
    public final String getKey() {
        return requestInfo == null || TextUtils.isEmpty(requestInfo.platform) ? null : requestInfo.platform + requestInfo.title;
    }

    public final void setParams(AdParams params) {
        this.params = params;
    }
}
