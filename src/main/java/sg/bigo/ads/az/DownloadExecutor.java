/*
 * Supplies one lazily created thread pool for download workers. It has five core threads, a
 * maximum of eight, extra idle threads kept for 3000 ms, an unbounded LinkedBlockingQueue and
 * AbortPolicy for rejected tasks. Threads come from a NamedThreadFactory built with the flag from
 * the first getInstance call; later calls ignore their argument.
 */
package sg.bigo.ads.az;

import com.SigL360;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import sg.bigo.ads.threading.NamedThreadFactory;

class DownloadExecutor extends ThreadPoolExecutor {

    private static DownloadExecutor instance;

    private DownloadExecutor(TimeUnit unit,
                             BlockingQueue<Runnable> runnable,
                             ThreadFactory threadFactory,
                             RejectedExecutionHandler handler) {

        // ThreadPoolExecutor adds threads beyond the core size only when the queue refuses a task,
        // and an unbounded queue never refuses one, so at most five threads run.
        super(5, 8, 3000, unit, runnable,
                threadFactory,
                handler);

    }

    public static synchronized DownloadExecutor getInstance(boolean b) {
        if (instance == null) {
            synchronized (DownloadExecutor.class) {
                if (instance == null) {
                    createInstance(b);
                }
            }
        }
        return instance;
    }

    private synchronized static void createInstance(boolean b) {

        BlockingQueue<Runnable> blockingQueue = new LinkedBlockingQueue<>();

        RejectedExecutionHandler handler = new AbortPolicy();

        instance = new DownloadExecutor(
                TimeUnit.MILLISECONDS,
                blockingQueue,
                new NamedThreadFactory(SigL360.d(46785), b),
                handler);
    }

}
