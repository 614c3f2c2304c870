package sg.bigo.ads.ck;

/** b, written from its callers in the part. */
public class b {
    public b() {}
    public b(sg.bigo.ads.cf.e p0, sg.bigo.ads.request2.d p1, sg.bigo.ads.cc.b p2, sg.bigo.ads.api.b p3, sg.bigo.ads.adinfo.n p4, sg.bigo.ads.request2.a_2 p5) {}
    public Object h_2;
}
