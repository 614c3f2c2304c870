package sg.bigo.ads.loader;

/** AdConfig3, written from its callers in the part. */
public class AdConfig3 {
}
