/*
 * Runs on the UI thread after a Facebook native ad loads. It fits the owner's width and height to
 * the configured aspect ratio and the screen, renders the ad into a layout inflated by name, sizes
 * it to the fitted dimensions and hands the root view to the owner's callback as loaded. Sizing
 * writes back into the owner's fields, so afterwards they hold the final size.
 */
package Ilil;

import adconfig.AdConfigData;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.StringDecoder;
import com.facebook.ads.NativeAdView;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.IDUtil;
import com.yk.ads.util.ScreenUtil;

public final class NativeRenderTask implements Runnable {

    public final FbNativeAdListener listener;

    public NativeRenderTask(FbNativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        AdConfigData config = listener.owner.config;
        // 将给定宽高转化为合适的比例
        int given_w = (config == null || config.width == 0) ? 1000 : config.width, given_h = (config == null || config.height == 0) ? 570 : config.height;
        Activity activity = listener.owner.activity;
        // A 0 width is derived from the height, e.g. 285 gives 285*1000/570 = 500. When both sides
        // are set, the width is recomputed from the height in float, so the height wins.
        if (listener.owner.width == 0) {
            listener.owner.width = listener.owner.height * given_w / given_h;
        } else if (listener.owner.height == 0) {
            listener.owner.height = listener.owner.width * given_h / given_w;
        } else {
            listener.owner.width = (int) ((float) listener.owner.height / given_h * given_w);
        }
        int screenWidth = ScreenUtil.getScreenWidth(activity);
        // Both sides 0 means the first branch left the width at 0, so the ad fills the screen
        // width.
        if (listener.owner.width == 0 && listener.owner.height == 0) {
            listener.owner.width = screenWidth;
            listener.owner.height = screenWidth * given_h / given_w;
        }
        // Width cap, e.g. on a 1080 screen a width of 1200 becomes 1080 and the height
        // 1080*570/1000 = 615 in integer division.
        if (listener.owner.width >= screenWidth) {
            listener.owner.width = screenWidth;
            listener.owner.height = screenWidth * given_h / given_w;
        }
        int screenHeight = ScreenUtil.getScreenHeight(activity);
        // The height cap runs after the width cap and rescales the width, so a tall result can end
        // up narrower than the screen.
        if (listener.owner.height >= screenHeight) {
            listener.owner.height = screenHeight;
            listener.owner.width = screenHeight * given_w / given_h;
        }
        AdLog.d(
                StringDecoder.d(13048) + listener.owner.width
        );
        AdLog.d(
                StringDecoder.d(13049) + listener.owner.height
        );
        View adView = NativeAdView.render(listener.owner.activity, listener.owner.nativeAd);
        int layoutID = IDUtil.getLayoutID(listener.owner.activity, StringDecoder.d(13068));
        View rootView = LayoutInflater.from(listener.owner.activity).inflate(layoutID, null);

        RelativeLayout contentView = (RelativeLayout) rootView.findViewById(IDUtil.getViewID(listener.owner.activity, StringDecoder.d(13069)));
        LinearLayout adContainerId = (LinearLayout) rootView.findViewById(IDUtil.getViewID(listener.owner.activity, StringDecoder.d(13070)));
        // -1 is MATCH_PARENT, so the rendered ad fills its container.
        adContainerId.addView(adView, -1, -1);
        // The cast needs the content view's parent in the layout to be a LinearLayout, and the
        // same params object is then applied to the root view.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        layoutParams.width = listener.owner.width;
        layoutParams.height = listener.owner.height;
        rootView.setLayoutParams(layoutParams);
        listener.owner.callback.onAdLoaded(rootView);
    }
}
