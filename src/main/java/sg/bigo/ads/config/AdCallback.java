package sg.bigo.ads.config;

/** AdCallback, written from its callers in the part. */
public class AdCallback {
    public String url;
}
