package sg.bigo.ads.visibility2;

/** ImpressionConfig, written from its callers in the part. */
public class ImpressionConfig {
}
