package sg.bigo.ads.report2;

/** ItemConfig, written from its callers in the part. */
public class ItemConfig {
}
