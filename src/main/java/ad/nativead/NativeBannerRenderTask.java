/*
 * Builds the on-screen view for a loaded Facebook native banner ad and runs on the UI thread. It
 * inflates a layout resource, renders the ad into the banner container using the HEIGHT_100
 * template, sizes the view to full width and the resource height, and hands the result to the
 * loader's callback through onAdLoaded.
 */
package ad.nativead;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.StringDecoder;
import com.facebook.ads.NativeBannerAdView;
import com.yk.ads.util.IDUtil;

public final class NativeBannerRenderTask implements Runnable {
    public final FacebookAdListener listener;

    public NativeBannerRenderTask(FacebookAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        int height = listener.loader.activity.getResources().getDimensionPixelOffset(IDUtil.getDimen(listener.loader.activity, StringDecoder.d(13067)));
        int layoutID = IDUtil.getLayoutID(listener.loader.activity, StringDecoder.d(13068));

        View mView = LayoutInflater.from(listener.loader.activity).inflate(layoutID, null);
        RelativeLayout relativeLayout = mView.findViewById(IDUtil.getViewID(listener.loader.activity, StringDecoder.d(13069)));

        LinearLayout bannerContainer = mView.findViewById(IDUtil.getViewID(listener.loader.activity, StringDecoder.d(13070)));

        // The rendered ad view fills the container in both directions.
        bannerContainer.addView(NativeBannerAdView.render(listener.loader.activity, listener.loader.nativeAd, NativeBannerAdView.Type.HEIGHT_100), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // The params come from the inner RelativeLayout and are cast to LinearLayout params, so in
        // the layout resource that view must sit inside a LinearLayout or the cast throws; the
        // same params object is then set on the root view.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = height;
        mView.setLayoutParams(layoutParams);
        listener.loader.callback.onAdLoaded(mView);
    }
}
