package ad.render;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

/** The AdMob world native's view: the ad's texts at the loader's size. */
public class GoogleAdLoader {
    public final View view;

    public GoogleAdLoader(Activity activity, NativeAd nativeAd, int width, int height) {
        view = BigoNativeRenderer.textView(activity, 1000, 570, width, height,
                nativeAd.getHeadline(), nativeAd.getBody(), nativeAd.getCallToAction());
    }
}
