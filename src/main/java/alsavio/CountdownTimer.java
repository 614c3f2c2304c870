package alsavio;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts whole seconds down on the main thread and starts its Scheduler when it reaches zero. The
 * owner posts {@link #task} on {@link #handler} to start it (tickTask and runnable are the same
 * task under the names some owners use); cancel stops it.
 */
public class CountdownTimer {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int secondsLeft;
    public boolean cancelled;
    public final Scheduler onDone;
    public final Runnable task;
    public final Runnable tickTask;
    public final Runnable runnable;

    public CountdownTimer(int seconds, Scheduler onDone) {
        this.secondsLeft = seconds;
        this.onDone = onDone;
        this.task = new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    return;
                }
                if (secondsLeft <= 0) {
                    if (CountdownTimer.this.onDone != null) CountdownTimer.this.onDone.start();
                    return;
                }
                secondsLeft--;
                handler.postDelayed(this, 1000L);
            }
        };
        this.tickTask = task;
        this.runnable = task;
    }

    public void cancel() {
        cancelled = true;
        handler.removeCallbacks(task);
    }
}
