package sg.bigo.ads.bn;

/** c: the steps of one request that its sender reports: started, answered (after conversion) or failed. */
public class c<R extends sg.bigo.ads.bp.c, S extends sg.bigo.ads.bq.c> {
    /** The callback of a request that nobody listens to. */
    public static final c d_3 = new c();

    /** Converts the raw answer; by default it is kept as it came. */
    public sg.bigo.ads.bq.c a(sg.bigo.ads.bq.a_2 rawResponse) {
        return new sg.bigo.ads.bq.c(rawResponse);
    }

    public void a(sg.bigo.ads.bp.c request) {
    }

    public void a(sg.bigo.ads.bp.c request, i exception) {
    }

    public void a(sg.bigo.ads.bp.c request, sg.bigo.ads.bq.c response) {
    }
}
