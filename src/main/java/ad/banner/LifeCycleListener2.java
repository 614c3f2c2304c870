/*
 * Ties a MrecAdapter's AdView to the host activity's lifecycle. Pausing marks the adapter paused
 * and stops auto refresh. Resuming after a pause reloads the ad, and destroy releases the view.
 */
package ad.banner;

import android.os.Bundle;

import com.StringDecoder;
import com.yk.e.object.LifeListener;
import com.yk.ads.util.AdLog;

public final class LifeCycleListener2 implements LifeListener {
    public final MrecAdapter ad;

    public LifeCycleListener2(MrecAdapter ad) {
        this.ad = ad;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        if (ad.paused) {
            ad.reloadAd();
        }
    }

    @Override
    public void onPause() {
        // Set even when no view exists yet, so the next onResume still reloads.
        ad.paused = true;
        if (null != ad.adView) {
            AdLog.d(ad.logTag, StringDecoder.decode(13056));

            ad.adView.setExtraParameter(StringDecoder.decode(13055), StringDecoder.decode(1178));
            ad.adView.stopAutoRefresh();
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        if (null != ad.adView) {
            AdLog.d(ad.logTag, StringDecoder.decode(34500));
            ad.adView.destroy();
        }
    }
}
