package ads.loader;

/** Relays the shown interstitial's events to the app's callback, logging each one first. */
public final class InterstitialAdListener extends LoaderEventRelay implements com.yk.e.callBack.MainInterstitialAdCallBack {
    public final InterstitialLoader owner;

    public InterstitialAdListener(InterstitialLoader owner) {
        super(owner, owner.interstitialCallback);
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdVideoStart() {
        if (owner.interstitialCallback != null) owner.interstitialCallback.onAdVideoStart();
    }

    @Override
    public void onAdVideoComplete() {
        if (owner.interstitialCallback != null) owner.interstitialCallback.onAdVideoComplete();
    }
}
