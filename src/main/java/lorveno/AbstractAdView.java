package lorveno;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.StringDecoder;
import com.yk.ads.MainSDK;
import com.yk.ads.util.AdLog;
import com.yk.e.callBack.MainAdCallBack;
import com.yk.e.object.AdInfo;
import com.yk.e.object.AdSdkStateCode;
import com.yk.e.object.MainParams;

import adconfig.AdConfigData;
import stat.AdStatEvent;

/**
 * Common base of the network adapters and the house ads. The request class that creates an adapter
 * hands it the waterfall item (setup), the adapter loads through its network and reports back
 * through the callback it was given; a failure, under whichever name a subclass calls it, ends in
 * {@link #fail(String)}, which tells the request's callback once.
 */
public abstract class AbstractAdView {

    public Activity activity;
    /** The waterfall item; adConfig and config are the same object under the names subclasses use. */
    public AdConfigData adConfig;
    public AdConfigData config;
    /** House-ad material of the item; adData, adMaterial, params and mainParams are the same object. */
    public MainParams mainParams;
    public MainParams adData;
    public MainParams adMaterial;
    public MainParams params;

    public String platform = "";
    public String networkName = "";
    public String platformName = "";
    public String adUnitId = "";
    public String sourceId = "";
    public String sourceTag = "";
    public String networkTag = "";
    public String placement = "";
    public String adPlacement = "";
    public String adPosition = "";
    public String adId = "";
    public String adsId = "";
    public String imageUrl = "";
    public String alsaVioName = "";
    /** The tag a native ad's show is reported with. */
    public String adMeta = "";
    /** Where the ad came from (its item's ad source), handed on to a house ad's activity. */
    public String source = "";
    public String adType = "";
    public double revenue;
    public long timeoutMillis;
    public long loadTimeout;
    public boolean timeoutDisabled;
    public boolean loaded;
    public boolean finished;
    public boolean autoRefresh;
    public boolean soundOn;
    public boolean voiceEnabled;
    public boolean pausedOnStart = true;
    public final AdInfo adInfo = new AdInfo();
    /** The request's callback, told of a failure by {@link #fail(String)}. */
    public MainAdCallBack loadCallback;

    private boolean failed;

    /** Hands the adapter its item and the callback that its failures go to. */
    public void setup(Activity activity, AdConfigData item, MainParams material, MainAdCallBack callback) {
        this.activity = activity;
        this.adConfig = item;
        this.config = item;
        this.mainParams = material;
        this.adData = material;
        this.adMaterial = material;
        this.params = material;
        this.loadCallback = callback;
        if (item != null) {
            platform = item.platform;
            networkName = item.platform;
            platformName = item.platform;
            adUnitId = item.unitId;
            sourceId = item.sourceId;
            sourceTag = item.unitId;
            placement = item.placementId;
            adPlacement = item.placementId;
            adPosition = item.placementId;
            revenue = item.price;
            source = item.adSource;
        }
    }

    /** Whether the adapter may load ahead of its show; the base may not. */
    public boolean supportsPreload() {
        return false;
    }

    public boolean isPreloadable() {
        return supportsPreload();
    }

    // Hooks that subclasses override under their own names: refresh and readiness questions
    // (false by default) and a loaded/ready notice (nothing by default).
    public boolean canRefresh() { return false; }
    public boolean needsReload() { return false; }
    public boolean isExpired() { return false; }
    public boolean isNotReady() { return !loaded; }
    public boolean isAdAvailable() { return loaded; }
    public boolean isVideoAd() { return false; }
    public boolean isSkipAllowed() { return false; }
    public boolean isCustomRendered() { return false; }
    /**
     * A house ad's material (its image) is ready: each ad continues under its own name for this,
     * so every name is called and the one the ad overrides runs.
     */
    public void finishLoad() {
        notifyLoaded();
        onLoaded();
        onBannerLoaded();
        onReady();
        onPlayReady();
        onAdReady();
        onPreloadComplete();
    }

    public void onImageLoaded() {
        finishLoad();
    }

    public void notifyImageLoaded() {
        finishLoad();
    }

    public void onImageReady() {
        finishLoad();
    }

    public void notifyLoaded() { }
    /** The ad's view has been placed by its loader. */
    public void notifyRendered() { }
    public void onLoaded() { }
    public void onBannerLoaded() { }
    public void onReady() { }
    public void onPlayReady() { }
    public void onAdReady() { }

    /** Bidding adapters take their price from the network's answer; the base does not bid. */
    public boolean isBidding() {
        return false;
    }

    public double getRevenue() {
        return revenue;
    }

    /** Tells the request's callback of a failure, once per load. */
    public void fail(String reason) {
        fail(AdSdkStateCode.THIRD_LOGIC_ERROR, reason);
    }

    public void fail(int code, String reason) {
        if (failed) {
            return;
        }
        failed = true;
        AdLog.d(platform + StringDecoder.d(823) + reason);
        MainAdCallBack callback = loadCallback;
        if (callback != null) {
            callback.onAdFail(code, reason);
        }
    }

    public void fail(Exception e) {
        fail(String.valueOf(e.getMessage()));
    }

    /** A price the network reports for the shown ad. */
    public void setRevenue(double value) {
        revenue = value;
    }

    // The names under which subclasses report a failure or a price; each is fail or setRevenue.
    public void notifyError(String reason) { fail(reason); }
    public void notifyError(Exception e) { fail(e); }
    public void notifyException(Exception e) { fail(e); }
    public void notifyFailed(String reason) { fail(reason); }
    public void notifyFailed(int code, String reason) { fail(code, reason); }
    public void notifyInitFailed(String reason) { fail(reason); }
    public void notifyLoadFailed(String reason) { fail(reason); }
    public void notifyImageFailed(String reason) { fail(reason); }
    public void failLoad(String reason) { fail(reason); }
    public void onError(String reason) { fail(reason); }
    public void onException(Exception e) { fail(e); }
    public void onFail(String reason) { fail(reason); }
    public void onImageLoadFailed(String reason) { fail(reason); }
    public void onInitFailed(String reason) { fail(reason); }
    public void onLoadException(Exception e) { fail(e); }
    public void onLoadFailed(String reason) { fail(reason); }
    public void onVideoLoadFailed(String reason) { fail(reason); }
    public void handleLoadException(Exception e) { fail(e); }
    public void reportAdError(String reason) { fail(reason); }
    public void reportError(String reason) { fail(reason); }
    public void reportException(Exception e) { fail(e); }
    public void reportFailure(String reason) { fail(reason); }
    public void reportLoadError(String reason) { fail(reason); }
    public void reportLoadFailure(String reason) { fail(reason); }
    public void reportShowFailure(String reason) { fail(reason); }
    public void reportState(int code, String reason) { fail(code, reason); }
    public void reportStateFailure(int code, String reason) { fail(code, reason); }
    public void onLoadError(int code, String reason) { fail(code, reason); }
    public void reportFailure(int code, String reason) { fail(code, reason); }
    public void failLoad(int code, String reason) { fail(code, reason); }
    public void setEcpm(double value) { setRevenue(value); }
    /** An AdMob paid event: its value in currency units becomes the revenue. */
    public void reportPaidEvent(com.google.android.gms.ads.AdValue value) {
        setRevenue(value.getValueMicros() / 1000000d);
        recordAdInfo(value);
    }
    public void setPrice(double value) { setRevenue(value); }
    public void reportPrice(double value) { setRevenue(value); }
    public void updateRevenue(double value) { setRevenue(value); }
    public void reportRevenue(double value) { setRevenue(value); }

    /** The network's own description of the shown ad (its ad info, paid value, ...), as last reported. */
    public Object networkAdInfo;

    public void recordAdInfo(Object info) { networkAdInfo = info; }
    public void saveAdInfo(Object info) { recordAdInfo(info); }
    public void trackAdInfo(Object info) { recordAdInfo(info); }

    /** What a click on a house ad's view runs, set by the ad's show step. */
    public Runnable clickAction;

    public void setClickAction(Runnable action) { clickAction = action; }
    public void setClickHandler(Runnable action) { setClickAction(action); }

    /** A house ad's video is ready to play: the ad counts as loaded unless it takes it from here. */
    public void onPlayerPrepared() {
        finishLoad();
    }

    /** Sends a house ad's statistic (a show or a click of the given kind) to the SDK server. */
    public void reportStat(Activity activity, int eventType, int action) {
        AdStatEvent event = new AdStatEvent();
        event.placementId = adId;
        event.eventType = eventType;
        event.action = action;
        event.info = platform;
        MainSDK.getInstance().statAd(event);
    }

    public void reportClick(Activity activity, int action) { reportStat(activity, 2, action); }
    public void reportEvent(Activity activity, int action) { reportStat(activity, 1, action); }
    public void reportAdEvent(Activity activity, int action) { reportStat(activity, 1, action); }

    /** Messages of a subclass's failure: the platform, then the reason. */
    public String buildMessage(String reason) {
        return platform + StringDecoder.d(823) + reason;
    }
    public String buildError(String reason) { return buildMessage(reason); }
    public String buildStateMessage(String reason) { return buildMessage(reason); }
    public String failMessage(String reason) { return buildMessage(reason); }
    public String formatMessage(String reason) { return buildMessage(reason); }

    /** Runs a task on the main thread. */
    public void runOnUiThread(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
    /** Hands over the task a click on the shown ad runs. */
    public void postTask(Runnable task) { setClickAction(task); }
    public void postAction(Runnable task) { runOnUiThread(task); }
    public Object adTitle;
    public android.os.Handler handler;
    public Object packageName;
    public String createError(String reason) {
        return buildMessage(reason);
    }
    public Object alsaVioType;
    public Object valueOf(int p0) {
        return null;
    }
    public Object imgUrl;
    public void showError(String reason) { fail(reason); }
    public void handleException(Exception e) { fail(e); }
    public void onPreloadComplete() {
    }
    public void notifyFailure(int code, String reason) { fail(code, reason); }
}
