package sg.bigo.ads.adinfo;

/** l, written from its callers in the part. */
public class l {
    public boolean a(Object p0) { return false; }
}
