package sg.bigo.ads.request2;

/** a_3, written from its callers in the part. */
public class a_3 {
}
