package sg.bigo.ads.cf;

/** b, written from its callers in the part. */
public class b {
    public static boolean a;
}
