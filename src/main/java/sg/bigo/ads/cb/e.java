package sg.bigo.ads.cb;

/** e, written from its callers in the part. */
public interface e {
    void a(boolean p0);
    void a(int p0, Object p1, Object[] p2);
    void a(int p0, int p1, int p2, String p3, Object p4);
}
