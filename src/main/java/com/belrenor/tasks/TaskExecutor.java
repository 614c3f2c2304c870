package com.belrenor.tasks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

// Runs the cache's download jobs on its own pool; a registered job stays listed with its owner until it ends.
public final class TaskExecutor {
    public final Map<Runnable, Object> registered = new ConcurrentHashMap<>();
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 4, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>()) {
        @Override
        protected void beforeExecute(Thread t, Runnable r) {
            // A cancelled job returns from its own run at once; a throw here would kill the worker.
            if (r instanceof DownloadJob && ((DownloadJob) r).cancelled) {
                registered.remove(r);
            }
        }

        @Override
        protected void afterExecute(Runnable r, Throwable t) {
            registered.remove(r);
        }
    };

    public void register(Runnable job, Object owner) {
        registered.put(job, owner == null ? job : owner);
    }
}
