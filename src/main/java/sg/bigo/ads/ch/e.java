package sg.bigo.ads.ch;

/** e, written from its callers in the part. */
public class e {
    public e() {}
    public e(sg.bigo.ads.cc.b p0) {}
}
