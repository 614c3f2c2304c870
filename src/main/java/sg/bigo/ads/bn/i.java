package sg.bigo.ads.bn;

/** i, written from its callers in the part. */
public class i {
    public i() {}
    public i(int p0, java.lang.String p1) {}
    public int a;
    public Object getMessage() { return null; }
}
