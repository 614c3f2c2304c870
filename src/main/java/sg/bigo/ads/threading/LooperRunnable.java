package sg.bigo.ads.threading;

import android.os.Looper;

/** LooperRunnable: what TaskScheduler posts on a handler: it runs the scheduled task, posted from the caller's looper. */
public class LooperRunnable implements java.lang.Runnable {
    final Looper looper;
    final NamedHandler handler;
    final ScheduledRunnable task;

    public LooperRunnable(Looper looper, NamedHandler handler, ScheduledRunnable task) {
        this.looper = looper;
        this.handler = handler;
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
