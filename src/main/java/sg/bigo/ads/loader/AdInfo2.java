package sg.bigo.ads.loader;

/** AdInfo2, written from its callers in the part. */
public class AdInfo2 extends sg.bigo.ads.api.AdInfo2 {
}
