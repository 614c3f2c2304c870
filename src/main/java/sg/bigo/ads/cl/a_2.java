package sg.bigo.ads.cl;

/** a_2, written from its callers in the part. */
public class a_2 {
    public a_2() {}
    public a_2(java.lang.String p0) {}
    public static boolean a;
    public Object b;
    public Object c;
    public Object d;
    public static boolean a() { return false; }
    public boolean b() { return false; }
}
