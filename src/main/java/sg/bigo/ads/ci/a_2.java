package sg.bigo.ads.ci;

/** a_2, written from its callers in the part. */
public class a_2 {
}
