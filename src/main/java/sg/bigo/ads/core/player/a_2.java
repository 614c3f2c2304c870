package sg.bigo.ads.core.player;

/** a_2, written from its callers in the part. */
public interface a_2 {
    Object b = null;
    boolean a(Object p0);
    void b(Object p0);
    void c(Object p0);
    public interface c {
    }
}
