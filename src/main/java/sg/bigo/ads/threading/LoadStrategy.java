package sg.bigo.ads.threading;

/** LoadStrategy, written from its callers in the part. */
public class LoadStrategy extends java.util.concurrent.ThreadPoolExecutor {
    public LoadStrategy(String p0, int p1, boolean p2) { super(p1, p1, 30L, java.util.concurrent.TimeUnit.SECONDS, new java.util.concurrent.LinkedBlockingQueue<Runnable>(), r -> new Thread(r, p0)); allowCoreThreadTimeOut(!p2); }
}
