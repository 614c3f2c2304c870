package com.brilano.sdk.core.common.net.request.dns;

import com.brilano.sdk.core.common.net.request.HostResolver;
import com.brilano.sdk.core.common.net.request.HttpConfig;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * The OkHttp clients of the SDK's calls: one per client setting, made with its connect and read
 * timeouts (and its resolver and executor when it has them) and shared by every call made with that setting.
 */
public final class HttpClientProvider {
    private static final HttpClientProvider INSTANCE = new HttpClientProvider();
    private final Map<HttpConfig, OkHttpClient> clients = new WeakHashMap<>();

    private HttpClientProvider() {
    }

    public static HttpClientProvider getInstance() {
        return INSTANCE;
    }

    public final synchronized OkHttpClient getClient(HttpConfig config) {
        OkHttpClient client = this.clients.get(config);
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(config.readTimeout, TimeUnit.MILLISECONDS);
            // The setting's host resolver answers the client's lookups, and its executor runs the calls.
            final HostResolver resolver = config.dns;
            if (resolver != null) {
                builder.dns(resolver::lookup);
            }
            if (config.executor instanceof ExecutorService) {
                builder.dispatcher(new Dispatcher((ExecutorService) config.executor));
            }
            client = builder.build();
            this.clients.put(config, client);
        }
        return client;
    }
}
