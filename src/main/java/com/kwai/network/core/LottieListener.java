package com.kwai.network.core;

/** Hears a LottieTask's value (success listeners) or its throwable (failure listeners). */
public interface LottieListener<T> {
    void onResult(T result);
}
