package sg.bigo.ads.response2;

/** EndCardConfig, written from its callers in the part. */
public interface EndCardConfig {
}
