/*
 * Forwards AdMob banner events to the owning GoogleBannerAd. A load failure becomes owner.fail
 * with the error code and message. The first successful load marks the owner loaded, attaches a
 * paid-event listener and passes the inflated container view to the callback. Each impression
 * reports the owner's AdInfo.
 */
package ad.banner;

import com.StringDecoder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.yk.e.callBack.MainMRECCallBack;
import com.yk.ads.util.AdLog;

public final class GoogleBannerListener extends AdListener {
    public final GoogleBannerAd owner;

    public GoogleBannerListener(GoogleBannerAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        owner.fail(error.getCode() + StringDecoder.decode(18) + error.getMessage());
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // Guarded by loaded, so repeated onAdLoaded calls report the load only once.
        if (!owner.loaded) {
            owner.loaded = true;
            // googleAdView must already be set when the load completes, or this line throws
            // NullPointerException.
            owner.googleAdView.setOnPaidEventListener(new PaidEventListener(this));
            MainMRECCallBack callBack = owner.callBack;
            if (callBack != null) {
                callBack.onAdLoaded(owner.adView);
            }
        }
    }

    @Override
    public void onAdSwipeGestureClicked() {
        super.onAdSwipeGestureClicked();
        AdLog.d(owner.logTag, StringDecoder.decode(7545));
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        MainMRECCallBack callBack = owner.callBack;
        if (null != callBack) {
            callBack.onAdShow(owner.adInfo);
        }
    }
}
