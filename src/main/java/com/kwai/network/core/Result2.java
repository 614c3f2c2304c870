package com.kwai.network.core;

/** The outcome of a LottieTask or a download: a value, or the throwable that took its place. */
public final class Result2<V> {
    public final V value;
    public final Throwable exception;

    public Result2(V value) {
        this.value = value;
        this.exception = null;
    }

    public Result2(Throwable exception) {
        this.value = null;
        this.exception = exception;
    }
}
