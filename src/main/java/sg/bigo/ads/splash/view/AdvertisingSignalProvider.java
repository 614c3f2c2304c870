package sg.bigo.ads.splash.view;

/** AdvertisingSignalProvider, written from its callers in the part. */
public class AdvertisingSignalProvider {
    public static class Companion {
        public static final int DONE = 3;
        public static final int HIDING = 2;
        public static final int INITIAL = 0;
        public static final int SHOWN = 1;
    }
}
