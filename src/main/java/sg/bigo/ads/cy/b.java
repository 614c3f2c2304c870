package sg.bigo.ads.cy;

/** b, written from its callers in the part. */
public class b {
    public b() {}
    public b(android.content.Context p0, sg.bigo.ads.cx.a_2 p1, sg.bigo.ads.ch.g p2, sg.bigo.ads.request2.PreloadRecord p3) {}
}
