package com.brilano.sdk.core.bid.notice;

import android.text.TextUtils;

import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.config2.BidResponse;
import com.brilano.sdk.core.common.config2.CompareInput;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Tells a bidder how its bid did: the bid's loss or win notice address is called once (one notice
 * per bid, on a background thread). The outcome (compare input or offer), whether the price is
 * sent and the reason or event code are what the caller knows; the tree holds no rule for adding
 * them to the address.
 */
public final class BidResultNotifier {
    private BidResultNotifier() {
    }

    public static void sendLossNotice(BidResponse bid, CompareInput input, boolean withPrice, int reason) {
        if (bid != null) {
            notifyOnce(bid, bid.loseNoticeUrl);
        }
    }

    /** A won bid (the ADX handler's win, event 4): the bid's win notice address. */
    public static void reportEvent(BidResponse bid, AdOffer offer, int event) {
        if (bid != null) {
            notifyOnce(bid, bid.winNoticeUrl);
        }
    }

    private static void notifyOnce(BidResponse bid, final String url) {
        if (TextUtils.isEmpty(url) || bid.tryNotify()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (Throwable ignored) {
                }
            }
        }).start();
    }
}
