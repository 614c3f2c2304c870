/*
 * Shows an AppLovin MAX banner inside an inflated container layout. loadAd stores the config and
 * callback, sizes the container with fitSize, adds a 50dp-high MaxAdView, and may turn off auto
 * refresh. It then starts the load and posts a countdown whose LoadTimeoutHandler reports a
 * timeout unless loaded is already true. The loaded and failed flags are shared with the
 * listeners, and through this override they let a failure pass up at most once and never after a
 * success. reload and the lifecycle listener act on the same adView field.
 */
package app.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.StringDecoder;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;
import com.yk.e.callBack.MainThirdBannerCallBack;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.Constant;
import com.yk.ads.util.IDUtil;
import com.yk.ads.util.PixValue;
import com.yk.ads.util.ScreenUtil;

import alsavio.CountdownTimer;
import alsavio.AdUtils;

import lorveno.BannerRequest2;

public final class AppLovinBannerAd extends BaseAdController {
    public MaxAdView adView;
    public MainThirdBannerCallBack callback;
    public final String logTag = StringDecoder.d(13050);
    /**
     * Read by onLoadFailed and LoadTimeoutHandler; once it is true, any later failure report is
     * dropped.
     */
    public boolean loaded = false;
    /**
     * Set on the first failure so that repeated reports, such as a timeout after a listener error,
     * reach super.onLoadFailed only once.
     */
    public boolean failed = false;
    public MaxAd ad;
    public boolean loadRequested = false;

    @Override
    public final void onAdReady() {
        if (callback != null) {
            callback.onAdShow(AdUtils.toAdInfo(ad, adPlacement));
        }
    }
    public String adUnitId="";

    @Override
    public final void reload() {
        AdLog.d(logTag, StringDecoder.d(13051));
        // Auto refresh is restarted only when the refresh type matches this one value and a view
        // exists; otherwise reload does nothing.
        if (adConfig.refreshType.equals(StringDecoder.d(21)) && adView != null) {
            AdLog.d(logTag, StringDecoder.d(13052));
            adView.startAutoRefresh();
        }
    }

    @Override
    public final void loadAd(final Activity activity, BannerRequest2 bannerRequest) {
        try {

            adUnitId = adConfig.adUnitId;
            // The request object doubles as the banner callback that receives show events in
            // onAdReady.
            callback = bannerRequest;


            // The layout and the container ID are looked up by name at run time; if either is
            // missing, the exception is handled by the catch below.
            int layoutID = IDUtil.getLayoutID(activity, StringDecoder.d(13053));
            View view = LayoutInflater.from(activity).inflate(layoutID, null);
            LinearLayout linearlayoutPrompt = (LinearLayout) view.findViewById(IDUtil.getViewID(activity, StringDecoder.d(13054)));


            adView = new MaxAdView(adUnitId, activity);
            // The listener gets the inflated root view, which is what gets handed on as the
            // banner.
            adView.setListener(new MaxBannerListener(this, view));

            adView.setRevenueListener(new MaxRevenueListener(0));

            // The ad view keeps a fixed 50dp height whatever container height fitSize computes.
            int adHeight = PixValue.dip.valueOf(50.0F);
            adView.setBackgroundColor(Color.BLACK);

            // The default ratio is 1000:570; a config value of 0 keeps the default, so
            // expectHeight is never 0 from config.
            int expectWidth = 1000;
            int expectHeight = 570;
            if (adConfig != null && adConfig.ratioWidth != 0) {
                expectWidth = adConfig.ratioWidth;
            }
            if (adConfig != null && adConfig.ratioHeight != 0) {
                expectHeight = adConfig.ratioHeight;
            }

            //影响尺寸
            fitSize(activity, expectWidth, expectHeight);

            {
                // The container's own layout params are reused, with their width and height
                // overwritten, and applied to the root view; the cast needs the container to sit
                // in a LinearLayout.
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) linearlayoutPrompt.getLayoutParams();
                param.width = width;
                param.height = height;
                view.setLayoutParams(param);
            }

            // Set ad width and height programmatically
            {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, adHeight);
                params.gravity = Gravity.CENTER;
                adView.setLayoutParams(params);
            }

            linearlayoutPrompt.addView(adView);

            // Auto refresh is switched off under either of the two conditions below; both blocks
            // do the same thing, so meeting one is enough.
            boolean isRequestAd = adConfig.refreshType.equals(StringDecoder.d(1183));

            if (isRequestAd) {

                if (adView != null) {
                    AdLog.d(logTag, StringDecoder.d(13056));
                    adView.setExtraParameter(StringDecoder.d(13055), StringDecoder.d(1178));
                    adView.stopAutoRefresh();
                }
            }

            if (!showCallbackEnabled) {
                if (adView != null) {
                    AdLog.d(logTag, StringDecoder.d(13056));
                    adView.setExtraParameter(StringDecoder.d(13055), StringDecoder.d(1178));
                    adView.stopAutoRefresh();
                }
            }

            adView.loadAd();

            // The timeout is passed in whole seconds, truncated, so 3500 ms becomes 3.
            CountdownTimer timer = new CountdownTimer((int) (timeoutMillis / 1000L), new LoadTimeoutHandler(this));
            timer.handler.post(timer.task);

            // Registers lifecycle hooks for the activity once the load has started.
            Constant.addFragmentListener(activity, new LifeCycleListener(this));
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            handleLoadException(e);
        }
    }

    @Override
    public final boolean canRefresh() {
        return false;
    }

    @Override
    public final void onLoadFailed(final String msg) {
        // A failure reported after a success, or a second failure, is ignored.
        if (loaded) {
            return;
        }
        if (failed) {
            return;
        }
        failed = true;
        super.onLoadFailed(msg);
    }

    /**
     * Makes width and height follow expectWidth:expectHeight and fit on screen; all the integer
     * divisions truncate.
     */
    public final void fitSize(Activity activity, int expectWidth, int expectHeight) {
        //控制宽高有可能一个未0,或者都没有
        if (width == 0) {
            // Taken when width is 0 (even if height is also 0). With height 300 and 1000:570,
            // width = 300000/570 = 526.
            width = (height * expectWidth) / expectHeight;
        } else if (height == 0) {
            height = (width * expectHeight) / expectWidth;
        } else {
            // When both are set, height is kept and width is derived from it: height 285 gives
            // ratio 0.5 and width 500.
            float ratio = height / (float) expectHeight;
            int requireWidth = (int) (ratio * expectWidth);
            width = requireWidth;
        }

        int sWidth = ScreenUtil.getScreenWidth(activity);
        // Both are zero, so screen width is used: on a 1080 screen, height = 1080*570/1000 = 615.
        if (width == 0 && height == 0) {
            width = sWidth;
            height = (width * expectHeight) / expectWidth;
        }

        //不超过屏幕
        if (width >= sWidth) {
            width = sWidth;
            height = (width * expectHeight) / expectWidth;
        }
        int sHeight = ScreenUtil.getScreenHeight(activity);
        // This height cap runs after the width cap and may shrink width again.
        if (height >= sHeight) {
            height = sHeight;
            width = (height * expectWidth) / expectHeight;
        }
        AdLog.d(logTag, StringDecoder.d(13048) + width);
        AdLog.d(logTag, StringDecoder.d(13049) + height);
    }
}
