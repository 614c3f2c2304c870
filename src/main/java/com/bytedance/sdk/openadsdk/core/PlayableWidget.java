package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

import com.bytedance.sdk.component.adexpress.render.RenderResultListener;
import com.bytedance.sdk.component.icm.NativeWebView;
import com.bytedance.sdk.component.nb.BridgeBuilder2;
import com.bytedance.sdk.openadsdk.audio.ActionState;
import com.bytedance.sdk.openadsdk.core.interaction.InteractionListener;
import com.bytedance.sdk.openadsdk.core.landing.listener.WebTouchListener;
import com.bytedance.sdk.openadsdk.core.model.AdList;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

import com.bytedance.sdk.openadsdk.report.AdEventReporter;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The ad view (a playable or its player) that the page's bridge handlers drive: events, seeking,
 * dislike, a trigger, and requests for more ads. The view that shows the ad extends it (core.BridgeHost);
 * the landing page of precache.LandingPageState makes one for its page and sets what it shows. A bare
 * widget answers no page call.
 */
public class PlayableWidget {

    /** One page event handed on: its type, its name and its parameters. */
    public static class BridgeMessage {
        public String type;
        public String name;
        public JSONObject params;
    }

    /** The load of the widget's page: stopped once the page is over, and whether the user skipped it. */
    public static class LoadController {
        private final NativeWebView webView;
        private boolean skipped;

        LoadController(NativeWebView webView) {
            this.webView = webView;
        }

        public void stop() {
            if (webView.getWebView() != null) {
                webView.getWebView().stopLoading();
            }
        }

        public void setSkipped(boolean skipped) {
            this.skipped = skipped;
        }

        public boolean isSkipped() {
            return skipped;
        }
    }

    protected final Context context;
    protected NativeWebView webView;
    private NativeWebView contentWebView;
    private LoadController loadController;
    private AdModel adModel;
    private JSONObject adJson;
    private String targetUrl;
    private String sourceUrl;
    private int slotType;
    private String placementId;
    private String tag;
    private Map<String, Object> params;
    private AdEventReporter eventReporter;
    private WebTouchListener webTouchListener;
    private BridgeBuilder2 bridge;
    private boolean closed;
    private RenderResultListener renderResultListener;
    private InteractionListener interactionListener;

    public PlayableWidget(Context context) {
        this.context = context;
    }

    public PlayableWidget setWebView(NativeWebView webView) {
        this.webView = webView;
        this.loadController = webView == null ? null : new LoadController(webView);
        return this;
    }

    public PlayableWidget setAdModel(AdModel adModel) {
        this.adModel = adModel;
        return this;
    }

    public PlayableWidget setAdJson(JSONObject adJson) {
        this.adJson = adJson;
        return this;
    }

    public PlayableWidget setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public PlayableWidget setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
        return this;
    }

    public PlayableWidget setSlotType(int slotType) {
        this.slotType = slotType;
        return this;
    }

    public PlayableWidget setPlacementId(String placementId) {
        this.placementId = placementId;
        return this;
    }

    public PlayableWidget setContentWebView(NativeWebView contentWebView) {
        this.contentWebView = contentWebView;
        return this;
    }

    public PlayableWidget setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public PlayableWidget setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    public PlayableWidget setEventReporter(AdEventReporter eventReporter) {
        this.eventReporter = eventReporter;
        return this;
    }

    /*
     * For the ad's web renderer (core.ekn.hkl.bjc): the renderer that hears the page's render result, and the
     * listener of the close the page asks for. Held only: the page's render and close bridge calls are absent.
     */
    public PlayableWidget setRenderResultListener(RenderResultListener renderResultListener) {
        this.renderResultListener = renderResultListener;
        return this;
    }

    public void setInteractionListener(InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public void setWebTouchListener(WebTouchListener webTouchListener) {
        this.webTouchListener = webTouchListener;
    }

    /** The page's JS bridge, once one is built over it (null until then: the handlers then have nowhere to go). */
    public BridgeBuilder2 getBridge() {
        return bridge;
    }

    public LoadController getLoadController() {
        return loadController;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    /** Ready while it has its page and has not been closed. */
    public boolean isReady() {
        return webView != null && !closed;
    }

    /** An event of the page's sensor bridge goes to its reporter as a message. */
    public void onJsEvent(String eventName, JSONObject data) {
        if (eventReporter != null) {
            eventReporter.reportMessage(eventName);
        }
    }

    /** Lets go of the page and its bridge. */
    public void destroy() {
        if (bridge != null) {
            bridge.release();
            bridge = null;
        }
        closed = true;
        webView = null;
        loadController = null;
    }

    public JSONObject handleMessage(BridgeMessage message, int source) throws Exception {
        return null;
    }

    public AdModel getAdModel() {
        return adModel;
    }

    /** Whether the ad view can still take the page's calls (AdWebViewClient keeps a failed navigation in the page then). */
    public boolean isAvailable() {
        return webView != null;
    }

    public void seekTo(long positionMs) {
    }

    public void dislike(JSONObject params) {
    }

    /** The page's trigger: its playable listener hears it (the reward screen then presses its action button). */
    public void trigger() {
        if (playableListener != null) {
            playableListener.onTrigger();
        }
    }

    public void requestAdList(JSONObject params, ActionState callback) {
    }

    /** The ads of a list as the page reads them, one JSON object each. */
    public static JSONArray toJsonArray(AdList adList) {
        JSONArray array = new JSONArray();
        if (adList != null) {
            for (AdModel ad : adList.getAds()) {
                array.put(ad.toJson(false));
            }
        }
        return array;
    }

    /**
     * The host app as a page reads it: its package, name, version and the SDK's app id. The tree
     * names none of these keys, so they are this interface's own.
     */
    public static void fillHostInfo(JSONObject host) throws org.json.JSONException {
        android.content.Context context = AppContext.getContext();
        host.put("package_name", context == null ? "" : context.getPackageName());
        host.put("app_name", AdConfigManager.getInstance().getAppName());
        host.put("version_name", AdConfigManager.getInstance().getVersionName());
        host.put("version_code", AdConfigManager.getInstance().getVersionCode());
        host.put("app_id", AdConfigManager.getInstance().getConfigId());
    }

    /** The ad's extra values (AdModel.getExtra) copied into the given object. */
    public static void fillExtraInfo(JSONObject extra, AdModel adModel) throws org.json.JSONException {
        JSONObject source = adModel == null ? null : adModel.getExtra();
        if (source == null) {
            return;
        }
        java.util.Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            extra.put(key, source.get(key));
        }
    }

    /**
     * The ad's own fields, as the page gets them: the ad's JSON without the SDK's state (the report
     * builder of core.template puts its ad's toJson(false) where this one's result goes, with the
     * session id beside it under the same key).
     */
    public static JSONObject buildAdInfo(AdModel adModel) {
        return adModel.toJson(false);
    }

    /*
     * For component.reward.countdown.RewardWebController, the reward screen's end card page: what it hands
     * the widget beside the page (its size, the screen's reward listener, action button and sensor bridge host, the
     * page's pause and resume, and its listeners), whether the page's address was verified and whether it shows.
     * The page's bridge that would call most of them is absent: they are held for it; trigger and resume act.
     */

    /** The page's size, as the screen measures it. */
    public interface SizeProvider {
        int getHeight();

        int getWidth();
    }

    /** Pauses and resumes the page's view. */
    public interface PageController {
        void pause();

        void resume();
    }

    /** The reward screen as the page reaches it: the reward verified, an action (a download) and a click. */
    public interface RewardListener {
        void onRewardVerify();

        void onDownload();

        void onClick();
    }

    /** The page's playable: its trigger, and the result of its load. */
    public interface PlayableListener {
        void onTrigger();

        void onLoadResult(boolean success, int errorCode, String message);
    }

    /** The page opened the ad's action. */
    public interface ActionListener {
        void onAction();
    }

    /** The page finished the reward. */
    public interface FinishListener {
        void onFinish();
    }

    private SizeProvider sizeProvider;
    private PageController pageController;
    private RewardListener rewardListener;
    private PlayableListener playableListener;
    private ActionListener actionListener;
    private FinishListener finishListener;
    private android.view.View clickView;
    private com.bytedance.sdk.openadsdk.sensorbridge.BridgeHost bridgeHost;
    private boolean urlVerified;
    private boolean visible;

    public PlayableWidget setSizeProvider(SizeProvider sizeProvider) {
        this.sizeProvider = sizeProvider;
        return this;
    }

    public void setPageController(PageController pageController) {
        this.pageController = pageController;
    }

    public void setRewardListener(RewardListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    public PlayableWidget setPlayableListener(PlayableListener playableListener) {
        this.playableListener = playableListener;
        return this;
    }

    public PlayableWidget setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    public PlayableWidget setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
        return this;
    }

    public PlayableWidget setClickView(android.view.View clickView) {
        this.clickView = clickView;
        return this;
    }

    public PlayableWidget setBridgeHost(com.bytedance.sdk.openadsdk.sensorbridge.BridgeHost bridgeHost) {
        this.bridgeHost = bridgeHost;
        return this;
    }

    public void setUrlVerified(boolean urlVerified) {
        this.urlVerified = urlVerified;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** Resumes the page's view when the screen comes back. */
    public void resume() {
        if (webView != null) {
            webView.onResume();
        }
    }
}
