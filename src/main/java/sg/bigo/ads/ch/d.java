package sg.bigo.ads.ch;

/** d, written from its callers in the part. */
public class d {
    public d() {}
    public d(sg.bigo.ads.request2.PreloadRecord p0, sg.bigo.ads.cc.b p1) {}
}
