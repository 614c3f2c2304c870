/*
 * Keeps an AppLovin banner in step with the activity: onPause marks a reload as due and stops auto
 * refresh, onResume reloads when one is due, and onDestroy destroys the ad view.
 */
package app.banner;

import android.os.Bundle;

import com.StringDecoder;
import com.yk.e.object.LifeListener;
import com.yk.ads.util.AdLog;

/*onCreate -> onStart -> onResume -> [运行中] -> onPause -> onStop -> onDestroy*/
public final class LifeCycleListener implements LifeListener {
    public final AppLovinBannerAd owner;

    public LifeCycleListener(AppLovinBannerAd owner) {
        this.owner = owner;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onResume() {
        // The flag is set in onPause and is not cleared anywhere in this class.
        if (owner.loadRequested) {
            owner.reload();
        }
    }

    @Override
    public void onPause() {
        owner.loadRequested = true;
        // With no ad view yet, nothing is stopped, but the reload flag is still set.
        if (owner.adView != null) {
            AdLog.d(owner.logTag, StringDecoder.d(13056));
            owner.adView.setExtraParameter(StringDecoder.d(13055), StringDecoder.d(1178));
            owner.adView.stopAutoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        if (owner.adView != null) {
            AdLog.d(owner.logTag, StringDecoder.d(34500));
            owner.adView.destroy();
        }
    }
}
