package ads.splash;

public class ClickDismissRunnable implements java.lang.Runnable {
    public ClickDismissRunnable(ads.splash.AdClickRunnable p0) {
    }
}
