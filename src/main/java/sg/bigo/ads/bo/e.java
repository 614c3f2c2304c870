package sg.bigo.ads.bo;

/** e, written from its callers in the part. */
public class e {
}
