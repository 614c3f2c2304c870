/*
 * Loads an AppLovin MAX MREC banner. load inflates a layout, puts a MaxAdView in its content
 * container, sizes the container from the configured aspect ratio, and turns off auto-refresh when
 * the config or the autoRefresh flag asks for it. It then loads the ad, starts a timeout countdown
 * and registers a lifecycle listener. The listener objects created in load get this adapter and
 * share its flags, adObject and listener fields. fail passes an error on at most once, and never
 * after destroyed is set.
 */
package ad.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.StringDecoder;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.yk.e.callBack.MainMRECCallBack;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.Constant;
import com.yk.ads.util.IDUtil;
import com.yk.ads.util.ScreenUtil;

import alsavio.AdUtils;
import alsavio.CountdownTimer;

import lorveno.LoadCallback;

/**
 * Applovin MREC
 */
public final class MrecAdapter extends BaseBannerAd {
    public final String logTag = StringDecoder.decode(46803);
    /**
     * Flags shared with the listener objects; failed is the only one written in this class.
     */
    public boolean destroyed = false;
    public boolean failed = false;
    public boolean paused = false;

    /**
     * Not assigned in this class; show passes its current value to AdUtils.toAdInfo.
     */
    public MaxAd adObject;
    public MaxAdView adView;
    public String adUnitId = "";
    public MainMRECCallBack listener;

    @Override
    public final void show() {
        if (listener != null) {
            listener.onAdShow(AdUtils.toAdInfo(adObject, placement));
        }
    }

    @Override
    public final boolean isBidding() {
        return false;
    }

    @Override
    public final void reloadAd() {
        final String mLogTag = StringDecoder.decode(13051);
        AdLog.d(logTag, mLogTag);
        if (adConfig.refreshMode.equals(StringDecoder.decode(21)) && adView != null) {
            final String mLogTag2 = StringDecoder.decode(13052);
            AdLog.d(logTag, mLogTag2);
            adView.startAutoRefresh();
        }
    }

    @Override
    public final void fail(String msg) {
        if (destroyed) {
            return;
        }
        if (failed) {
            return;
        }
        failed = true;
        super.fail(msg);
    }

    @Override
    public final void load(Activity activity, LoadCallback bannerCallback) {
        try {
            // The unit id and callback are stored first so the listeners created below can read
            // them.
            adUnitId = adConfig.unitId;
            this.listener = bannerCallback;

            View bannerView = LayoutInflater.from(activity).
                    inflate(IDUtil.getLayoutID(activity, StringDecoder.decode(13053)), null);
            LinearLayout adContent = bannerView.findViewById(IDUtil.getViewID(activity, StringDecoder.decode(13054)));

            // Create the ad view object
            adView = new MaxAdView(adUnitId, MaxAdFormat.MREC, activity);

            // Set the listener
            adView.setListener(new MaxBannerListener(this, bannerView));

            adView.setRevenueListener(new MrecRevenueListener(0));

            // 300x250 dp is the standard MREC size; the ad view keeps this fixed size while the
            // container gets the computed width and height.
            int widthPx = AppLovinSdkUtils.dpToPx(activity, 300);
            int heightPx = AppLovinSdkUtils.dpToPx(activity, 250);
            adView.setBackgroundColor(Color.BLACK);

            int side = 1000;
            if (adConfig != null && adConfig.aspectWidth != 0) {
                side = adConfig.aspectWidth;
            }
            int side1 = 570;
            if (adConfig != null && adConfig.aspectHeight != 0) {
                side1 = adConfig.aspectHeight;
            }
            // Writes the inherited width and height fields used for the container params below.
            computeSize(activity, side, side1);

            LinearLayout.LayoutParams lP = (LinearLayout.LayoutParams) adContent.getLayoutParams();
            lP.width = width;
            lP.height = height;
            bannerView.setLayoutParams(lP);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    widthPx, heightPx);
            params.gravity = Gravity.CENTER;
            adView.setLayoutParams(params);

            adContent.addView(adView);
            // Load the ad
            if (adConfig.refreshMode.equals(StringDecoder.decode(1183))) {
                if (adView != null) {
                    final String mLogTag = StringDecoder.decode(13056);
                    AdLog.d(logTag, mLogTag);
                    adView.setExtraParameter(StringDecoder.decode(13055), StringDecoder.decode(1178));
                    adView.stopAutoRefresh();
                }
            }
            if (!autoRefresh) {
                if (adView != null) {
                    final String mLogTag = StringDecoder.decode(13056);
                    AdLog.d(logTag, mLogTag);
                    adView.setExtraParameter(StringDecoder.decode(13055), StringDecoder.decode(1178));
                    adView.stopAutoRefresh();
                }
            }
            adView.loadAd();
            // loadTimeout is in milliseconds and is truncated to whole seconds, e.g. 5500 becomes
            // 5.
            CountdownTimer timer = new CountdownTimer((int) (loadTimeout / 1000), new LoadTimeoutCallback(this));

            // Posting the tick task onto the timer's handler starts the countdown.
            timer.handler.post(timer.tickTask);
            Constant.addFragmentListener(activity, new LifeCycleListener2(this));
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            onException(e);
        }
    }

    /**
     * Fills in the missing dimension from the ratio x:y, falls back to the screen width when
     * neither is set, then clamps to the screen width and height while keeping the ratio. For
     * example, width 0, height 250, x 1000, y 570 gives width 438 (250000 / 570 truncated).
     */
    public final void computeSize(Activity activity, int x, int y) {
        // 计算宽高
        if (width == 0) {
            // 以高为基准
            width = height * x / y;
        } else if (height == 0) {
            // 以宽为基准
            height = width * y / x;
        } else {
            // Float division keeps height / y from truncating to 0 when height is below y, e.g.
            // 285 / 570 is 0 in integer math.
            width = (int) ((float) height / y * x);
        }

        int screenWidth = ScreenUtil.getScreenWidth(activity);

        // Both zero means no size was configured, so the banner spans the screen width.
        if (width == 0 && height == 0) {
            width = screenWidth;
            height = screenWidth * y / x;
        }

        if (width >= screenWidth) {
            width = screenWidth;
            height = screenWidth * y / x;
        }
        int screenHeight = ScreenUtil.getScreenHeight(activity);
        if (height >= screenHeight) {
            height = screenHeight;
            width = screenHeight * x / y;
        }
        AdLog.d(logTag, StringDecoder.decode(13048) + width);
        AdLog.d(logTag, StringDecoder.decode(13049) + height);
    }
}
