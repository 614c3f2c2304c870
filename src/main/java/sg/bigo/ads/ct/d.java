package sg.bigo.ads.ct;

/** d, written from its callers in the part. */
public class d {
    public boolean a() { return false; }
}
