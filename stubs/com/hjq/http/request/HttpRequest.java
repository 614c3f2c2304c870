package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.hjq.http.EasyConfig;
import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.HttpMethod;
import com.hjq.http.model.ResponseClass;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for EasyHttp's (com.hjq.http, not served) GET/POST request: the url is the api's
 * getApi() under the server's host, the parameters are the api object's fields (under their
 * {@link HttpRename} names) plus the global ones, sent as a form (multipart when a field is a
 * File) or as the query of a GET. The JSON answer is parsed by Gson into the listener's type and
 * handed over on the main thread, unless the owner's lifecycle has been destroyed.
 */
public final class HttpRequest {

    private static final Gson GSON = new Gson();

    private final LifecycleOwner owner;
    private final HttpMethod method;
    private IRequestApi api;
    private Object tag;

    public HttpRequest(LifecycleOwner owner, HttpMethod method) {
        this.owner = owner;
        this.method = method;
    }

    public HttpRequest api(IRequestApi api) {
        this.api = api;
        return this;
    }

    public HttpRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** Sends the request; the listener hears start, then success or fail, then end. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void request(OnHttpListener listener) {
        Type type = listenerType(listener);
        IRequestServer server = server();
        final Call[] current = new Call[1];
        final LifecycleEventObserver observer = (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY && current[0] != null) {
                current[0].cancel();
            }
        };
        onMain(() -> {
            if (alive()) {
                owner.getLifecycle().addObserver(observer);
                listener.onHttpStart(api);
            }
        });
        String host = server == null ? "" : server.getHost();
        Callback callback = new Callback() {
            private boolean retried;

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (call.isCanceled()) {
                    finish(null);
                    return;
                }
                if (!retried && server != null) {
                    // The host could not be reached: try the server's other host once.
                    String other = server.getAnotherHost();
                    if (other != null && !other.isEmpty() && !other.equals(host)) {
                        retried = true;
                        try {
                            current[0] = call(other);
                            current[0].enqueue(this);
                            return;
                        } catch (Exception ignored) {
                            // falls through to the failure of the first host
                        }
                    }
                }
                finish(() -> listener.onHttpFail(e));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                Object result;
                try (Response r = response) {
                    result = parse(r, type);
                } catch (Exception e) {
                    finish(() -> listener.onHttpFail(e));
                    return;
                }
                finish(() -> listener.onHttpSuccess(result));
            }

            private void finish(Runnable outcome) {
                onMain(() -> {
                    if (owner != null) {
                        owner.getLifecycle().removeObserver(observer);
                    }
                    if (outcome == null || !alive() || current[0].isCanceled()) {
                        return;
                    }
                    outcome.run();
                    listener.onHttpEnd(api);
                });
            }
        };
        try {
            current[0] = call(host);
            current[0].enqueue(callback);
        } catch (Exception e) {
            onMain(() -> {
                if (alive()) {
                    listener.onHttpFail(e);
                    listener.onHttpEnd(api);
                }
            });
        }
    }

    /** Sends the request on the calling thread and returns the answer parsed into the given type. */
    @SuppressWarnings("unchecked")
    public <T> T execute(ResponseClass<T> responseClass) throws Exception {
        IRequestServer server = server();
        try (Response response = call(server == null ? "" : server.getHost()).execute()) {
            return (T) parse(response, responseClass.getType());
        }
    }

    private IRequestServer server() {
        return api instanceof IRequestServer ? (IRequestServer) api : EasyConfig.getInstance().getServer();
    }

    private boolean alive() {
        return owner == null || owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
    }

    private static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    private Call call(String host) throws IllegalAccessException {
        EasyConfig config = EasyConfig.getInstance();
        Map<String, Object> params = config.getParams();
        params.putAll(fields(api));
        Request.Builder builder = new Request.Builder();
        HttpUrl url = HttpUrl.get(join(host, api.getApi()));
        if (method == HttpMethod.GET) {
            HttpUrl.Builder urlBuilder = url.newBuilder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                urlBuilder.addQueryParameter(e.getKey(), text(e.getValue()));
            }
            builder.url(urlBuilder.build()).get();
        } else {
            builder.url(url).post(body(params));
        }
        for (Map.Entry<String, String> e : config.getHeaders().entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        if (tag != null) {
            builder.tag(Object.class, tag);
        }
        return config.getClient().newCall(builder.build());
    }

    static String join(String host, String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return path.startsWith("/") ? host + path : host + "/" + path;
    }

    private static RequestBody body(Map<String, Object> params) {
        boolean multipart = false;
        for (Object value : params.values()) {
            multipart |= value instanceof File;
        }
        if (!multipart) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                form.add(e.getKey(), text(e.getValue()));
            }
            return form.build();
        }
        MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() instanceof File) {
                File file = (File) e.getValue();
                parts.addFormDataPart(e.getKey(), file.getName(),
                        RequestBody.create(file, MediaType.parse("application/octet-stream")));
            } else {
                parts.addFormDataPart(e.getKey(), text(e.getValue()));
            }
        }
        return parts.build();
    }

    private static String text(Object value) {
        if (value instanceof CharSequence || value instanceof Number || value instanceof Boolean
                || value instanceof Character || value instanceof Enum) {
            return String.valueOf(value);
        }
        return GSON.toJson(value);
    }

    /** The api object's non-null instance fields, under their {@link HttpRename} names. */
    private static Map<String, Object> fields(Object api) throws IllegalAccessException {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Class<?> c = api.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(api);
                if (value == null) {
                    continue;
                }
                HttpRename rename = field.getAnnotation(HttpRename.class);
                String name = rename != null ? rename.value() : field.getName();
                if (!map.containsKey(name)) {
                    map.put(name, value);
                }
            }
        }
        return map;
    }

    private static Object parse(Response response, Type type) throws IOException {
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " " + response.request().url());
        }
        ResponseBody body = response.body();
        String text = body == null ? "" : body.string();
        if (type == String.class) {
            return text;
        }
        return GSON.fromJson(text, type);
    }

    /** The type argument of the listener's HttpCallbackProxy / OnHttpListener, else Object. */
    private static Type listenerType(Object listener) {
        for (Class<?> c = listener.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            Type found = argumentOf(superType, HttpCallbackProxy.class);
            for (Type t : c.getGenericInterfaces()) {
                if (found == null) {
                    found = argumentOf(t, OnHttpListener.class);
                }
            }
            if (found != null) {
                return found;
            }
        }
        return Object.class;
    }

    private static Type argumentOf(Type type, Class<?> raw) {
        if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == raw) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            return arg instanceof Class || arg instanceof ParameterizedType ? arg : Object.class;
        }
        return null;
    }
}
