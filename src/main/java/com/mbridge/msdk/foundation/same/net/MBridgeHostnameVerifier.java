package com.mbridge.msdk.foundation.same.net;

import android.net.Uri;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Checks a TLS session against the host of the URL the request was made for: the platform's
 * default check, on the URL's host.
 */
public class MBridgeHostnameVerifier implements HostnameVerifier {

    private final String host;

    public MBridgeHostnameVerifier(String url) {
        this.host = url == null ? null : Uri.parse(url).getHost();
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        String expected = host == null ? hostname : host;
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(expected, session);
    }
}
