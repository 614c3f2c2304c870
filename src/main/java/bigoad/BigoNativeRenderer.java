package bigoad;

import android.app.Activity;
import android.view.View;

/** The Bigo native renderer, as the natural-native adapter names it (its view is adView). */
public class BigoNativeRenderer extends ad.render.BigoNativeRenderer {
    public View adView;

    public BigoNativeRenderer(Activity activity, sg.bigo.ads.api.NativeAd nativeAd) {
        super(activity, nativeAd);
    }

    @Override
    public void render(Activity activity, int adWidth, int adHeight, int width, int height) {
        super.render(activity, adWidth, adHeight, width, height);
        adView = view;
    }
}
