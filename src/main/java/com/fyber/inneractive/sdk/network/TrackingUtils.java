package com.fyber.inneractive.sdk.network;

import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.UiThread;

import java.net.HttpURLConnection;
import java.net.URL;

/** Fires tracking pixels in the background. */
public final class TrackingUtils {
    public static void track(final String trackingUrl) {
        UiThread.executor.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(trackingUrl).openConnection();
                connection.getResponseCode();
                connection.disconnect();
            } catch (Exception e) {
                IAlog.debugException("tracking failed %s", e, trackingUrl);
            }
        });
    }
}
