package com.brilano.sdk.core.config;

/** The HTTP clients an SDK request can run on (HttpConfig.clientType). */
public final class ClientTypes {
    /** HttpURLConnection (HttpUrlConnectionCall). */
    public static final int URL_CONNECTION = 0;
    /** OkHttp (OkHttpCall). */
    public static final int OKHTTP = 1;

    private ClientTypes() {
    }

    public static boolean isOkHttp(int clientType) {
        return clientType == OKHTTP;
    }
}
