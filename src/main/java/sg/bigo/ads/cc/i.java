package sg.bigo.ads.cc;

/** i, written from its callers in the part. */
public class i {
    public Object e() { return null; }
}
