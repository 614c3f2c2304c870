/*
 * Loads a Google AdMob banner. load inflates a layout and finds the LinearLayout container inside
 * it. It then starts AdMob initialization with a BannerLoadCallback that gets this ad, the
 * activity and that container, and registers a LifeCycleListener on the activity.
 * GoogleBannerListener reacts to SDK events and sets the shared loaded flag. From then on, fail
 * stops passing failures to the base class.
 */
package ad.banner;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.StringDecoder;
import com.google.android.gms.ads.AdView;
import com.yk.ads.AdSdkInitializer;
import com.yk.e.callBack.MainMRECCallBack;
import com.yk.e.object.AdInfo;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.Constant;
import com.yk.ads.util.IDUtil;

import lorveno.LoadCallback;

/**
 * google广告
 */
public final class GoogleBannerAd extends BaseBannerAd {

    public final String logTag = StringDecoder.decode(34512);
    public final AdInfo adInfo = new AdInfo();
    public MainMRECCallBack callBack; //回调
    public boolean loaded = false;
    //加载广告view
    public View adView;

    public final GoogleBannerListener listener = new GoogleBannerListener(this);
    public AdView googleAdView;

    public String channel = "";

    /**
     * Returns the ad source name from the loaded adapter's response info. It falls back to a fixed
     * string when the response info is absent or reading it throws; the ad argument is not read.
     */
    public static String getAdSourceName3(GoogleBannerAd ad, AdView adView) {
        try {
            if (null != adView.getResponseInfo()
                    && null != adView.getResponseInfo().getLoadedAdapterResponseInfo()) {
                return adView.getResponseInfo().getLoadedAdapterResponseInfo().getAdSourceName();
            }
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
        }
        return StringDecoder.decode(18443);
    }

    @Override
    public boolean isBidding() {
        return false;
    }

    @Override
    public void load(Activity activity, LoadCallback mCallBack) {
        try {
            // GoogleBannerListener reads this field when it reports loads and impressions.
            callBack = mCallBack;
            channel = AdChannel.current;

            int resourceId = IDUtil.getLayoutID(activity, StringDecoder.decode(34513));
            adView = LayoutInflater.from(activity).inflate(resourceId, null);
            final int viewId = IDUtil.getViewID(activity, StringDecoder.decode(34514));
            LinearLayout layout_google = adView.findViewById(viewId);

            AdSdkInitializer.initAdMob(activity, new BannerLoadCallback(this, activity, layout_google));
            Constant.addFragmentListener(activity, new LifeCycleListener(this));
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
        }

    }

    @Override
    public void fail(String reason) {
        // Once onAdLoaded has set loaded, later failures are dropped so that a banner already
        // reported as loaded is never also reported as failed.
        if (loaded) return;
        super.fail(reason);
    }
}
