package sg.bigo.ads.request2;

/** a_2$12: queues a load and lets the queue start what it can. */
public final class a_2$12 implements Runnable {
    final a_2 a;
    final a_2.a_3 b;

    public a_2$12(a_2 loader, a_2.a_3 task) {
        this.a = loader;
        this.b = task;
    }

    @Override
    public void run() {
        a.h_2.add(b);
        a.b();
    }
}
