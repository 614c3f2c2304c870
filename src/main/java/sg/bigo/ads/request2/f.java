package sg.bigo.ads.request2;

/** f, written from its callers in the part. */
public class f {
}
