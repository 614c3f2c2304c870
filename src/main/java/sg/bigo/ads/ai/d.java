package sg.bigo.ads.ai;

/** d, written from its callers in the part. */
public class d {
    public boolean a(Object p0) { return false; }
    public boolean a(Object p0, Object p1) { return false; }
    public int b(Object p0) { return 0; }
    public boolean c(Object p0) { return false; }
    public int d(java.lang.Object p0) { return 0; }
}
