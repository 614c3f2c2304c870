package sg.bigo.ads.ci;

/** a_3, written from its callers in the part. */
public interface a_3 {
}
