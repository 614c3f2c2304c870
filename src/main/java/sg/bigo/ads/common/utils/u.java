package sg.bigo.ads.common.utils;

/** u, written from its callers in the part. */
public class u {
    public static boolean a() {}
}
