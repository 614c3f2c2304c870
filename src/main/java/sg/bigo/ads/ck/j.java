package sg.bigo.ads.ck;

/** j, written from its callers in the part. */
public class j extends sg.bigo.ads.ck.i {
    public j() {}
    public j(sg.bigo.ads.cf.e p0, sg.bigo.ads.request2.d p1, sg.bigo.ads.cc.b p2, sg.bigo.ads.api.b p3, sg.bigo.ads.adinfo.n p4, sg.bigo.ads.request2.a_2 p5) {}
}
