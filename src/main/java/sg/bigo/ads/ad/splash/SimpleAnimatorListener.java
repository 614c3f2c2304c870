package sg.bigo.ads.ad.splash;

/** SimpleAnimatorListener, written from its callers in the part. */
public class SimpleAnimatorListener {
}
