package sg.bigo.ads.common.form;

/** b, written from its callers in the part. */
public class b {
    public static boolean a;
    public int b_3;
    public static boolean a() { return false; }
}
