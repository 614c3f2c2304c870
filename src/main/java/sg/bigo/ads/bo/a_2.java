package sg.bigo.ads.bo;

/** a_2, written from its callers in the part. */
public class a_2 {
    public a_2() {}
    public a_2(sg.bigo.ads.request2.d p0) {}
}
