package sg.bigo.ads.api.core;

/** g, written from its callers in the part. */
public class g {
    public static class a_2 {
        public a_2() {}
        public a_2(sg.bigo.ads.api.core.b p0, sg.bigo.ads.adinfo.n p1, sg.bigo.ads.api.b p2, android.content.Context p3, android.content.Context p4) {}
        public static boolean a;
        public static boolean a() { return false; }
    }
}
