package com.belrenor.network2;

import android.content.Context;
import android.text.TextUtils;

import com.belrenor.model2.Campaign3;
import com.belrenor.thread.ThreadPools;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fires a campaign's tracking URLs (click, impression and the event lists) with a GET each, off
 * the calling thread. The unit id and the flags are the callers' context for the report; only a
 * non-empty URL is sent.
 */
public final class JsBridge {
    public final Context context;

    public JsBridge(Context context) {
        this.context = context;
    }

    /** A click (type 1) or impression (type 2) URL; async false sends on the calling thread. */
    public static void dispatch(Context context, Campaign3 campaign, String unitId, String url,
                                boolean replaced, boolean async, int type) {
        if (async) {
            dispatch(context, campaign, unitId, url, replaced);
        } else {
            send(url);
        }
    }

    /** Each URL of an event list. */
    public static void dispatch(Context context, Campaign3 campaign, String unitId, String[] urls,
                                boolean replaced) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            dispatch(context, campaign, unitId, url, replaced);
        }
    }

    /** One URL, sent on the SDK's pool. */
    public static void dispatch(Context context, Campaign3 campaign, String unitId, final String url,
                                boolean replaced) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ThreadPools.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                send(url);
            }
        });
    }

    /** The response code, or -1 when the URL is empty or the request fails. */
    public static int send(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            return connection.getResponseCode();
        } catch (Throwable e) {
            return -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
