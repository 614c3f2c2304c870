package sg.bigo.ads.ai;

/** b, written from its callers in the part. */
public class b extends sg.bigo.ads.cf.b {
    public int f(java.lang.Object p0) { return 0; }
    public int g(java.lang.Object p0) { return 0; }
}
