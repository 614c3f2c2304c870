package sg.bigo.ads.config2;

/** n, written from its callers in the part. */
public class n extends sg.bigo.ads.adinfo.n {
}
