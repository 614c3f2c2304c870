/*
 * Runs tasks on lazily started HandlerThreads or on the main looper, chosen by an int type: 0, 1
 * and 3 each have their own background thread, and any other value goes to the main looper. Each
 * posted runnable is wrapped in a ScheduledRunnable inside a LooperRunnable and recorded in a weak
 * map keyed by the caller's runnable. cancel uses that map to find the wrapper and remove it from
 * the right handler. ScheduledRunnable reads the post handler, main handler, task map, debug flag
 * and listeners exposed here.
 */
package sg.bigo.ads.threading;

import android.os.HandlerThread;
import android.os.Looper;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import sg.bigo.ads.common.utils.CommonInitializer;

public final class TaskScheduler {

    private static NamedHandler mainHandler;
    private static HandlerThread ioThread;
    private static NamedHandler ioHandler;
    private static HandlerThread computeThread;
    private static NamedHandler computeHandler;
    private static HandlerThread mediaThread;
    private static NamedHandler mediaHandler;
    private static NamedHandler postHandler;
    /**
     * Weak keys let an entry disappear once the caller drops its runnable. Every access shown here
     * is synchronized on the map itself.
     */
    private static final WeakHashMap<Object, ScheduledTask> tasks = new WeakHashMap<>();
    /**
     * Created on the first addListener and iterated by ScheduledRunnable without taking the class
     * lock.
     */
    public static List<ExceptionListener> listeners;
    private static boolean debugMode = false;

    static {
        CommonInitializer.init();
    }

    public static void post(int type, Runnable runnable) {
        schedule(type, runnable, 0L);
    }

    /**
     * Removes the wrapper recorded by schedule from the handler that matches its type. A runnable
     * that is not in the map, including one whose ScheduledRunnable has already started and
     * removed its entry, is ignored.
     */
    public synchronized static void cancel(Runnable runnable) {
        ScheduledTask scheduledTask;
        Runnable runnableToCancel;
        if (runnable == null) {
            return;
        }
        scheduledTask = tasks.get(runnable);
        if (scheduledTask != null && (runnableToCancel = scheduledTask.runnable) != null) {
            // Handler removal covers types 0 to 3 only. For any other type except 1024, the posted
            // wrapper stays queued and only the map entry is dropped.
            int type = scheduledTask.type;
            if (type != 0) {
                if (type != 1) {
                    if (type != 2) {
                        if (type != 3) {
                            // Type 1024 runs the task at once instead of dropping it
                            if (type == 1024) {
                                runnableToCancel.run();
                            }
                        } else if (mediaHandler != null) {
                            mediaHandler.removeCallbacks(runnableToCancel);
                        }
                    } else if (mainHandler != null) {
                        mainHandler.removeCallbacks(runnableToCancel);
                    }
                } else if (computeHandler != null) {
                    computeHandler.removeCallbacks(runnableToCancel);
                }
            } else if (ioHandler != null) {
                ioHandler.removeCallbacks(runnableToCancel);
            }
            synchronized (tasks) {
                tasks.remove(runnable);
            }
        }
    }

    /**
     * Listeners are kept in the order they were added, and duplicates are allowed. Each listener
     * receives every exception caught by ScheduledRunnable.
     */
    public synchronized static void addListener(ExceptionListener exceptionListener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(exceptionListener);
    }

    /**
     * Pairs the posted wrapper with its type so that cancel knows which handler holds it.
     */
    public static final class ScheduledTask {

        final Integer type;
        final Runnable runnable;

        public ScheduledTask(Runnable runnable, Integer num) {
            this.runnable = runnable;
            this.type = num;
        }
    }

    public static void postDelayed(int type, Runnable runnable, long delayMs) {
        schedule(type, runnable, delayMs);
    }

    /**
     * Stays false until a type-1 schedule has started the compute thread.
     */
    public static boolean isComputeThread() {
        return computeThread == Thread.currentThread();
    }

    /**
     * Synchronized on the class, like cancel and the init methods, so thread creation, map updates
     * and posting are serialized.
     */
    private synchronized static void schedule(int type, Runnable runnable, long delayMs) {
        NamedHandler namedHandler;
        if (runnable == null) {
            return;
        }
        // The main handler is created for every type, because it supplies the fallback looper and
        // posts completion callbacks.
        if (mainHandler == null) {
            initMainHandler();
        }
        if (type != 0) {
            if (type != 1) {
                if (type != 3) {
                    namedHandler = mainHandler;
                } else {
                    if (mediaThread == null) {
                        initMediaThread();
                    }
                    namedHandler = mediaHandler;
                }
            } else {
                if (computeThread == null) {
                    initComputeThread();
                }
                namedHandler = computeHandler;
            }
        } else {
            if (ioThread == null) {
                initIoThread();
            }
            namedHandler = ioHandler;
        }
        if (namedHandler == null) {
            return;
        }
        // The completion callback is posted to this looper. A plain worker thread with no looper
        // falls back to the main looper.
        Looper looperMyLooper = Looper.myLooper();
        if (looperMyLooper == null) {
            looperMyLooper = mainHandler.getLooper();
        }
        LooperRunnable looperRunnable = new LooperRunnable(looperMyLooper, namedHandler, new ScheduledRunnable(runnable, looperMyLooper));
        synchronized (tasks) {
            // Scheduling the same runnable again replaces its entry, so cancel then reaches only
            // the latest wrapper.
            tasks.put(runnable, new ScheduledTask(looperRunnable, Integer.valueOf(type)));
        }
        namedHandler.postDelayed(looperRunnable, delayMs);
    }

    public static void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs synchronously, bypassing the wrapper, the exception
        // handling and the task map.
        if (isMainThread()) {
            runnable.run();
        } else {
            // Type 2 is one of the values that schedule routes to the main handler.
            schedule(2, runnable, 0L);
        }
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static NamedHandler getPostHandler() {
        return postHandler;
    }

    public static NamedHandler getMainHandler() {
        return mainHandler;
    }

    public static WeakHashMap getTaskMap() {
        return tasks;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    private synchronized static void initIoThread() {
        if (ioThread == null) {
            // The second argument is the Process thread priority, where higher numbers mean lower
            // priority. 10 is THREAD_PRIORITY_BACKGROUND, the lowest here, against 5 for compute
            // and 0 for media.
            ioThread = new HandlerThread(StringDecoder.decode(79137), 10);
            // getLooper blocks until the thread has prepared its looper, so start must come before
            // it.
            ioThread.start();
            ioHandler = new NamedHandler(StringDecoder.decode(79137), ioThread.getLooper());
        }
    }

    private synchronized static void initComputeThread() {
        if (computeThread == null) {
            computeThread = new HandlerThread(StringDecoder.decode(79138), 5);
            computeThread.start();
            computeHandler = new NamedHandler(StringDecoder.decode(79138), computeThread.getLooper());
        }
    }

    private synchronized static void initMediaThread() {
        if (mediaThread == null) {
            mediaThread = new HandlerThread(StringDecoder.decode(79139), 0);
            mediaThread.start();
            mediaHandler = new NamedHandler(StringDecoder.decode(79139), mediaThread.getLooper());
        }
    }

    private synchronized static void initMainHandler() {
        if (mainHandler == null) {
            // Wraps the existing main looper; unlike the other handlers, it needs no thread to be
            // started.
            mainHandler = new NamedHandler(StringDecoder.decode(79140), Looper.getMainLooper());
        }
    }
}
