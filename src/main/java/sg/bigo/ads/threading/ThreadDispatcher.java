package sg.bigo.ads.threading;

/** ThreadDispatcher, written from its callers in the part. */
public class ThreadDispatcher {
    public static boolean isMainThread() { return false; }
    public static Object post(int p0, java.lang.Runnable p1) { return null; }
}
