package sg.bigo.ads.response2;

/** EndCard, written from its callers in the part. */
public class EndCard {
}
