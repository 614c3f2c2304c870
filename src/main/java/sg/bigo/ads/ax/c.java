package sg.bigo.ads.ax;

/** c, written from its callers in the part. */
public class c {
    public c() {}
    public c(boolean p0, boolean p1, int p2, int p3, int p4) {}
}
