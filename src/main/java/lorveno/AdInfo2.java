package lorveno;

import android.app.Activity;
import android.view.View;

import com.StringDecoder;
import com.yk.ads.util.AdLog;
import com.yk.e.callBack.MainAdCallBack;
import com.yk.e.callBack.MainFloatViewCallback;
import com.yk.e.callBack.MainInterstitialAdCallBack;
import com.yk.e.callBack.MainRewardVideoAdCallBack;
import com.yk.e.callBack.MainSplashAdCallBack;
import com.yk.e.object.AdSdkStateCode;
import com.yk.e.object.MainParams;

import org.json.JSONArray;
import org.json.JSONObject;

import adconfig.AdConfigData;

/**
 * One waterfall item of one load: the request that a slot loader's createAdInstance makes. It reads
 * the item (startLoadData), lets the format's subclass create the adapter of the item's platform,
 * and relays the adapter's events: until the item wins, a fill or failure goes to the loader's
 * forwarder given to the constructor (callback); once the loader has picked it, show events go to
 * the listener that the loader's onAdWin sets.
 */
public abstract class AdInfo2 {
    /** The platform names the SDK server gives its waterfall items. */
    public static final String ADMOB = "admob";
    public static final String MAX = "max";
    public static final String PANGLE = "pangle";
    public static final String MINTEGRAL = "mintegral";
    public static final String BIGO = "bigo";
    public static final String FACEBOOK = "facebook";
    public static final String VUNGLE = "vungle";
    public static final String UNITY = "unity";
    public static final String TOPON = "topon";
    /** The SDK's own (house) ads, whose material the item carries. */
    public static final String OWN = "own";

    public final Activity activity;
    public final String posId;
    /** The loader's forwarder for this item's fill or failure. */
    public final MainAdCallBack callback;
    /** The show-phase listener, set by the loader once this item wins. */
    public MainAdCallBack listener;

    public String platform = "";
    public String curAdType = "";
    public int apiAdType;
    public AdConfigData thirdParams;
    public MainParams material;
    public AbstractAdView adView;
    public int loadTimeout;
    public boolean useCache = true;
    public boolean refreshAdCache;
    public long loadStartTime;
    public long loadedTime;
    public boolean loaded;
    public boolean failed;

    public final AdEventRelay relay = new AdEventRelay(this);

    public AdInfo2(Activity activity, String posId, MainAdCallBack callback) {
        this.activity = activity;
        this.posId = posId;
        this.callback = callback;
    }

    /** Who hears the show events: the listener the loader set once this item won. */
    public MainAdCallBack showListener() {
        return listener;
    }

    public void setLoadTimeOut(int timeout) {
        this.loadTimeout = timeout;
    }

    public void loadAd() {
        this.loadStartTime = System.currentTimeMillis();
    }

    public void setRefreshAdCache(boolean refresh) {
        this.refreshAdCache = refresh;
    }

    public AdConfigData getThirdParams() {
        return thirdParams;
    }

    /**
     * Reads the first item of the one-element array the loader sends, creates the adapter of its
     * platform and starts it. An unknown platform or a throwing adapter fails the item.
     */
    public void startLoadData(int type, JSONArray items) {
        this.apiAdType = type;
        JSONObject item = items == null ? null : items.optJSONObject(0);
        this.thirdParams = AdConfigData.fromJson(item);
        this.material = MainParams.fromJson(item);
        this.platform = thirdParams.platform;
        this.curAdType = String.valueOf(type);
        try {
            AbstractAdView view = createAdView(platform);
            if (view == null) {
                onFailed(AdSdkStateCode.THIRD_LOGIC_ERROR, StringDecoder.d(94163) + platform);
                return;
            }
            this.adView = view;
            view.setup(activity, thirdParams, material, relay);
            startAdView(view);
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            onFailed(AdSdkStateCode.THIRD_LOGIC_ERROR, String.valueOf(e.getMessage()));
        }
    }

    /** The adapter of the format for this platform, or null when the format has none. */
    public abstract AbstractAdView createAdView(String platform);

    /** Starts the adapter's load, handing it the relay as its callback. */
    public abstract void startAdView(AbstractAdView view);

    public double getRevenue() {
        if (adView != null && adView.isBidding()) {
            return adView.getRevenue();
        }
        return thirdParams == null ? 0 : thirdParams.price;
    }

    public int getApiAdType() {
        return apiAdType;
    }

    public boolean isSupportAdCache() {
        return useCache && thirdParams != null && thirdParams.supportCache;
    }

    /** A fill expires after its item's lifetime; a not-yet-filled item counts as expired. */
    public boolean isExpired() {
        if (!loaded) {
            return true;
        }
        long life = thirdParams == null ? 0 : thirdParams.expireMs;
        return life > 0 && System.currentTimeMillis() - loadedTime > life;
    }

    public void onAdBidWin() {
        AdLog.d(platform + StringDecoder.d(12087));
    }

    public void onAdBidLose() {
        AdLog.d(platform + StringDecoder.d(94168));
    }

    /** The adapter filled: the loader's forwarder hears it once. */
    public void onLoaded(View view) {
        if (loaded || failed) {
            return;
        }
        loaded = true;
        loadedTime = System.currentTimeMillis();
        dispatchLoaded(callback, view);
    }

    /** The adapter failed: before a fill the loader's forwarder hears it, after it the listener. */
    public void onFailed(int code, String msg) {
        if (!loaded) {
            if (failed) {
                return;
            }
            failed = true;
            if (callback != null) callback.onAdFail(code, msg);
        } else if (showListener() != null) {
            showListener().onAdFail(code, msg);
        }
    }

    /** Hands a fill to a callback in the form its format uses (with or without a view). */
    public static void dispatchLoaded(MainAdCallBack target, View view) {
        if (target == null) return;
        if (target instanceof MainInterstitialAdCallBack) {
            ((MainInterstitialAdCallBack) target).onAdLoaded();
        } else if (target instanceof MainRewardVideoAdCallBack) {
            ((MainRewardVideoAdCallBack) target).onAdLoaded();
        } else if (target instanceof MainSplashAdCallBack) {
            ((MainSplashAdCallBack) target).onAdLoaded();
        } else if (target instanceof MainFloatViewCallback) {
            ((MainFloatViewCallback) target).onAdLoaded();
        } else {
            AdEventRelay.loadedWithView(target, view);
        }
    }
}
