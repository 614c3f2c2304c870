package ads.loader;

import android.view.View;

/** Relays the shown third-party banner's events to the app's callback, logging each one first. */
public final class ThirdBannerEventListener extends LoaderEventRelay implements com.yk.e.callBack.MainThirdBannerCallBack {
    public final ThirdBannerLoader owner;

    public ThirdBannerEventListener(ThirdBannerLoader owner) {
        super(owner, owner.thirdBannerCallBack);
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(View view) {
    }
}
