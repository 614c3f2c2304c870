package ad.render;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

/** Renders an AdMob native ad as a banner view: its texts at the size fitted to the config's ratio. */
public class AdMobNativeRenderer {
    public final Activity activity;
    public final NativeAd nativeAd;
    public View view;

    public AdMobNativeRenderer(Activity activity, NativeAd nativeAd) {
        this.activity = activity;
        this.nativeAd = nativeAd;
    }

    public void load(Activity activity, int adWidth, int adHeight, int width, int height) {
        view = BigoNativeRenderer.textView(activity, adWidth, adHeight, width, height,
                nativeAd.getHeadline(), nativeAd.getBody(), nativeAd.getCallToAction());
    }
}
