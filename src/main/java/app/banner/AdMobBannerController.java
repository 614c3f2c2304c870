/*
 * Drives an AdMob banner. loadAd keeps the callback and ad unit id and inflates the banner layout.
 * It hands the layout's container to a BannerLoadCallback that runs once AdMob is initialized,
 * then registers a BannerLifeListener. BannerAdListener2 is bound to this controller for ad
 * events, and the destroyed flag silences load failures after teardown.
 */
package app.banner;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.StringDecoder;
import com.google.android.gms.ads.AdView;
import com.yk.ads.AdSdkInitializer;
import com.yk.e.callBack.MainThirdBannerCallBack;
import com.yk.e.object.AdInfo;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.Constant;
import com.yk.ads.util.IDUtil;

import lorveno.BannerRequest2;

/**
 * AdMob 横幅广告。
 */
public final class AdMobBannerController extends BaseAdController {

    public final String logTag = StringDecoder.d(90868);
    public final AdInfo adInfo = new AdInfo();
    public AdView adView;
    public boolean destroyed = false;
    public final BannerAdListener2 adListener = new BannerAdListener2(this);
    public String adUnitId = "";
    public View view;
    public MainThirdBannerCallBack callback;

    @Override
    public void onLoadFailed(String reason) {
        // Once destroyed, late failures are dropped, so nothing is reported for a torn-down
        // banner.
        if (this.destroyed) {
            return;
        }
        super.onLoadFailed(reason);
    }

    /**
     * Returns the loaded adapter's source name when the response carries one, otherwise a fixed
     * default; an exception while reading the response is logged and also yields the default.
     */
    public static String getAdSourceName(AdMobBannerController controller, AdView adView) {
        String adSourceName = StringDecoder.d(18443);
        try {
            if (adView.getResponseInfo() != null && adView.getResponseInfo().getLoadedAdapterResponseInfo() != null) {
                return adView.getResponseInfo().getLoadedAdapterResponseInfo().getAdSourceName();
            }
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
        }
        return adSourceName;
    }

    @Override
    public boolean canRefresh() {
        return false;
    }

    @Override
    public void loadAd(Activity activity, BannerRequest2 bCallback) {
        try {
            this.callback = bCallback;
            this.adUnitId = super.adConfig.adUnitId;
            this.view = LayoutInflater.from(activity).inflate(IDUtil.getLayoutID(activity, StringDecoder.d(34513)), null);
            LinearLayout container = this.view.findViewById(IDUtil.getViewID(activity, StringDecoder.d(34514)));
            AdSdkInitializer.initAdMob(activity, new BannerLoadCallback(this, activity, container));
            Constant.addFragmentListener(activity, new BannerLifeListener(this));
        } catch (Exception e) {
            // An exception here is logged only; onLoadFailed is not called from this method.
            AdLog.e(e.getMessage(), e);
        }
    }
}
