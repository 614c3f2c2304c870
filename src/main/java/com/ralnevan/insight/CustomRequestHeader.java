package com.ralnevan.insight;

import java.net.HttpURLConnection;

/** Adds the app's own headers to the monitor's upload requests. */
public interface CustomRequestHeader {
    void addRequestHeader(HttpURLConnection connection);
}
