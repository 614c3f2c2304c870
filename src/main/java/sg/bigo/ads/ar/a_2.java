package sg.bigo.ads.ar;

/** a_2, written from its callers in the part. */
public class a_2 {
    public static boolean a() { return false; }
}
