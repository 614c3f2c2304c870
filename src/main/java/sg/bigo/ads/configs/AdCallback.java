package sg.bigo.ads.configs;

/** AdCallback, written from its callers in the part. */
public class AdCallback extends sg.bigo.ads.config.AdCallback {
}
