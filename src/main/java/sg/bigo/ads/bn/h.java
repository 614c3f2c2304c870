package sg.bigo.ads.bn;

/** h, written from its callers in the part. */
public class h {
    public static boolean a;
    public static class a {
    }
}
