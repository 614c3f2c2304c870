package sg.bigo.ads.ck;

/** c, written from its callers in the part. */
public class c extends sg.bigo.ads.ck.i {
    public c() {}
    public c(sg.bigo.ads.cf.e p0, sg.bigo.ads.request2.d p1, sg.bigo.ads.api.b p2, sg.bigo.ads.adinfo.n p3, sg.bigo.ads.request2.a_2 p4) {}
}
