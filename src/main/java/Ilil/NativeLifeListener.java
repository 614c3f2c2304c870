/*
 * Ties the provider's native ad to the activity lifecycle: only onDestroy acts, destroying the
 * held ad if there is one.
 */
package Ilil;

import android.os.Bundle;

import com.yk.e.object.LifeListener;

public final class NativeLifeListener implements LifeListener {
    public final NativeAdProvider owner;

    public NativeLifeListener(NativeAdProvider owner) {
        this.owner = owner;
    }

    @Override
    public void onCreate(Bundle bundle) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        if (owner.nativeAd != null) {
            owner.nativeAd.destroy();
        }
    }
}
