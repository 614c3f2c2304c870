package sg.bigo.ads.bo;

/** e: the timeout, in ms, that requests take from the config (the loader sets it). */
public class e {
    public static long a = 15000L;

    public static void a(long timeoutMs) {
        if (timeoutMs > 0L) a = timeoutMs;
    }
}
