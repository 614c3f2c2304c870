package Ilil;

import android.view.View;

import com.yk.e.object.AdInfo;

import alsavio.AdEventListener;
import alsavio.AdViewDestroyer;

/** The MAX native banner's events go to the banner's callback: its loaded view, show and click. */
public class NativeLoadListener implements AdEventListener {
    public final MaxNativeLoader owner;

    public NativeLoadListener(MaxNativeLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(View view) {
        AdViewDestroyer.destroyView(view);
        owner.callback.onAdLoaded(view);
    }

    @Override
    public void onAdShow(AdInfo info) {
        owner.callback.onAdShow(info);
    }

    @Override
    public void onAdClick() {
        owner.callback.onAdClick();
    }
}
