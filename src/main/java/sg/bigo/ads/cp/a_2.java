package sg.bigo.ads.cp;

/** a_2, written from its callers in the part. */
public class a_2 {
    public a_2() {}
    public a_2(android.content.Context p0, sg.bigo.ads.co.a_2 p1, sg.bigo.ads.ch.b p2, sg.bigo.ads.request2.PreloadRecord p3) {}
}
