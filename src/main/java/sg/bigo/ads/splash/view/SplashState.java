package sg.bigo.ads.splash.view;

/** SplashState, written from its callers in the part. */
public class SplashState {
    public static class Values {
        public static final int HIDDEN = 2;
        public static final int INITIAL = 0;
        public static final int RELEASED = 3;
        public static final int SHOWN = 1;
    }
}
