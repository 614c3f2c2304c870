package sg.bigo.ads.cache2;

/** j, written from its callers in the part. */
public class j {
    public j() {}
    public j(java.lang.Object p0, sg.bigo.ads.co.a_2 p1, java.lang.Object p2, java.lang.Object p3, java.lang.Object p4) {}
}
