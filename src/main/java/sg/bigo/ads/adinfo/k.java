package sg.bigo.ads.adinfo;

/** k, written from its callers in the part. */
public class k {
    public static boolean a;
}
