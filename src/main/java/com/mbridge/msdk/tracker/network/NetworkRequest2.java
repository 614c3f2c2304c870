package com.mbridge.msdk.tracker.network;

/** A parsed answer: the result, or the error that ended the request. */
public class NetworkRequest2<T> {
    public interface SuccessListener<T> {
        void onSuccess(T response);
    }

    public interface ErrorListener {
        void onError(HttpError error);
    }

    public final T result;
    public final HttpError error;

    private NetworkRequest2(T result, HttpError error) {
        this.result = result;
        this.error = error;
    }

    public static <T> NetworkRequest2<T> success(T result) {
        return new NetworkRequest2<>(result, null);
    }

    public static <T> NetworkRequest2<T> error(HttpError error) {
        return new NetworkRequest2<>(null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
