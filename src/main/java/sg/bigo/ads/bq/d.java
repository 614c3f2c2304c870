package sg.bigo.ads.bq;

/** d, written from its callers in the part. */
public class d extends sg.bigo.ads.bq.c {
    public d() {}
    public d(sg.bigo.ads.bq.a_2 p0) {}
    public boolean a;
    public boolean a() { return false; }
    public boolean a(Object p0) { return false; }
}
