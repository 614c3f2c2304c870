package sg.bigo.ads.splash.view;

/** VideoLifeCallback, written from its callers in the part. */
public class VideoLifeCallback {
}
