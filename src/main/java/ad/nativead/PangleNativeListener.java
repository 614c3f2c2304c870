package ad.nativead;

import android.view.View;

import com.yk.e.object.AdInfo;

import alsavio.AdEventListener;

/** The renderer's callback for the world-native Pangle loader: its events go to the loader's callback. */
public final class PangleNativeListener implements AdEventListener {
    public final PangleNativeLoader loader;

    public PangleNativeListener(PangleNativeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdLoaded(View view) {
        loader.callback.onAdLoaded(view);
    }

    @Override
    public void onAdShow(AdInfo info) {
        loader.callback.onAdShow(info);
    }

    @Override
    public void onAdClick() {
        loader.callback.onAdClick();
    }
}
