package sg.bigo.ads.ch;

/** b, written from its callers in the part. */
public class b {
    public b() {}
    public b(sg.bigo.ads.request2.PreloadRecord p0, sg.bigo.ads.cc.b p1) {}
}
