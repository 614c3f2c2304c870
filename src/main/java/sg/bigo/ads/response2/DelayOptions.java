package sg.bigo.ads.response2;

/** DelayOptions, written from its callers in the part. */
public interface DelayOptions {
}
