package sg.bigo.ads.threading;

/** LooperRunnable, written from its callers in the part. */
public class LooperRunnable implements java.lang.Runnable {
    public LooperRunnable() {}
    public LooperRunnable(android.os.Looper p0, sg.bigo.ads.threading.NamedHandler p1, sg.bigo.ads.threading.ScheduledRunnable p2) {}
    public void run() {}
}
