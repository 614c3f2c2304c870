package com.fyber.inneractive.sdk.network;

import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.UiThread;

import java.net.HttpURLConnection;
import java.net.URL;

/** Fires tracking pixels in the background. */
public final class TrackingUtils {
    public static void track(final String trackingUrl) {
        UiThread.executor.execute(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(trackingUrl).openConnection();
                connection.getResponseCode();
            } catch (Exception e) {
                IAlog.debugException("tracking failed %s", e, trackingUrl);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }
}
