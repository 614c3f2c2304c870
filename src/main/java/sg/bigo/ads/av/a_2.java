package sg.bigo.ads.av;

/** a_2, written from its callers in the part. */
public class a_2 {
    public a_2() {}
    public a_2(java.lang.String p0, long p1, long p2) {}
    public Object b;
    public java.lang.Long c;
    public java.lang.Long d;
    public Object e;
    public long f;
    public long g;
}
