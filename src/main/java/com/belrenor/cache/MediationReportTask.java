package com.belrenor.cache;

import android.content.Context;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Posts one report record's JSON to the mediation platform's report address. */
public final class MediationReportTask implements Runnable {
    public final Context context;
    public final String url;
    public final String json;

    public MediationReportTask(Context context, String url, String json) {
        this.context = context;
        this.url = url;
        this.json = json;
    }

    @Override
    public final void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            OutputStream out = connection.getOutputStream();
            out.write(json.getBytes("UTF-8"));
            out.close();
            connection.getResponseCode();
        } catch (Throwable ignored) {
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
