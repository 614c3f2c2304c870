/*
 * ThreadFactory that wraps Executors.defaultThreadFactory and renames each thread with a fixed
 * prefix, the given name, a separator and a running counter, optionally raising the thread to
 * maximum priority. Every thread it creates gets an uncaught-exception handler that forwards the
 * throwable to one static ExceptionListener shared by all factories, if one is set.
 */
package sg.bigo.ads.threading;

import com.StringDecoder;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

    private static ExceptionListener listener;

    private final String namePrefix;
    private final AtomicInteger threadCount;
    private final ThreadFactory delegate;
    private final boolean highPriority;

    public NamedThreadFactory(String str) {
        this(str, false);
    }

    public NamedThreadFactory(String str, boolean highPriority) {
        // The counter starts at 1, so a factory's first thread name ends in 1 and its second ends
        // in 2.
        this.threadCount = new AtomicInteger(1);
        this.delegate = Executors.defaultThreadFactory();
        StringBuilder sb = new StringBuilder(StringDecoder.decode(98786));
        sb.append(String.valueOf(str));
        this.namePrefix = sb.toString();
        this.highPriority = highPriority;
    }

    public static ExceptionListener getListener() {
        return listener;
    }

    /**
     * Handlers already installed on threads look the listener up when an exception occurs, so
     * replacing it affects existing threads too.
     */
    public static void setListener(ExceptionListener exceptionListener) {
        listener = exceptionListener;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        Thread threadNewThread = this.delegate.newThread(runnable);
        threadNewThread.setName(this.namePrefix + StringDecoder.decode(1185) + this.threadCount.getAndIncrement());
        if (this.highPriority) {
            threadNewThread.setPriority(Thread.MAX_PRIORITY);
        }
        threadNewThread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override // java.lang.Thread.UncaughtExceptionHandler
            public final void uncaughtException(Thread thread, Throwable th) {
                if (NamedThreadFactory.getListener() != null) {
                    NamedThreadFactory.getListener().onException(th);
                }
            }
        });
        return threadNewThread;
    }
}
