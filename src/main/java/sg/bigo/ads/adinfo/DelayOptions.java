package sg.bigo.ads.adinfo;

/** DelayOptions, written from its callers in the part. */
public class DelayOptions {
}
