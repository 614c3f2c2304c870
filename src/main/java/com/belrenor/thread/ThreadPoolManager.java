/*
 * Lazily creates executors and per-name handler threads, and sends named tasks to them by a
 * numeric thread type. execute2 turns the type into a name with getThreadName and stores it on the
 * task, so the task renames its worker thread when it runs. It then picks a CPU-sized, fixed,
 * single-thread, small, delayed, handler-thread or cached route. Pools are created once by
 * double-checked locking on the class object over volatile fields. Handlers are created under the
 * instance lock and cached in handlerMap.
 */
package com.belrenor.thread;

import android.os.Handler;
import android.os.HandlerThread;

import com.StringDecoder;
import com.belrenor.cache.EventLogger;
import com.belrenor.core.SdkCore;
import com.belrenor.device2.ResourceUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import helper.text.IntConcat;
import evbelor.vfito.StringConcat;

public final class ThreadPoolManager {
    /**
     * Each pool field stays null until first requested; volatile makes the double-checked creation
     * publish a fully built executor.
     */
    public volatile ThreadPoolExecutor cachedPool;
    public volatile ThreadPoolExecutor cpuPool;
    public volatile ThreadPoolExecutor fixedPool;
    public volatile ThreadPoolExecutor singlePool;
    public volatile ThreadPoolExecutor delayedPool;
    public volatile ThreadPoolExecutor smallPool;
    public volatile ScheduledThreadPoolExecutor scheduledPool;
    public volatile ThreadPoolExecutor spareScheduler;
    /**
     * Maps a handler-thread name to its Handler; filled only by getHandler.
     */
    public final ConcurrentHashMap handlerMap = new ConcurrentHashMap();

    /**
     * Types 1 to 18 each map to a fixed decoded name. Any other value keeps the default built by
     * IntConcat.concat from a decoded base and the number. Every result is then prefixed with one
     * shared decoded string.
     */
    public static String getThreadName(int i) {
        String str = IntConcat.concat(StringDecoder.decode(50820), i);
        switch (i) {
            case 1:
                str = StringDecoder.decode(50837);
                break;
            case 2:
                str = StringDecoder.decode(50836);
                break;
            case 3:
                str = StringDecoder.decode(50835);
                break;
            case 4:
                str = StringDecoder.decode(50834);
                break;
            case 5:
                str = StringDecoder.decode(50833);
                break;
            case 6:
                str = StringDecoder.decode(50832);
                break;
            case 7:
                str = StringDecoder.decode(50831);
                break;
            case 8:
                str = StringDecoder.decode(50830);
                break;
            case 9:
                str = StringDecoder.decode(50829);
                break;
            case 10:
                str = StringDecoder.decode(50828);
                break;
            case 11:
                str = StringDecoder.decode(50827);
                break;
            case 12:
                str = StringDecoder.decode(49917);
                break;
            case 13:
                str = StringDecoder.decode(50826);
                break;
            case 14:
                str = StringDecoder.decode(50825);
                break;
            case 15:
                str = StringDecoder.decode(50824);
                break;
            case 16:
                str = StringDecoder.decode(50823);
                break;
            case 17:
                str = StringDecoder.decode(50822);
                break;
            case 18:
                str = StringDecoder.decode(50821);
                break;
            default:
                break;
        }
        return StringConcat.concat(StringDecoder.decode(32327), str);
    }

    // One HandlerThread per name, created on first use
    public final Handler getHandler(String str) {
        SdkCore.getInstance();
        Handler handler;
        // Lookup and creation happen under one lock, so two callers with the same name cannot
        // start two threads.
        synchronized (this) {
            handler = (Handler) this.handlerMap.get(str);
            if (handler == null) {
                try {
                    // The thread must be started before getLooper, which waits until the thread's
                    // looper is ready.
                    HandlerThread handlerThread = new HandlerThread(str);
                    handlerThread.setPriority(Thread.NORM_PRIORITY);
                    handlerThread.start();
                    Thread.currentThread().getId();
                    Thread.currentThread().getName();
                    handler = new Handler(handlerThread.getLooper());
                    this.handlerMap.put(str, handler);
                } catch (Throwable th) {
                    th.getMessage();
                    EventLogger.logSimpleEvent(StringDecoder.decode(50838), th.getMessage() + StringDecoder.decode(18) + ResourceUtils.stackTraceToString(th.getStackTrace()), SdkCore.getInstance().getSessionToken(), "");
                }
            }
        }
        return handler;
    }

    /**
     * Core size is processors plus 1, the maximum is twice the processors, and the queue holds
     * 100. With 4 cores this gives 5 core threads and up to 8, and extra threads start only once
     * 100 tasks are waiting. Beyond that, tasks go to RejectedTaskHandler.
     */
    public final ExecutorService getCpuPool() {
        if (this.cpuPool == null) {
            synchronized (ThreadPoolManager.class) {
                if (this.cpuPool == null) {
                    int availableProcessors = Runtime.getRuntime().availableProcessors();
                    this.cpuPool = new ThreadPoolExecutor(availableProcessors + 1, availableProcessors * 2, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(100), new NamedThreadFactory(), new RejectedTaskHandler(this));
                }
            }
        }
        return this.cpuPool;
    }

    /**
     * Five threads and an unbounded queue, so tasks beyond five wait instead of adding threads.
     * The rejection handler is reached only after shutdown.
     */
    public final ExecutorService getFixedPool() {
        if (this.fixedPool == null) {
            synchronized (ThreadPoolManager.class) {
                if (this.fixedPool == null) {
                    this.fixedPool = new ThreadPoolExecutor(5, 5, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NamedThreadFactory(), new RejectedTaskHandler(this));
                }
            }
        }
        return this.fixedPool;
    }

    /**
     * A core size of 0 with an unbounded queue runs at most one thread, taking tasks in submission
     * order. That thread exits after 30 idle seconds.
     */
    public final ExecutorService getSmallPool() {
        if (this.smallPool == null) {
            synchronized (ThreadPoolManager.class) {
                if (this.smallPool == null) {
                    this.smallPool = new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NamedThreadFactory(), new RejectedTaskHandler(this));
                }
            }
        }
        return this.smallPool;
    }

    /**
     * A SynchronousQueue with no thread cap hands each task to an idle thread or a new one, and
     * idle threads exit after 30 seconds. This pool uses the executor's default rejection policy.
     */
    public final ExecutorService getCachedPool() {
        if (this.cachedPool == null) {
            synchronized (ThreadPoolManager.class) {
                if (this.cachedPool == null) {
                    this.cachedPool = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 30, TimeUnit.SECONDS, new SynchronousQueue(), new NamedThreadFactory());
                }
            }
        }
        return this.cachedPool;
    }

    // Names the task, then routes it to a pool or a handler thread by its thread type
    public final void execute2(NamedTask namedTask, int threadType) {
        // Storing the name makes the task rename whichever worker thread runs it.
        String str = getThreadName(threadType);
        namedTask.name = str;
        // Types 1, 3, 4, 5, 7, 8, 13 and 16 have their own routes. Type 17 goes to the small pool,
        // and every other value, unknown ones included, goes to the cached pool.
        if (!(threadType == 1 || threadType == 13 || threadType == 3 || threadType == 4 || threadType == 5 || threadType == 7 || threadType == 8 || threadType == 16)) {
            if (threadType != 17) {
                ((ThreadPoolExecutor) getCachedPool()).execute(namedTask);
                return;
            }
            ((ThreadPoolExecutor) getSmallPool()).execute(namedTask);
        } else if (threadType == 13 || threadType == 7) {
            ((ThreadPoolExecutor) getCpuPool()).execute(namedTask);
        } else if (threadType == 4) {
            ((ThreadPoolExecutor) getFixedPool()).execute(namedTask);
        } else if (threadType == 1 || threadType == 5) {
            // Types 1 and 5 share one sequential pool, so their tasks run one after another in
            // submission order.
            if (this.singlePool == null) {
                synchronized (ThreadPoolManager.class) {
                    if (this.singlePool == null) {
                        this.singlePool = new ThreadPoolExecutor(0, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NamedThreadFactory());
                    }
                }
            }
            this.singlePool.execute(namedTask);
        } else if (threadType == 16) {
            // Type 16 has its own sequential pool, apart from the one for types 1 and 5, so
            // neither stream waits on the other.
            if (this.delayedPool == null) {
                synchronized (ThreadPoolManager.class) {
                    if (this.delayedPool == null) {
                        this.delayedPool = new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NamedThreadFactory());
                    }
                }
            }
            this.delayedPool.execute(namedTask);
        } else {
            // Only types 3 and 8 reach here. Each reuses a HandlerThread named for its type, and
            // the task is not run if no handler could be created.
            Handler handler = getHandler(str);
            if (handler != null) {
                handler.post(namedTask);
            }
        }
    }
}
