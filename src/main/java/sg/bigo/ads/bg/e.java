package sg.bigo.ads.bg;

/** e, written from its callers in the part. */
public class e {
}
