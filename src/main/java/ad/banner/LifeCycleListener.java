/*
 * Forwards host lifecycle events to the owning GoogleBannerAd's AdView: resume, pause and destroy
 * are passed on, and the other callbacks do nothing. Each call is skipped while googleAdView is
 * still null, that is before a successful load callback has created it.
 */
package ad.banner;

import android.os.Bundle;

import com.yk.e.object.LifeListener;

public final class LifeCycleListener implements LifeListener {

    public LifeCycleListener(GoogleBannerAd prel) {
        this.owner = prel;
    }

    public final GoogleBannerAd owner;

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        if (owner.googleAdView != null) {
            owner.googleAdView.resume();
        }
    }

    @Override
    public void onPause() {
        if (owner.googleAdView != null) {
            owner.googleAdView.pause();
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        if (owner.googleAdView != null) {
            owner.googleAdView.destroy();
        }
    }
}
