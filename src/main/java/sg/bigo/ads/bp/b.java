package sg.bigo.ads.bp;

/** b, written from its callers in the part. */
public class b<T> extends sg.bigo.ads.bq.a_2 {
    public static sg.bigo.ads.bn.g a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public boolean f;
    public int g_2;
    public String h;
    public sg.bigo.ads.bn.b k;
    public Object l_2;
    public Object m;
    public void a(java.lang.String p0, java.lang.String p1) {}
    public Object e() { return null; }
    public String g() { return null; }
    public void h() {}
}
