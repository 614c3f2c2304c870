package com.bytedance.sdk.openadsdk.sensorbridge;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The host of a landing page or playable's sensor bridge: it holds what the SDK tells the page
 * about itself and the ad (set when the page is made), answers the page's queries from that and
 * from the page's own lifecycle, hands sensor readings and other events to its event listener,
 * and passes the page's reports, errors, skip and close to its JS callback. The page reaches it
 * through the SensorJsBridge it owns.
 */
public class BridgeHost {

    private static final String TAG = "BridgeHost";

    private final Context context;
    private final WebView webView;
    private final JsEventListener eventListener;
    private final JsCallback jsCallback;
    private final SensorJsBridge sensorBridge;

    private final Map<String, String> params = new HashMap<>();
    private String adKey;
    private String appId;
    private String sdkVersion;
    private String platformName;
    private String deviceId;
    private String tag;
    private JSONObject globalData = new JSONObject();
    private JSONObject materialData = new JSONObject();
    private boolean landingPage;
    private boolean active;
    private boolean paused;
    private int playableType;
    private int endCardType;
    private int renderType;

    private boolean ready;
    private boolean loaded;
    private boolean started;
    private boolean ended;
    private boolean muted;
    private JSONObject lastData;

    // The landing page's own record (precache.LandingPageState reports it through getBridgeInfo); its keys are this
    // class's own plain names (the tree holds none).
    private int capabilities;
    private int cacheState;
    private int loadState;
    private boolean loadFailed;
    private boolean viewVisible;
    private boolean autoPlay;
    private int interceptRequests;
    private int interceptHits;
    private JSONObject lastError;

    private BridgeHost(Context context, WebView webView, JsEventListener eventListener, JsCallback jsCallback) {
        this.context = context;
        this.webView = webView;
        this.eventListener = eventListener;
        this.jsCallback = jsCallback;
        this.sensorBridge = new SensorJsBridge(this);
    }

    public static BridgeHost create(Context context, WebView webView, JsEventListener eventListener, JsCallback jsCallback) {
        return new BridgeHost(context, webView, eventListener, jsCallback);
    }

    public Context getContext() {
        return context;
    }

    public JsCallback getJsCallback() {
        return jsCallback;
    }

    /** The names the page may call. */
    public Set<String> getHandlerNames() {
        return sensorBridge.getHandlerNames();
    }

    /** Runs one page call by its handler name. */
    public JSONObject invokeHandler(String name, JSONObject request) {
        return sensorBridge.dispatch(name, request);
    }

    /** Sensors stop once the page is gone. */
    public void destroy() {
        sensorBridge.unregisterListeners();
    }

    public void sendEvent(String eventName, JSONObject data) {
        if (eventListener != null) {
            eventListener.onEvent(eventName, data);
        }
    }

    /** The page failed, or went silent (see WatchdogTimer). */
    public void onError(int code, String message) {
        if (jsCallback != null) {
            jsCallback.onError(code, message);
        }
    }

    public BridgeHost setAdKey(String adKey) {
        this.adKey = adKey;
        return this;
    }

    public BridgeHost setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public BridgeHost setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    public BridgeHost setPlatformName(String platformName) {
        this.platformName = platformName;
        return this;
    }

    public BridgeHost setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public BridgeHost setGlobalData(JSONObject globalData) {
        this.globalData = globalData == null ? new JSONObject() : globalData;
        return this;
    }

    public BridgeHost setMaterialData(JSONObject materialData) {
        this.materialData = materialData == null ? new JSONObject() : materialData;
        return this;
    }

    public BridgeHost setLandingPage(boolean landingPage) {
        this.landingPage = landingPage;
        return this;
    }

    public BridgeHost setActive(boolean active) {
        this.active = active;
        return this;
    }

    public BridgeHost setPaused(boolean paused) {
        this.paused = paused;
        return this;
    }

    public BridgeHost setPlayableType(int playableType) {
        this.playableType = playableType;
        return this;
    }

    public BridgeHost setEndCardType(int endCardType) {
        this.endCardType = endCardType;
        return this;
    }

    public BridgeHost addParam(String key, String value) {
        if (key != null) {
            params.put(key, value);
        }
        return this;
    }

    public BridgeHost setRenderType(int renderType) {
        this.renderType = renderType;
        return this;
    }

    public BridgeHost setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public String getHostName() {
        return platformName;
    }

    public String getHostVersion() {
        return sdkVersion;
    }

    public String getHostId() {
        return appId;
    }

    public int getHostType() {
        return playableType;
    }

    public String getHostChannel() {
        return tag;
    }

    public Map<String, String> getExtraParams() {
        return params;
    }

    /** The data the SDK gives the page (its links), a copy the page's answer may add to. */
    public JSONObject getExtraInfo() throws JSONException {
        return copy(globalData);
    }

    /** The level the page's owner reports. */
    public ActionState getLevel() {
        return jsCallback == null ? ActionState.NONE : jsCallback.getState();
    }

    /** The page's size in px. */
    public JSONObject getDimension() throws JSONException {
        JSONObject size = new JSONObject();
        size.put("width", webView == null ? 0 : webView.getWidth());
        size.put("height", webView == null ? 0 : webView.getHeight());
        return size;
    }

    /** What the page is and shows: its ad key, kinds and device. */
    public JSONObject getPropertyInfo() throws JSONException {
        JSONObject info = new JSONObject();
        info.put("adKey", adKey);
        info.put("deviceId", deviceId);
        info.put("landingPage", landingPage);
        info.put("playableType", playableType);
        info.put("endCardType", endCardType);
        info.put("renderType", renderType);
        return info;
    }

    /** Whether the page is shown and running. */
    public JSONObject getStateInfo() throws JSONException {
        JSONObject info = new JSONObject();
        info.put("active", active);
        info.put("paused", paused);
        info.put("muted", muted);
        return info;
    }

    /** How far the page has come: ready, loaded, started, ended. */
    public JSONObject getStatusInfo() throws JSONException {
        JSONObject info = new JSONObject();
        info.put("ready", ready);
        info.put("loaded", loaded);
        info.put("started", started);
        info.put("ended", ended);
        return info;
    }

    /** The ad's material the page shows. */
    public JSONObject getDataInfo() throws JSONException {
        return copy(materialData);
    }

    /** Both the material and the page's data. */
    public JSONObject getDetailInfo() throws JSONException {
        JSONObject info = copy(materialData);
        Iterator<String> keys = globalData.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            info.put(key, globalData.get(key));
        }
        return info;
    }

    /** The last data the page reported, under the result key, which is absent until it reports. */
    public JSONObject getResultInfo() throws JSONException {
        JSONObject info = new JSONObject();
        info.putOpt(com.SigL360.d(1335), lastData);
        return info;
    }

    /** Who hosts the page: app, SDK and platform. */
    public JSONObject getConfigInfo() throws JSONException {
        JSONObject info = new JSONObject();
        info.put("appId", appId);
        info.put("sdkVersion", sdkVersion);
        info.put("platform", platformName);
        return info;
    }

    /** The page's data for each key the request names (all of it for no keys). */
    public JSONObject queryInfo(JSONObject request) throws JSONException {
        return pick(globalData, request);
    }

    /** The material for each key the request names (all of it for no keys). */
    public JSONObject requestInfo(JSONObject request) throws JSONException {
        return pick(materialData, request);
    }

    public void notifyReady() {
        ready = true;
    }

    public void notifyLoaded() {
        loaded = true;
    }

    public void notifyStart() {
        started = true;
        paused = false;
    }

    public void notifyPause() {
        paused = true;
    }

    public void notifyResume() {
        paused = false;
    }

    public void notifyStop() {
        started = false;
    }

    /** The page ended: its owner closes it. */
    public void notifyEnd() {
        ended = true;
        if (jsCallback != null) {
            jsCallback.onClose();
        }
    }

    /** The user skipped: the owner goes back to its start. */
    public void notifySkip() {
        if (jsCallback != null) {
            jsCallback.onReset();
        }
    }

    public void notifyMute() {
        muted = true;
    }

    public void notifyUnmute() {
        muted = false;
    }

    public void sendLog(String message, JSONObject payload) {
        Log.i(TAG, message + (payload == null ? "" : " " + payload));
    }

    public void reportEvent(JSONObject request) {
        report(request);
    }

    public void reportClick(JSONObject request) {
        report(request);
    }

    public void reportProgress(JSONObject request) {
        report(request);
    }

    public void reportState(JSONObject request) {
        report(request);
    }

    public void reportData(JSONObject request) {
        lastData = request;
        report(request);
    }

    /** The page's error goes to the owner with its code and message. */
    public void reportError(JSONObject request) {
        if (jsCallback != null && request != null) {
            jsCallback.onError(request.optInt("code"), request.optString("message"));
        }
    }

    /** A report the owner may take over; otherwise it is handed on as data. */
    private void report(JSONObject request) {
        if (jsCallback != null && request != null && !jsCallback.onInterceptJson(request)) {
            jsCallback.onData(request);
        }
    }

    private static JSONObject copy(JSONObject source) throws JSONException {
        return new JSONObject(source.toString());
    }

    private static JSONObject pick(JSONObject source, JSONObject request) throws JSONException {
        if (request == null || request.length() == 0 || !request.has("keys")) {
            return copy(source);
        }
        JSONObject out = new JSONObject();
        for (int i = 0; i < request.getJSONArray("keys").length(); i++) {
            String key = request.getJSONArray("keys").optString(i);
            out.putOpt(key, source.opt(key));
        }
        return out;
    }

    /** How far the page has come, as one number: 0 not ready, 1 ready, 2 loaded, 3 started, 4 ended (report.WebViewTracker sends it with its load reports). */
    public int getState() {
        return ended ? 4 : started ? 3 : loaded ? 2 : ready ? 1 : 0;
    }

    public void setCapabilities(int capabilities) {
        this.capabilities = capabilities;
    }

    /** How much of the page the resource cache can serve (core.web.intercept.ResourceInterceptor.getCacheState). */
    public void setCacheState(int cacheState) {
        this.cacheState = cacheState;
    }

    /** 1 loaded, 2 failed, 3 failed to load its content, 4 failed in another way (LandingPageState.finish). */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    public void setLoadFailed(boolean loadFailed) {
        this.loadFailed = loadFailed;
    }

    public void setViewVisible(boolean viewVisible) {
        this.viewVisible = viewVisible;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** The page's view is shown and its content starts. */
    public void startRender() {
        notifyStart();
    }

    /** The page knows its ad: it is ready for the page's calls. */
    public void onAdKeyReady(String adKey) {
        setAdKey(adKey);
        notifyReady();
    }

    public void onPageFinished(String url) {
        notifyLoaded();
    }

    public void onReceivedError(int code, String description, String failingUrl) {
        lastError = new JSONObject();
        try {
            lastError.put("code", code);
            lastError.put("description", description);
            lastError.put("url", failingUrl);
        } catch (JSONException ignored) {
        }
    }

    public void onReceivedHttpError(boolean isMainFrame, String url, int statusCode) {
        onReceivedError(statusCode, isMainFrame ? "main_frame" : "sub_frame", url);
    }

    public void onInterceptStart(String url) {
        interceptRequests++;
    }

    public void onInterceptHit(String url) {
        interceptHits++;
    }

    /** The page's record as one object: how far it came, how it loaded and what the cache served. */
    public JSONObject getBridgeInfo() throws JSONException {
        JSONObject info = new JSONObject();
        info.put("state", getState());
        info.put("load_state", loadState);
        info.put("load_failed", loadFailed);
        info.put("cache_state", cacheState);
        info.put("capabilities", capabilities);
        info.put("view_visible", viewVisible);
        info.put("auto_play", autoPlay);
        info.put("intercept_requests", interceptRequests);
        info.put("intercept_hits", interceptHits);
        info.putOpt("error", lastError);
        return info;
    }
}
