/*
 * Lifecycle listener for a BigoAdLoader whose only action is destroying the loader's Google Mobile
 * Ads native ad when the host is destroyed; all other callbacks are empty.
 */
package ad.nativecards;

import android.os.Bundle;

import com.google.android.gms.ads.nativead.NativeAd;
import com.yk.e.object.LifeListener;

public final class NativeAdLifeListener implements LifeListener {
    public final BigoAdLoader owner;

    public NativeAdLifeListener(BigoAdLoader bigoAdLoader) {
        this.owner = bigoAdLoader;
    }

    @Override
    public final void onCreate(Bundle bundle) {
    }

    @Override
    public final void onDestroy() {
        // The ad is read at destroy time, so a loader with no ad yet is skipped.
        NativeAd nativeAd = this.owner.nativeAd;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }
}
