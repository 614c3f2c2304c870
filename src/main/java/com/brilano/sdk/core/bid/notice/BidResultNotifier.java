package com.brilano.sdk.core.bid.notice;

import android.text.TextUtils;

import com.brilano.sdk.core.common.config2.BidResponse;
import com.brilano.sdk.core.common.config2.CompareInput;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Tells a bidder its bid lost: the bid's loss notice address is called once (on a background
 * thread). The outcome (compare input), whether the price is sent and the loss reason code are
 * what the caller knows of the loss; the tree holds no rule for adding them to the address.
 */
public final class BidResultNotifier {
    private BidResultNotifier() {
    }

    public static void sendLossNotice(BidResponse bid, CompareInput input, boolean withPrice, int reason) {
        if (bid == null || TextUtils.isEmpty(bid.loseNoticeUrl) || bid.tryNotify()) {
            return;
        }
        final String url = bid.loseNoticeUrl;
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
