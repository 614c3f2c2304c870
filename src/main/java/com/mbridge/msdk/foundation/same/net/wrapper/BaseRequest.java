package com.mbridge.msdk.foundation.same.net.wrapper;

import android.content.Context;
import android.os.Build;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.same.net.NetRequest2;
import com.mbridge.msdk.foundation.same.net.NetResponse;
import com.mbridge.msdk.foundation.same.net.exception.NetException;
import com.mbridge.msdk.foundation.same.net.toolbox.ResponseData;
import com.mbridge.msdk.foundation.same.threadpool.ThreadPoolManager;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The SDK's HTTP request: adds the common parameters (subclasses add theirs), sends on the SDK's
 * pool (method 0 as a GET query, any other as a form POST) and hands the answer to the handler on
 * the main thread: as text for a StringResponseHandler, parsed as JSON otherwise.
 */
public class BaseRequest {
    protected Context mContext;

    public BaseRequest(Context context) {
        this.mContext = context;
    }

    /** The parameters every request carries: the app id, the package and the system version. */
    public void addExtraParams(String url, RequestParams requestParams) {
        if (requestParams == null) {
            return;
        }
        SdkController sdk = SdkController.getInstance();
        requestParams.putParam("app_id", sdk.getAppId());
        requestParams.putParam("package_name", mContext != null ? mContext.getPackageName() : sdk.getPackageName());
        requestParams.putParam("os_version", Build.VERSION.RELEASE);
    }

    /** Sends an ad request to the ad server's campaign endpoint (the api url the domains name). */
    public void choiceV3OrV5BySetting(int method, RequestParams params, NetRequest2<?> handler, String tag, long timeoutMs) {
        get(method, com.mbridge.msdk.foundation.same.net.utils.DomainConfig.getInstance().apiUrl, params, handler, tag, timeoutMs);
    }

    public void get(final int method, final String url, final RequestParams params, final NetRequest2<?> handler,
                    final String tag, final long timeoutMs) {
        final RequestParams requestParams = params != null ? params : new RequestParams();
        addExtraParams(url, requestParams);
        if (handler != null) {
            handler.onPreExecute();
        }
        ThreadPoolManager.getDefaultPool().execute(new Runnable() {
            @Override
            public void run() {
                ResponseData answer;
                try {
                    answer = send(method, url, requestParams, (int) timeoutMs);
                } catch (Exception e) {
                    deliverError(handler, new NetException(1, null));
                    return;
                }
                if (answer.statusCode < 200 || answer.statusCode >= 300) {
                    deliverError(handler, new NetException(answer.statusCode, answer));
                    return;
                }
                deliver(handler, answer);
            }
        });
    }

    private static ResponseData send(int method, String url, RequestParams params, int timeoutMs) throws Exception {
        StringBuilder form = new StringBuilder();
        for (java.util.Map.Entry<String, String> entry : params.getParams().entrySet()) {
            form.append(form.length() == 0 ? "" : "&").append(java.net.URLEncoder.encode(entry.getKey(), "UTF-8"))
                    .append('=').append(java.net.URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        String query = form.toString();
        boolean post = method != 0;
        String target = post || query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        try {
            if (timeoutMs > 0) {
                connection.setConnectTimeout(timeoutMs);
                connection.setReadTimeout(timeoutMs);
            }
            if (post) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(query.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                in.close();
            }
            return new ResponseData(status, body.toByteArray(), new ArrayList<>());
        } finally {
            connection.disconnect();
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void deliver(final NetRequest2 handler, final ResponseData answer) {
        if (handler == null) {
            return;
        }
        final String text = new String(answer.data, StandardCharsets.UTF_8);
        ThreadPoolManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!(handler instanceof com.mbridge.msdk.foundation.same.net.handler.StringResponseHandler)) {
                    try {
                        handler.onSuccess(NetResponse.create(new JSONObject(text), answer));
                    } catch (Exception e) {
                        handler.onError(new NetException(2, answer));
                    }
                } else {
                    handler.onSuccess(NetResponse.create(text, answer));
                }
            }
        });
    }

    private static void deliverError(final NetRequest2<?> handler, final NetException error) {
        if (handler == null) {
            return;
        }
        ThreadPoolManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                handler.onError(error);
            }
        });
    }
}
