package sg.bigo.ads.cw;

/** c, written from its callers in the part. */
public class c {
    public boolean a;
    public int b_3;
    public Object c_3;
    public static Object d_3;
    public static boolean a() { return false; }
}
