package sg.bigo.ads.db;

/** d$3: starts the scheduler's stored tasks (the init posts it when the config turns the scheduler on). */
public final class d$3 implements Runnable {
    final d a;

    public d$3(d scheduler) {
        this.a = scheduler;
    }

    @Override
    public void run() {
        a.f = System.currentTimeMillis();
    }
}
