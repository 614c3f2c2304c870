/*
 * Sizes the Audience Network native banner, renders it into an inflated layout and delivers the
 * root view to the loader's callback. It reads the requested size and the design size from the
 * FacebookNativeLoader reached through its owner listener, writes the final clamped size back into
 * that loader's fields, then picks a banner height type from the final height.
 */
package ads.nativead;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.SigL360;
import com.facebook.ads.NativeBannerAdView;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.IDUtil;
import com.yk.ads.util.ScreenUtil;

/**
 * Fits the inflated Audience Network layout to the screen and calls back.
 */
public final class BannerSizeRunnable implements Runnable {

    public final FacebookNativeAdListener owner;

    public BannerSizeRunnable(FacebookNativeAdListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FacebookNativeLoader holder = owner.adHolder;
        // Design size falls back to 1056 x 465 when adConfig is null or a side is 0, and is used
        // only for its aspect ratio.
        int w = holder.adConfig != null && holder.adConfig.adWidth != 0 ? holder.adConfig.adWidth : 1056;
        int h = holder.adConfig != null && holder.adConfig.adHeight != 0 ? holder.adConfig.adHeight : 465;
        Activity activity = holder.activity;

        // The missing side is derived from the aspect ratio. With 1056 x 465 and a requested
        // height of 200, width becomes 200*1056/465 = 454 under integer division. When both sides
        // are given, width is recomputed from height, so the requested width is not kept.
        if (holder.bannerWidth == 0) holder.bannerWidth = holder.bannerHeight * w / h;
        else if (holder.bannerHeight == 0) holder.bannerHeight = holder.bannerWidth * h / w;
        else holder.bannerWidth = (int) (w * ((float) holder.bannerHeight / h));
        int screenW = ScreenUtil.getScreenWidth(activity);
        // Reached only when both requested sides were 0; the banner then spans the screen, e.g. a
        // 1080 wide screen gives height 465*1080/1056 = 475.
        if (holder.bannerWidth == 0 && holder.bannerHeight == 0) {
            holder.bannerWidth = screenW;
            holder.bannerHeight = h * screenW / w;
        }
        if (holder.bannerWidth >= screenW) {
            holder.bannerWidth = screenW;
            holder.bannerHeight = h * screenW / w;
        }
        int screenH = ScreenUtil.getScreenHeight(activity);
        // The height clamp runs after the width clamp and recomputes width from screen height, so
        // its result wins when both limits are hit.
        if (holder.bannerHeight >= screenH) {
            holder.bannerHeight = screenH;
            holder.bannerWidth = w * screenH / h;
        }

        AdLog.d(SigL360.d(13048) + holder.bannerWidth);
        AdLog.d(SigL360.d(13049) + holder.bannerHeight);

        int layoutID = IDUtil.getLayoutID(activity, SigL360.d(13068));
        View rootView = LayoutInflater.from(activity).inflate(layoutID, null);
        RelativeLayout layout = rootView.findViewById(IDUtil.getViewID(activity, SigL360.d(13069)));
        LinearLayout llAdBanner = rootView.findViewById(IDUtil.getViewID(activity, SigL360.d(13070)));
        NativeBannerAdView.Type type;
        // Height 50 or less uses HEIGHT_50, 51 to 100 uses HEIGHT_100, and anything taller uses
        // HEIGHT_120; the 475 high banner from above gets HEIGHT_120.
        if (holder.bannerHeight <= 50) {
            type = NativeBannerAdView.Type.HEIGHT_50;
        } else if (holder.bannerHeight <= 100) {
            type = NativeBannerAdView.Type.HEIGHT_100;
        } else {
            type = NativeBannerAdView.Type.HEIGHT_120;
        }
        View adView = NativeBannerAdView.render(activity, holder.bannerAd, type);
        llAdBanner.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The inner layout's params must be LinearLayout.LayoutParams or the cast throws; that
        // same params object gets the final size and is applied to the root view.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
        layoutParams.width = holder.bannerWidth;
        layoutParams.height = holder.bannerHeight;
        rootView.setLayoutParams(layoutParams);
        holder.callback.onAdLoaded(rootView);
    }
}
