package ads.loader;

/** Relays the shown splash's events to the app's callback, logging each one first. */
public final class SplashAdListener extends LoaderEventRelay implements com.yk.e.callBack.MainSplashAdCallBack {
    public final SplashAdWrapper owner;

    public SplashAdListener(SplashAdWrapper owner) {
        super(owner, owner.splashCallback);
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdComplete() {
        if (owner.splashCallback != null) owner.splashCallback.onAdComplete();
    }

    @Override
    public void onAdSkipped() {
        if (owner.splashCallback != null) owner.splashCallback.onAdSkipped();
    }
}
