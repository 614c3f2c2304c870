/*
 * Holds the shared state that calls coordinate through: a thread pool for asynchronous work, lists
 * of running and queued calls, and a cap on their combined size. Calls add and remove themselves
 * from these lists, and the class only stores the lists and the cap.
 */
package com.bytedance.sdk.component.network.http.impl;

import com.StringDecoder;
import com.bytedance.sdk.component.http.request.ActionState;
import com.bytedance.sdk.component.http.request.Call;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class Dispatcher extends ActionState {
    private ExecutorService executorService;
    /**
     * Copy-on-write lists let calls on pool threads add and remove themselves while other threads
     * read sizes without locking; each write copies the backing array, which stays cheap while the
     * lists are short.
     */
    private List<Call> runningCalls = new CopyOnWriteArrayList<>();
    private List<Call> queuedCalls = new CopyOnWriteArrayList<>();
    /**
     * Defaults to 64; HttpCall.execute compares it against running plus queued size, and it can be
     * changed at runtime.
     */
    private AtomicInteger maxRequests = new AtomicInteger(64);

    public Dispatcher() {
        if (this.executorService == null) {
            // A core size of 0 with a SynchronousQueue means no task ever waits in a queue: each
            // submit goes to an idle thread or starts a new one with no upper limit, and idle
            // threads exit after 20 seconds.
            this.executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 20, TimeUnit.SECONDS, new SynchronousQueue(), new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread result = new Thread(runnable, StringDecoder.d(35330));
                    // Non-daemon threads keep the process alive while a request is in flight.
                    result.setDaemon(false);
                    result.setPriority(Thread.MAX_PRIORITY);
                    return result;
                }
            });
        }
    }

    @Override
    public List<Call> getQueuedCalls() {
        return this.queuedCalls;
    }

    @Override
    public ExecutorService getExecutorService() {
        return this.executorService;
    }

    @Override
    public List<Call> getRunningCalls() {
        return this.runningCalls;
    }

    @Override
    public int getMaxRequests() {
        return this.maxRequests.get();
    }

    @Override
    public void setMaxRequests(int maxRequests) {
        this.maxRequests.set(maxRequests);
    }
}
