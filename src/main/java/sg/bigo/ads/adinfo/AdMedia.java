package sg.bigo.ads.adinfo;

/** AdMedia, written from its callers in the part. */
public class AdMedia {
}
