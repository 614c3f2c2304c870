package alsavio;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.nativeAds.MaxNativeAdView;

/** A MAX native ad's view at the given size: the layout (when one is given) inside the ad view. */
public class AdRenderView {
    public final Activity activity;
    public final MaxNativeAdView adView;
    public View contentView;

    public AdRenderView(Activity activity, int width, int height, int layoutId, int containerId) {
        this.activity = activity;
        adView = new MaxNativeAdView(activity);
        if (layoutId != 0) {
            contentView = LayoutInflater.from(activity).inflate(layoutId, adView, false);
            adView.addView(contentView);
        }
        if (width > 0 && height > 0) adView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }
}
