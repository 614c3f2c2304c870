package sg.bigo.ads.cn;

/** b, written from its callers in the part. */
public class b {
    public static boolean a;
    public Object b;
    public Object c;
    public sg.bigo.ads.co.a_2 d;
    public Object e;
    public int f;
    public int g;
    public Object h;
    public static boolean a() { return false; }
}
