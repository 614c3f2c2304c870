/*
 * Passes host activity resume, pause and destroy on to the controller's AdMob AdView and ignores
 * create, start and stop. The null checks matter because adView is only assigned once
 * BannerLoadCallback.onSuccess has run.
 */
package app.banner;

import android.os.Bundle;

import com.yk.e.object.LifeListener;

public final class BannerLifeListener implements LifeListener {

    public final AdMobBannerController owner;

    public BannerLifeListener(AdMobBannerController owner_) {
        owner = owner_;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onResume() {
        if (owner.adView != null) {
            owner.adView.resume();
        }
    }

    @Override
    public final void onPause() {
        if (owner.adView != null) {
            owner.adView.pause();
        }
    }

    @Override
    public final void onStop() {

    }

    @Override
    public final void onDestroy() {
        if (owner.adView != null) {
            owner.adView.destroy();
        }
    }
}
