package sg.bigo.ads.common.utils;

/** u: marks when the SDK store was last written. */
public class u {
    public static volatile long b;

    public static void a() {
        b = System.currentTimeMillis();
    }
}
