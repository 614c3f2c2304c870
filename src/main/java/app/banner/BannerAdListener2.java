package app.banner;

import com.StringDecoder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.yk.ads.util.AdLog;

public final class BannerAdListener2 extends AdListener {

    public final AdMobBannerController owner;

    public BannerAdListener2(AdMobBannerController owner_) {
        owner = owner_;
    }

    @Override
    public final void onAdClicked() {
        // Code to be executed when the user clicks on an ad.
    }

    @Override
    public final void onAdClosed() {
        // Code to be executed when the user is about to return
        // to the app after tapping on an ad.
        super.onAdClosed();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        // Code to be executed when an ad request fails.
        super.onAdFailedToLoad(adError);
        owner.onLoadFailed(adError.getCode() + StringDecoder.d(18) + adError.getMessage());
    }

    @Override
    public final void onAdImpression() {
        // Code to be executed when an impression is recorded
        // for an ad.
        super.onAdImpression();

        if (owner.callback != null) {
            owner.callback.onAdShow(owner.adInfo);
        }
    }

    @Override
    public final void onAdLoaded() {
        // Code to be executed when an ad finishes loading.
        super.onAdLoaded();

        //重复了
        if (owner.destroyed) {
            return;
        }
        owner.destroyed = true;

        owner.adView.setOnPaidEventListener(new PaidEventHandler(this));

        if (owner.callback != null) {
            owner.callback.onAdLoaded(owner.view);
        }
    }

    @Override
    public final void onAdOpened() {
        // Code to be executed when an ad opens an overlay that
        // covers the screen.
        super.onAdOpened();
    }

    @Override
    public final void onAdSwipeGestureClicked() {

        super.onAdSwipeGestureClicked();
        AdLog.d(owner.logTag, StringDecoder.d(7545));
    }

}
