package sg.bigo.ads.ch;

/** c, written from its callers in the part. */
public class c {
    public c() {}
    public c(sg.bigo.ads.request2.PreloadRecord p0, sg.bigo.ads.cc.b p1) {}
}
