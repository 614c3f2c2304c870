/*
 * Hands out a Handler bound to one lazily started background HandlerThread. Every getHandler call
 * uses the same decoded name, so all callers share that one thread.
 */
package com.kwai.network.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import evbelor.vfito.StringConcat;

public class HandlerCache {
    public static Map<String, WeakReference<ThreadHandler>> handlers = new ConcurrentHashMap<String, WeakReference<ThreadHandler>>();
    private static final Map<String, ThreadHandler> strongHandlers = new ConcurrentHashMap<String, ThreadHandler>();

    /**
     * Synchronized, so two first calls cannot each start a thread.
     */
    public synchronized static Handler getHandler() {
        String threadName = StringDecoder.decode(30862);
        ThreadHandler threadHandler;
        WeakReference<ThreadHandler> reference = handlers.get(threadName);
        // A strong reference is kept as well, so the ThreadHandler is not collected and its
        // HandlerThread is reused by later calls.
        if (reference == null || reference.get() == null) {
            threadHandler = new ThreadHandler(threadName);
            strongHandlers.put(threadName, threadHandler);
            handlers.put(threadName, new WeakReference<ThreadHandler>(threadHandler));
        } else {
            threadHandler = reference.get();
        }
        return threadHandler.handler;
    }

    public static class ThreadHandler {

        public Handler handler;
        public HandlerThread thread;

        /**
         * An empty name falls back to a decoded default; any other name gets a decoded prefix
         * joined in front of it.
         */
        public ThreadHandler(String name) {
            if (TextUtils.isEmpty(name)) {
                name = StringDecoder.decode(30860);
            } else {
                name = StringConcat.concat(StringDecoder.decode(30861), name);
            }
            thread = new HandlerThread(name);
            // The thread must start before getLooper is called. getLooper waits for the looper
            // that the started thread prepares, and returns null for a thread that was never
            // started.
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }
}
