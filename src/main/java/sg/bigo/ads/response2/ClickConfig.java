package sg.bigo.ads.response2;

/** ClickConfig, written from its callers in the part. */
public interface ClickConfig {
}
