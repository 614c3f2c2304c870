package sg.bigo.ads.adinfo;

/** EndCard, written from its callers in the part. */
public class EndCard {
}
