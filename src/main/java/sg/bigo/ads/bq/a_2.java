package sg.bigo.ads.bq;

/** a_2, written from its callers in the part. */
public class a_2 {
}
