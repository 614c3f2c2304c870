package sg.bigo.ads.bn;

/** c, written from its callers in the part. */
public class c<T0, T1> {
    public static Object d_3;
    public void a(sg.bigo.ads.bp.c p0) {}
    public void a(sg.bigo.ads.bp.c p0, sg.bigo.ads.bq.c p1) {}
}
