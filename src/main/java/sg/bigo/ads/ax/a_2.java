package sg.bigo.ads.ax;

import java.util.Map;

/** a_2, written from its callers in the part. */
public class a_2 {
    public a_2() {}
    public a_2(java.lang.String p0, java.lang.Object p1, java.lang.String p2, java.lang.Object p3, java.lang.Object p4, java.lang.Object p5, Object p6) {}
    public static boolean a;
    public Object b;
    public Object c;
    public Object d;
    public int e;
    public int f;
    public long g_2;
    public long i;
    public Object k;
    public boolean o;
    public java.lang.CharSequence p;
    public static boolean a() { return false; }
    public boolean c() { return false; }
    public boolean d() { return false; }
    public int g() { return 0; }
    public Map<String, a_2> h() { return null; }
}
