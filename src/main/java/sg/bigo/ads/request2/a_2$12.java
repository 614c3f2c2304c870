package sg.bigo.ads.request2;

/** a_2$12, written from its callers in the part. */
public class a_2$12 {
}
