package sg.bigo.ads.cc;

/** e, written from its callers in the part. */
public class e extends T {
    public boolean a(Object p0) {}
    public int f() { return 0; }
    public sg.bigo.ads.cc.i h() { return null; }
    public boolean i() { return false; }
    public int j() { return 0; }
}
