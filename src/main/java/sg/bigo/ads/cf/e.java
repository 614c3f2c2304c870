package sg.bigo.ads.cf;

/** e, written from its callers in the part. */
public class e {
    public e() {}
    public e(android.content.Context p0) {}
    public boolean a;
    public Object b;
    public Object c;
    public int g;
    public void C() {}
    public Object E() { return null; }
    public boolean I() { return false; }
    public Object K() { return null; }
    public void b(Object p0) {}
    public l n() { return null; }
}
