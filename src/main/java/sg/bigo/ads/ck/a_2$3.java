package sg.bigo.ads.ck;

/** a_2$3, written from its callers in the part. */
public class a_2$3 {
}
