package sg.bigo.ads.bn;

/** b, written from its callers in the part. */
public class b extends sg.bigo.ads.cc.e {
    public Object d() { return null; }
    public boolean e() { return false; }
    public int g() { return 0; }
}
