package sg.bigo.ads.bg;

/** a_2, written from its callers in the part. */
public interface a_2 {
    void a(Throwable p0);
}
