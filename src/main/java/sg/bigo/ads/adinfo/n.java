package sg.bigo.ads.adinfo;

/** n, written from its callers in the part. */
public class n {
    public Object b() { return null; }
    public Object l() { return null; }
    public boolean m() { return false; }
    public Object q() { return null; }
    public Integer v() { return null; }
    public boolean w() { return false; }
}
