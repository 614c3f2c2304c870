/*
 * Loads an AdMob native ad for one slot and holds the state that the AdMob listeners read:
 * callback, slotId, adInfo, wrapper view and load time. loadAd stores the callback and slot, then
 * starts AdMob initialization; its success callback performs the actual request. It also registers
 * a lifecycle listener on the activity. needsReload treats the ad as stale one hour after
 * loadTime.
 */
package Ilil;

import ad.render.AdMobNativeRenderer;

import lorveno.LoadCallback;

import android.app.Activity;

import com.StringDecoder;
import com.google.android.gms.ads.nativead.NativeAd;
import com.yk.ads.AdSdkInitializer;
import com.yk.e.callBack.MainBannerCallBack;
import com.yk.e.object.AdInfo;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.Constant;

public final class NativeAdProvider extends BaseNativeLoader {
    public NativeAd nativeAd;
    public MainBannerCallBack callback;
    public AdMobNativeRenderer adWrapper;
    public AdInfo adInfo = null;
    /**
     * Milliseconds since the epoch; while it is still 0, needsReload returns true.
     */
    public long loadTime = 0L;
    public String slotId = "";
    public final MaterialShowListener listener = new MaterialShowListener(this);
    public final AdMobBannerListener adListener = new AdMobBannerListener(this);

    public NativeAdProvider() {
        super(0);
    }

    @Override
    public final void loadAd(Activity activity, LoadCallback callback) {
        // Set before initialization starts, because the listeners created here call
        // provider.callback when events arrive.
        this.callback = callback;
        this.slotId = adConfig.slotId;
        AdLog.d(new StringBuilder(StringDecoder.decode(7546)).append(this.slotId).toString());
        AdSdkInitializer.initAdMob(activity, new AdMobNativeCallback(this, activity));
        Constant.addFragmentListener(activity, new NativeLifeListener(this));
    }

    @Override
    public final boolean needsReload() {
        try {
            // Example: with loadTime at 10,000 and the clock at 3,610,001, the difference
            // 3,600,001 exceeds 3,600,000, so it returns true.
            return System.currentTimeMillis() - loadTime > 60 * 60 * 1000L;
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            return true;
        }
    }
}
