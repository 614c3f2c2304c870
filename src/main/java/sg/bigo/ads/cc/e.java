package sg.bigo.ads.cc;

/** e: a request body that is a task: its type, whether it retries, its attempt count and info. */
public abstract class e extends sg.bigo.ads.bn.b {
    public long k;

    /** The task type. */
    public abstract int f();

    public abstract i h();

    /** The task may be retried. */
    public abstract boolean i();

    /** Attempts so far. */
    public abstract int j();

    /** The timeout the request applies to the task. */
    public void a(long timeout) {
        this.k = timeout;
    }
}
