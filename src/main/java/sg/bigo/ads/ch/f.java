package sg.bigo.ads.ch;

/** f, written from its callers in the part. */
public class f {
    public f() {}
    public f(sg.bigo.ads.request2.PreloadRecord p0, sg.bigo.ads.cc.b p1) {}
}
