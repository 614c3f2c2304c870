package alsavio;

import android.content.Context;

import com.yk.e.inf.IComCallback;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Runs the AppLovin inits one at a time: each load queues an AppLovinInitTask and starts it unless
 * one is running; a finished task starts the next. The callers hand no SDK key, so the tasks get
 * none (the AppLovin stand-in needs none).
 */
public class ConsentHelper {
    public static volatile ConsentHelper instance;
    public final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    public volatile boolean running;

    public synchronized void load(Context context, IComCallback callback) {
        queue.offer(new AppLovinInitTask(this, context, "", callback));
        if (!running) {
            Runnable next = queue.poll();
            if (next != null) next.run();
        }
    }
}
