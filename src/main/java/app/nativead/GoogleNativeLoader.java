package app.nativead;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.yk.ads.AdSdkInitializer;
import com.yk.ads.util.Constant;
import com.yk.e.adview.OktNativeAd;
import com.yk.e.adview.OktNativeAdView;
import com.yk.e.callBack.MainCustomNativeAdCallBack;
import com.yk.e.object.AdInfo;

import lorveno.AdLoadCallback;

/** AdMob custom native: loads a native ad and lays it out with the app's view binder. */
public class GoogleNativeLoader extends BaseNativeLoader {
    public MainCustomNativeAdCallBack callback;
    public String placementId = "";
    public NativeAd nativeAd;
    public long lastLoadTime;
    public View adView;
    public boolean failed;
    public String sourceName = "";
    public AdInfo adInfo;
    public final NativeAdListener2 nativeListener = new NativeAdListener2(this);

    public GoogleNativeLoader() {
        super(0);
    }

    @Override
    public void loadAd(Activity activity, AdLoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
        placementId = config.unitId;
        if (viewBinder == null) {
            onLoadFailed(com.StringDecoder.decode(46604));
            return;
        }
        AdSdkInitializer.initAdMob(activity, new NativeAdLoadCallback(this, activity));
        Constant.addFragmentListener(activity, new NativeAdLifeListener(this));
    }

    /** The binder's view, filled from the ad, with its close button; it is handed on once AdMob reports loaded. */
    public void bindAdView(Activity activity, OktNativeAd ad, OktNativeAdView view) {
        view.render(activity, ad);
        if (view.getCloseImageView() != null) view.getCloseImageView().setOnClickListener(new CloseClickListener(this));
        adView = view;
    }

    public void addRevenue(double value) {
        setRevenue(revenue + value);
    }

    public static OktNativeAd buildAd(GoogleNativeLoader owner, NativeAd nativeAd, Activity activity) {
        return new OktNativeAd.Builder()
                .setTitle(nativeAd.getHeadline())
                .setBody(nativeAd.getBody())
                .setCallToAction(nativeAd.getCallToAction())
                .setAdvertiser(nativeAd.getAdvertiser())
                .setNetworkName(owner.platform)
                .setNetworkNativeAd(nativeAd)
                .build();
    }
}
