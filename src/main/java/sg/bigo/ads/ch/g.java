package sg.bigo.ads.ch;

/** g, written from its callers in the part. */
public class g {
    public g() {}
    public g(sg.bigo.ads.request2.PreloadRecord p0, sg.bigo.ads.cc.b p1) {}
}
