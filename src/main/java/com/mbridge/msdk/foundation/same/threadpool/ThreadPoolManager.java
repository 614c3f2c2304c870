/*
 * Hands out several lazily created executors of fixed shapes plus a Handler bound to the main
 * Looper. Each getter builds its pool on the first call that finds the field null and returns the
 * same instance afterwards. Every pool uses a bounded queue with DiscardPolicy, so a task that
 * finds the queue full and all threads busy is dropped without an exception.
 */
package com.mbridge.msdk.foundation.same.threadpool;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.SigL360;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {
    public static ThreadPoolExecutor defaultPool;
    private static ThreadPoolExecutor serialPool;
    private static ThreadPoolExecutor smallPool;
    private static ThreadPoolExecutor mediumPool;
    private static Handler mainHandler;
    private static ThreadPoolExecutor processorPool;

    public static ThreadPoolExecutor getSmallPool() {
        if (smallPool == null) {
            ThreadFactory tf = new ThreadFactory() {
                public Thread newThread(Runnable r) {
                    Thread t = Executors.defaultThreadFactory().newThread(r);
                    t.setName(SigL360.d(101384));
                    return t;
                }
            };
            // Threads past the core of 2 are added only once the queue holds 10, so at most 5
            // running plus 10 waiting tasks are held and the 16th is dropped; the 10 ms keep-alive
            // lets idle threads, core ones included, exit almost at once.
            smallPool = new ThreadPoolExecutor(2, 5, 10, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(10), tf, new ThreadPoolExecutor.DiscardPolicy());
            smallPool.allowCoreThreadTimeOut(true);
        }
        return smallPool;
    }

    public static ThreadPoolExecutor getDefaultPool() {
        if (defaultPool == null) {
            ThreadFactory tf = new ThreadFactory() {
                public Thread newThread(Runnable r) {
                    Thread t = Executors.defaultThreadFactory().newThread(r);
                    t.setName(SigL360.d(92671));
                    return t;
                }
            };
            // Holds up to 25 running and 100 queued tasks before discarding.
            defaultPool = new ThreadPoolExecutor(5, 25, 10, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(100), tf, new ThreadPoolExecutor.DiscardPolicy());
            defaultPool.allowCoreThreadTimeOut(true);
        }
        return defaultPool;
    }

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            // Work posted to this handler runs on the main thread whatever thread called this
            // getter.
            mainHandler = new MainHandler();
        }
        return mainHandler;
    }

    public static class MainHandler extends Handler {
        public MainHandler() {
            super(Looper.getMainLooper());
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    public static ThreadPoolExecutor getSerialPool() {
        if (serialPool == null) {
            ThreadFactory tf = new ThreadFactory() {
                public Thread newThread(Runnable r) {
                    Thread t = Executors.defaultThreadFactory().newThread(r);
                    t.setName(SigL360.d(92672));
                    return t;
                }
            };
            // One thread and a single queue slot: a third task submitted while one runs and one
            // waits is discarded; core timeout is not enabled here, so the thread stays alive once
            // started.
            serialPool = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(1), tf, new ThreadPoolExecutor.DiscardPolicy());
        }
        return serialPool;
    }

    public static ThreadPoolExecutor getMediumPool() {
        if (mediumPool == null) {
            ThreadFactory tf = new ThreadFactory() {
                public Thread newThread(Runnable r) {
                    Thread t = Executors.defaultThreadFactory().newThread(r);
                    t.setName(SigL360.d(101385));
                    return t;
                }
            };
            // Holds up to 15 running and 100 queued tasks before discarding.
            mediumPool = new ThreadPoolExecutor(5, 15, 10, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(100), tf, new ThreadPoolExecutor.DiscardPolicy());
            mediumPool.allowCoreThreadTimeOut(true);
        }
        return mediumPool;
    }

    public static ThreadPoolExecutor getProcessorPool() {
        if (processorPool == null) {
            ThreadFactory tf = new ThreadFactory() {
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r);
                    t.setName(SigL360.d(101386));
                    return t;
                }
            };
            int processorCount = Runtime.getRuntime().availableProcessors();
            // Example: 4 processors give 4 core and 8 maximum threads over a queue of 30, so 38
            // tasks fit before discarding.
            processorPool = new ThreadPoolExecutor(processorCount, processorCount * 2, 10, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(30), tf, new ThreadPoolExecutor.DiscardPolicy());
            processorPool.allowCoreThreadTimeOut(true);
        }
        return processorPool;
    }
}
