package sg.bigo.ads.api.core;

/** ImpressionConfig, written from its callers in the part. */
public class ImpressionConfig {
}
