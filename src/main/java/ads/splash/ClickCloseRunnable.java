package ads.splash;

public class ClickCloseRunnable implements java.lang.Runnable {
    public ClickCloseRunnable(ads.splash.AdClickListener p0) {
    }
}
