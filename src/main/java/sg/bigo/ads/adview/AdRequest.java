package sg.bigo.ads.adview;

/** AdRequest, written from its callers in the part. */
public class AdRequest {
}
