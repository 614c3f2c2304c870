package com.hjq.http;

import com.hjq.http.config.IRequestServer;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * Stand-in for EasyHttp's (com.hjq.http, not served) global set-up: the OkHttp client, the
 * server, and the headers and parameters added to every request. Built with
 * {@code EasyConfig.with(client).setServer(server).into()}.
 */
public final class EasyConfig {

    private static volatile EasyConfig instance;

    private final OkHttpClient client;
    private IRequestServer server;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, Object> params = new LinkedHashMap<>();

    private EasyConfig(OkHttpClient client) {
        this.client = client;
    }

    public static EasyConfig with(OkHttpClient client) {
        return new EasyConfig(client);
    }

    /** The set-up put in place by {@link #into()}; a plain client and no server before that. */
    public static EasyConfig getInstance() {
        if (instance == null) {
            synchronized (EasyConfig.class) {
                if (instance == null) {
                    instance = new EasyConfig(new OkHttpClient());
                }
            }
        }
        return instance;
    }

    public EasyConfig setServer(IRequestServer server) {
        this.server = server;
        return this;
    }

    /** A null value removes the header. */
    public EasyConfig addHeader(String key, String value) {
        synchronized (headers) {
            if (value == null) {
                headers.remove(key);
            } else {
                headers.put(key, value);
            }
        }
        return this;
    }

    /** A null value removes the parameter. */
    public EasyConfig addParam(String key, Object value) {
        synchronized (params) {
            if (value == null) {
                params.remove(key);
            } else {
                params.put(key, value);
            }
        }
        return this;
    }

    public void into() {
        instance = this;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public IRequestServer getServer() {
        return server;
    }

    public Map<String, String> getHeaders() {
        synchronized (headers) {
            return new LinkedHashMap<>(headers);
        }
    }

    public Map<String, Object> getParams() {
        synchronized (params) {
            return new LinkedHashMap<>(params);
        }
    }
}
