package com.kwai.network.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Posted to the main looper once a LottieTask has its result: hands the value to the success
 * listeners, or the throwable to the failure listeners. Each set is copied first, so a listener
 * may remove itself while it is called.
 */
public final class ResultNotifier<T> implements Runnable {
    private final LottieTask<T> task;

    public ResultNotifier(LottieTask<T> task) {
        this.task = task;
    }

    @Override
    public void run() {
        Result2<T> result = task.result;
        if (result == null) {
            return;
        }
        if (result.value != null) {
            List<LottieListener<T>> listeners;
            synchronized (task) {
                listeners = new ArrayList<>(task.successListeners);
            }
            for (LottieListener<T> listener : listeners) {
                listener.onResult(result.value);
            }
        } else {
            List<LottieListener<Throwable>> listeners;
            synchronized (task) {
                listeners = new ArrayList<>(task.failureListeners);
            }
            for (LottieListener<Throwable> listener : listeners) {
                listener.onResult(result.exception);
            }
        }
    }
}
