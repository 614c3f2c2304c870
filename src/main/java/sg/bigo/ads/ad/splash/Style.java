package sg.bigo.ads.ad.splash;

/** Style, written from its callers in the part. */
public class Style {
}
