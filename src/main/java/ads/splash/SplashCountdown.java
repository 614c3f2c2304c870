package ads.splash;

/** The Pangle splash's load deadline: with no ad by then, the load fails. */
public final class SplashCountdown implements Runnable {
    public final PangleSplashAd owner;

    public SplashCountdown(PangleSplashAd owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.appOpenAd == null) {
            owner.notifyError(String.valueOf(owner.loadTimeout));
        }
    }
}
