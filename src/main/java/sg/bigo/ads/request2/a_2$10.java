package sg.bigo.ads.request2;

import android.os.SystemClock;

/** a_2$10: the init's step on the main thread: it records when the SDK started, for the init report. */
public final class a_2$10 implements Runnable {
    final a_2 a;

    public a_2$10(a_2 loader) {
        this.a = loader;
    }

    @Override
    public void run() {
        if (a.j == 0L) a.j = SystemClock.elapsedRealtime();
    }
}
