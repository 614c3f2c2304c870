package sg.bigo.ads.ad.splash;

/** SimpleAnimationListener, written from its callers in the part. */
public class SimpleAnimationListener {
}
