/*
 * Builds and runs one ad landing page inside a given FrameLayout. The page is a NativeWebView with
 * a ClickAreaView over it and, when the ad has one, an EndCardView on top, all filling the
 * container. The constructor wires these parts in a fixed order: views, PlayableWidget,
 * BridgeHost, then the web clients, because each step reads fields the earlier ones set. attach
 * loads the target URL. Web view callbacks and the bridge's onError lead to finish, which records
 * completed and errored once and notifies the state, complete and landing listeners. show makes
 * the page visible at most once. destroy releases the bridge, web view and widget, and keeps a
 * stack trace so that a later show can report it.
 */
package com.bytedance.sdk.openadsdk.precache;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.StringDecoder;
import com.bytedance.sdk.component.nb.BridgeBuilder2;
import com.bytedance.sdk.component.nb.bjc;
import com.bytedance.sdk.component.nb.bme;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bytedance.sdk.component.icm.NativeWebView;
import com.bytedance.sdk.openadsdk.audio.LandingListener;
import com.bytedance.sdk.openadsdk.common.SdkInfo;
import com.bytedance.sdk.openadsdk.core.AdConfigManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.PlayableWidget;
import com.bytedance.sdk.openadsdk.core.icm.payload.AdJsonBuilder;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdModelUtils;
import com.bytedance.sdk.openadsdk.core.web.intercept.ResourceInterceptor;
import com.bytedance.sdk.openadsdk.core.landing.listener.WebTouchListener;
import com.bytedance.sdk.openadsdk.core.render.AdClickListener;
import com.bytedance.sdk.openadsdk.core.widget.ClickAreaView;
import com.bytedance.sdk.openadsdk.core.widget.EndCardView;
import com.bytedance.sdk.openadsdk.core.widget.web.AdWebViewClient;
import com.bytedance.sdk.openadsdk.core.widget.web.BaseWebChromeClient;
import com.bytedance.sdk.openadsdk.core.widget.web.WebViewSettings;
import com.bytedance.sdk.openadsdk.report.AdEventReporter;
import com.bytedance.sdk.openadsdk.report.EventReporter;
import com.bytedance.sdk.openadsdk.sensorbridge.BridgeHost;
import com.bytedance.sdk.openadsdk.sensorbridge.BridgeLogger;
import com.bytedance.sdk.openadsdk.sensorbridge.DeviceCapabilities;
import com.bytedance.sdk.openadsdk.sensorbridge.JsCallback;
import com.bytedance.sdk.openadsdk.sensorbridge.JsEventListener;
import com.bytedance.sdk.openadsdk.sensorbridge.ActionState;
import com.bytedance.sdk.openadsdk.report2.ApiTask;
import com.bytedance.sdk.openadsdk.report2.ReportManager;
import com.bytedance.sdk.openadsdk.gl.report.ApiResponse;
import com.bytedance.sdk.openadsdk.gl.report.ReportBuilder;
import com.bytedance.sdk.openadsdk.gl.request.EventParams;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.bytedance.sdk.openadsdk.utils.UserAgentUtils;
import com.bytedance.sdk.openadsdk.utils.WebViewUtils;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class LandingPageState {

    /**
     * Stays null until setClickListener, which also passes the listener to the end card's download
     * button and to the click area.
     */
    private AdClickListener    clickListener;
    private LandingListener    landingListener;
    private StateListener      stateListener;
    private CompleteListener   completeListener;
    /**
     * Starts true and is never set back. Any main-frame load error, main-frame HTTP error or
     * bridge error clears it. onPageFinishedInternal calls finish(0, 0) only while it is still
     * true.
     */
    private boolean            pageOk        = true;
    /**
     * show sets this once through getAndSet. pause, resume and finish change the bridge's paused
     * flag only after it is set, and finish's posted report is sent only once it is set.
     */
    private AtomicBoolean      started       = new AtomicBoolean(false);
    private AtomicBoolean      stopped       = new AtomicBoolean(false);
    /**
     * Set at the start of finish's first call. It blocks every later finish call, and it is read
     * by show, isCompleted and isCached. It is volatile because web view and bridge callbacks may
     * set it off the thread that calls show.
     */
    private volatile boolean   completed;
    /**
     * Set only by finish, when the state is 1, 2 or 3. Once set, the finish path shows the click
     * area instead of calling onReady.
     */
    private volatile boolean   errored;
    /**
     * Holds the state value that finish received, not finish's errorCode argument. show passes it
     * to the state listener when the page finished before it was shown.
     */
    private int                errorCode;
    /**
     * The size of the ad's resource list, or 0 when the ad, its resource info or the list is null.
     * initPlayable puts it into the playable's extra JSON.
     */
    private int                resourceCount = 0;

    private BridgeHost         bridgeHost;
    /**
     * Created in initViews and set to null by destroy. show uses that null to choose between
     * making the view visible and sending a report.
     */
    protected NativeWebView    webView;
    private PlayableWidget     playable;
    private ClickAreaView      clickArea;
    private EndCardView        endCard;

    private final Context      context;
    private final AdModel      adModel;
    private final FrameLayout  container;
    /**
     * Computed once from adModel. It goes to the bridge, to the web view in attach, and into
     * finish's report.
     */
    private final String       adKey;
    private final int          index;
    /**
     * The slot type name, replaced by the alternate tag when useAltSlot is true. It must be final
     * before initViews, because the web view, click area, playable and bridge all read it.
     */
    private String             tag;
    private boolean            useAltSlot;
    /**
     * Defaults to 0 through the shorter constructors, and is sent in the playable's extra JSON.
     */
    private int                position;

    /**
     * destroy overwrites this with the time of release, and show's report sends that value.
     */
    private long startTime = 0;
    private ProgressListener progressListener;
    private com.bytedance.sdk.openadsdk.component.reward.countdown.RewardTracker rewardTracker;
    /**
     * Null until destroy fills it with the current thread's stack, one element per entry,
     * separated by a decoded separator string.
     */
    private StringBuilder stackTrace;

    /**
     * Delegates with useAltSlot false and position 0.
     */
    public LandingPageState(Context context, AdModel ad, int index, boolean flag, FrameLayout container) {
        this(context, ad, index, flag, container, false);
    }

    /**
     * Delegates with position 0.
     */
    public LandingPageState(Context context, AdModel ad, int index, boolean flag, FrameLayout container, boolean useAltSlot) {
        this(context, ad, index, flag, container, useAltSlot, 0);
    }

    /**
     * The flag argument is passed to initBridge, which uses it for the bridge's initial active
     * state.
     */
    public LandingPageState(Context context, AdModel ad, int index, boolean flag, FrameLayout container, boolean useAltSlot, int position) {
        this.context = context;
        this.adModel = ad;
        this.position = position;
        if (ad != null && ad.getResourceInfo() != null && ad.getResourceInfo().getResourceList() != null) {
            resourceCount = ad.getResourceInfo().getResourceList().size();
        }
        this.index = index;
        this.tag = AdUtils.slotTypeName(ad.getAdSlot().getDurationSlotType());
        // nativeType is derived from the tag before useAltSlot replaces it. The playable's slot
        // type and the alternate tag both come from this original slot.
        int nativeType = AdUtils.getSlotForTag(tag);
        this.useAltSlot = useAltSlot;
        if (useAltSlot) {
            tag = AdUtils.getAltTag(nativeType);
        }
        this.adKey = AdModelUtils.getAdKey(adModel);
        this.container = container;
        // The order of these four calls matters. initPlayable hands the new webView to the widget.
        // initBridge reads webView and the widget's bridge. setupWebView installs clients that
        // refer to the playable.
        initViews(container);
        initPlayable(nativeType);
        initBridge(flag);
        setupWebView();
    }

    /**
     * Installs the web view client and chrome client, then applies fixed settings. Page events go
     * through these clients to BridgeHost, finish, the end card and the progress listener.
     */
    private void setupWebView() {
        this.webView.setWebViewClient(new AdWebViewClient(AppContext.get(), playable, adModel.getTargetUrl(), null, true) {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // Each loaded resource is also reported to CreativeInfoManager, after the base
                // client has handled it.
                CreativeInfoManager.onResourceLoaded(StringDecoder.d(583), view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Logger.d(StringDecoder.d(75592));
                StringDecoder.d(583);
                CreativeInfoManager.onWebViewPageFinished(StringDecoder.d(583), view, url);
                // This override does not call super itself. onPageFinishedInternal does that, then
                // runs the bridge and finish logic.
                onPageFinishedInternal(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int code, String description, String failingUrl) {
                super.onReceivedError(view, code, description, failingUrl);
                // This older callback carries no request object, so every error it reports clears
                // pageOk and is forwarded to the bridge with the current cache state.
                LandingPageState.this.pageOk = false;
                if (LandingPageState.this.bridgeHost != null) {
                    LandingPageState.this.bridgeHost.setCacheState(ResourceInterceptor.getInstance().getCacheState(LandingPageState.this.adModel));
                    LandingPageState.this.bridgeHost.onReceivedError(code, description, failingUrl);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of subresources such as images or scripts are ignored. Only a
                // main-frame failure marks the page as failed.
                if (!request.isForMainFrame()) {
                    return;
                }
                LandingPageState.this.pageOk = false;
                // The cache state is refreshed before the error is passed on, so the bridge
                // reports it together with the error. A null error still clears pageOk but sends
                // nothing to the bridge.
                if (LandingPageState.this.bridgeHost != null && error != null) {
                    LandingPageState.this.bridgeHost.setCacheState(ResourceInterceptor.getInstance().getCacheState(LandingPageState.this.adModel));
                    LandingPageState.this.bridgeHost.onReceivedError(error.getErrorCode(), String.valueOf(error.getDescription()), String.valueOf(request.getUrl()));
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
                super.onReceivedHttpError(view, request, response);
                // HTTP errors count only for the main frame. For example, a 404 on an image leaves
                // pageOk true, while a 500 on the page itself clears it.
                if (request.isForMainFrame()) {
                    LandingPageState.this.pageOk = false;
                    if (LandingPageState.this.bridgeHost != null) {
                        LandingPageState.this.bridgeHost.setCacheState(ResourceInterceptor.getInstance().getCacheState(LandingPageState.this.adModel));
                        // The first argument is always true here, since this branch runs only for
                        // main-frame requests.
                        LandingPageState.this.bridgeHost.onReceivedHttpError(request.isForMainFrame(), request.getUrl().toString(), response.getStatusCode());
                    }
                }
            }

            // The bridge hears every page finish. finish(0, 0) and the success event run only if
            // no main-frame error cleared pageOk first. For example, a page whose main request
            // returned 404 gets no success finish from this path.
            public void onPageFinishedInternal(WebView view, String url) {
                super.onPageFinished(view, url);
                if (LandingPageState.this.bridgeHost != null) {
                    LandingPageState.this.bridgeHost.onPageFinished(url);
                }
                if (LandingPageState.this.pageOk) {
                    LandingPageState.this.finish(0, 0);
                    EventReporter.report(System.currentTimeMillis(), LandingPageState.this.adModel, LandingPageState.this.tag, StringDecoder.d(53316));
                }
            }

            // Serves a cached response from ResourceInterceptor when the ad has a non-empty code
            // id. Otherwise, on a cache miss or on any Throwable, it falls back to the base
            // client, so a failed lookup never stops the request. The bridge hears every lookup
            // start and every hit.
            public WebResourceResponse shouldInterceptRequestInternal(WebView view, String url) {
                try {
                    if (LandingPageState.this.adModel.getCodeInfo() != null && !TextUtils.isEmpty(LandingPageState.this.adModel.getCodeInfo().getCodeId())) {
                        if (LandingPageState.this.bridgeHost != null) {
                            LandingPageState.this.bridgeHost.onInterceptStart(url);
                        }
                        String adKey = AdModelUtils.getAdKey(LandingPageState.this.adModel);
                        String codeId = LandingPageState.this.adModel.getCodeInfo().getCodeId();
                        // A null result means a cache miss for this code id, ad key and URL.
                        WebResourceResponse response = ResourceInterceptor.getInstance().intercept(codeId, adKey, url);
                        if (response != null) {
                            if (LandingPageState.this.bridgeHost != null) {
                                LandingPageState.this.bridgeHost.onInterceptHit(url);
                            }
                            return response;
                        }
                        return super.shouldInterceptRequest(view, url);
                    }
                    return super.shouldInterceptRequest(view, url);
                } catch (Throwable e) {
                    return super.shouldInterceptRequest(view, url);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // This request-based overload asks only the base client. Only the URL-based
                // overload below consults ResourceInterceptor. Either way, the response passes
                // through CreativeInfoManager, which may observe it and returns the response that
                // is used.
                WebResourceResponse response = super.shouldInterceptRequest(view, request);
                return CreativeInfoManager.onWebViewResponseWithHeaders(StringDecoder.d(583), view, request, response);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Logger.d(StringDecoder.d(75593));
                StringDecoder.d(583);
                // The cache lookup runs first. Then CreativeInfoManager sees whatever response
                // resulted, including null on a miss.
                WebResourceResponse response = shouldInterceptRequestInternal(view, url);
                return CreativeInfoManager.onWebViewResponse(StringDecoder.d(583), view, url, response);
            }
        });
        this.webView.setWebChromeClient(new BaseWebChromeClient(this.playable) {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress reaches the end card only while it is visible. The end card is visible
                // only after show has displayed it for a page that had not finished.
                if (LandingPageState.this.endCard != null && LandingPageState.this.endCard.getVisibility() == View.VISIBLE) {
                    LandingPageState.this.endCard.setProgress(newProgress);
                }
                // The field is read once into a local, so setting the listener to null between the
                // check and the call cannot cause a NullPointerException.
                ProgressListener listener = LandingPageState.this.progressListener;
                if (listener != null) {
                    listener.onProgress(newProgress);
                }
            }
        });
        // Zoom and the web view cache are turned off, so cached content comes only through the
        // shouldInterceptRequest path.
        WebViewSettings.create(this.context).setZoomEnabled(false).setCacheEnabled(false).configure(this.webView.getWebView());
        this.webView.setUserAgentString(UserAgentUtils.getUserAgent(this.webView.getWebView(), 7910));
        // Lets HTTP subresources load inside an HTTPS landing page.
        this.webView.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }

    /**
     * Creates the BridgeHost on the web view and connects its JS events and callbacks to the
     * playable, the event reporter and finish. It then copies the bridge's handlers onto the
     * playable's own bridge. It needs webView and playable to exist already.
     */
    private void initBridge(boolean flag) {
        // Holds the target and source URLs. A failed put is ignored, so the map may be partial but
        // the bridge is still created.
        JSONObject globalMap = new JSONObject();
        try {
            globalMap.put(StringDecoder.d(2984), adModel.getTargetUrl());
            globalMap.put(StringDecoder.d(13764), adModel.getSourceUrl());
        } catch (Throwable e) {
        }
        if (AdConfigManager.getInstance().isDebugEnabled()) {
            BridgeLogger.setLogListener(new BridgeLogger.LogListener() {
            });
        }
        this.bridgeHost = BridgeHost.create(AppContext.get(), this.webView.getWebView(), new JsEventListener() {
            @Override
            public void onEvent(String eventName, JSONObject data) {
                // JS events are dropped when there is no playable.
                if (LandingPageState.this.playable != null) {
                    LandingPageState.this.playable.onJsEvent(eventName, data);
                }
            }
        }, new JsCallback() {
            @Override
            public void onData(JSONObject data) {
                // A null payload becomes an empty object, so getExtraJson never returns null.
                JSONObject data2 = data == null ? new JSONObject() : data;
                EventReporter.reportWithParams(System.currentTimeMillis(), LandingPageState.this.adModel, LandingPageState.this.tag, StringDecoder.d(73005), new EventParams() {
                    @Override
                    public JSONObject getDataJson() {
                        try {
                            JSONObject value = new JSONObject();
                            // The data JSON is built only when the reporter asks for it. It always
                            // carries one flag, plus a second flag for playable ads. A JSON
                            // failure is logged and yields null.
                            value.put(StringDecoder.d(72926), 1);
                            if (LandingPageState.this.adModel.isPlayable()) {
                                value.put(StringDecoder.d(5421), 1);
                            }
                            return value;
                        } catch (JSONException e) {
                            LogUtils2.warn(StringDecoder.d(75591), e.getMessage());
                            return null;
                        }
                    }

                    @Override
                    public JSONObject getExtraJson() {
                        return data2;
                    }
                });
            }

            @Override
            public void onError(int state, String description) {
                LandingPageState.this.pageOk = false;
                if (state == 2 || state == 3 || state == 4) {
                    LandingPageState.this.finish(2, state);
                } else if (state == 5) {
                    LandingPageState.this.finish(3, state);
                } else {
                    LandingPageState.this.finish(1, 0);
                }
            }

            @Override
            public void onReset() {
                if (LandingPageState.this.playable.getLoadController() != null) {
                    LandingPageState.this.playable.getLoadController().setSkipped(true);
                }
            }

            @Override
            public void onClose() {
                // Marks the playable as closed before telling the landing listener, so the
                // listener sees the closed state.
                LandingPageState.this.playable.setClosed(true);
                if (LandingPageState.this.landingListener != null) {
                    LandingPageState.this.landingListener.onClose();
                }
            }

            @Override
            public ActionState getState() {
                String tier = SdkInfo.getTier();
                int match = -1;
                // This is a string switch. The hash case only narrows the candidates, and equals
                // confirms the match because different strings can share a hash code. An unmatched
                // tier yields ActionState.OTHER.
                switch (tier.hashCode()) {
                    case 1653:
                        if (tier.equals(StringDecoder.d(7741))) {
                            match = 0;
                        }
                        break;
                    case 1684:
                        if (tier.equals(StringDecoder.d(7740))) {
                            match = 1;
                        }
                        break;
                    case 1715:
                        if (tier.equals(StringDecoder.d(7739))) {
                            match = 2;
                        }
                        break;
                    case 1746:
                        if (tier.equals(StringDecoder.d(7738))) {
                            match = 3;
                        }
                        break;
                    case 3649301:
                        if (tier.equals(StringDecoder.d(494))) {
                            match = 4;
                        }
                        break;
                    default:
                        break;
                }
                // The index from the first switch picks the level. The default case also covers
                // the -1 left by a hash match whose equals check failed.
                switch (match) {
                    case 0:
                        return ActionState.LEVEL_1;
                    case 1:
                        return ActionState.LEVEL_2;
                    case 2:
                        return ActionState.LEVEL_3;
                    case 3:
                        return ActionState.LEVEL_4;
                    case 4:
                        return ActionState.LEVEL_5;
                    default:
                        return ActionState.OTHER;
                }
            }
        });
        // One builder chain configures the bridge. The bridge starts unpaused as a landing page,
        // its active state comes from the constructor's flag, and both the playable type and the
        // end card type use the same playable type value.
        this.bridgeHost.setAdKey(this.adKey).setAppId(SdkInfo.getAppId(AppContext.get())).setSdkVersion(SdkInfo.getSdkVersion()).setPlatformName(SdkInfo.getPlatformName()).setDeviceId(SdkInfo.getDeviceId()).setGlobalData(globalMap).setMaterialData(AdModelUtils.getMaterialData(this.adModel)).setLandingPage(true).setActive(flag).setPaused(false).setPlayableType(AdModelUtils.getPlayableType(this.adModel)).setEndCardType(AdModelUtils.getPlayableType(this.adModel)).addParam(StringDecoder.d(67843), SdkInfo.getBridgeType()).setRenderType(AdModelUtils.getRenderType(this.adModel)).setTag(this.tag);
        this.bridgeHost.setCapabilities(DeviceCapabilities.collect(context));
        // Every handler name except four excluded names is registered on the playable's bridge.
        // Each registered handler forwards its call to BridgeHost.invokeHandler. When the playable
        // has no bridge, no handler is registered.
        Set<String> handlers = this.bridgeHost.getHandlerNames();
        // The handlers hold the BridgeHost only weakly, so registering them on the playable's
        // bridge does not keep it alive. Once it has been collected, each handler returns null.
        final WeakReference<BridgeHost> weakBridgeSdk = new WeakReference<>(this.bridgeHost);
        for (String name : handlers) {
            if (!StringDecoder.d(14037).equals(name) && !StringDecoder.d(2525).equals(name) && !StringDecoder.d(67770).equals(name) && !StringDecoder.d(14038).equals(name)) {
                BridgeBuilder2 bridge = this.playable.getBridge();
                if (bridge != null) {
                    bridge.addHandler(name, new bjc<JSONObject, JSONObject>() {
                        @Override
                        public JSONObject nb(String method, JSONObject value, bme jsMessage) {
                            try {
                                BridgeHost sdk = weakBridgeSdk.get();
                                if (sdk == null) {
                                    return null;
                                }
                                // Any Throwable from the bridge call becomes a null result, so the
                                // JS side gets an empty reply.
                                return sdk.invokeHandler(nb(), value);
                            } catch (Throwable e) {
                                return null;
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Creates the PlayableWidget and gives it the web view, the ad, the URLs, the slot type and
     * the placement. It also gets an ad JSON that embeds the resource version, the position and
     * the resource count.
     */
    private void initPlayable(int slotType) {
        HashMap<String, Object> params = new HashMap<>();
        // The widget's params map holds a single entry with the value 3.
        params.put(StringDecoder.d(683), 3);
        this.playable = new PlayableWidget(this.context);
        String placementId = this.adModel.getPlacementId();
        JSONObject extra = new JSONObject();
        // A failed put is ignored, so the extra JSON may be partial.
        try {
            extra.put(StringDecoder.d(75599), this.adModel.getResourceVersion());
            extra.put(StringDecoder.d(75600), this.position);
            extra.put(StringDecoder.d(75601), this.resourceCount);
        } catch (JSONException e) {
        }
        // The same web view is set as both the widget's web view and its content web view. Its
        // events are reported through an AdEventReporter built with 3, the tag and the ad.
        this.playable.setWebView(this.webView).setAdModel(this.adModel).setAdJson(AdJsonBuilder.buildJsonWithExtra(this.adModel, true, extra)).setTargetUrl(this.adModel.getTargetUrl()).setSourceUrl(this.adModel.getSourceUrl()).setSlotType(slotType).setPlacementId(placementId).setContentWebView(this.webView).setTag(this.tag).setParams(params).setEventReporter(new AdEventReporter(3, this.tag, this.adModel));
    }

    /**
     * Stacks the views in the order they are added. The web view is at the bottom, the click area
     * is over it, and the end card, when present, is on top. Each view fills the container.
     */
    private void initViews(FrameLayout container) {
        this.webView = new NativeWebView(this.context, true, NativeWebView.WebViewScene.LANDING);
        this.webView.init();
        this.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // The web view stays invisible until show makes it visible, although attach may already
        // have loaded it.
        this.webView.setVisibility(View.INVISIBLE);
        this.webView.setBackgroundColor(Color.BLACK);
        this.webView.setEnabled(true);
        this.webView.setTag(this.tag);
        this.webView.setMaterialMeta(this.adModel.getMaterialMeta());
        this.webView.setLandingPage(true);
        container.addView(this.webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.clickArea = new ClickAreaView(this.context);
        this.clickArea.bind(this.adModel, this.tag, this.clickListener, this.useAltSlot);
        container.addView(this.clickArea, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Without an end card, endCard stays null. show then takes its finished-page branch, and
        // finish skips its posted work.
        if (this.adModel.hasEndCard()) {
            this.endCard = new EndCardView(this.context);
            this.endCard.initView();
            container.addView(this.endCard, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Releases the bridge, then the web view, then the widget, each only if it is present. It then
     * stores the release time and the current stack for show's report.
     */
    public void destroy() {
        BridgeHost bridgeHost = this.bridgeHost;
        if (bridgeHost != null) {
            bridgeHost.destroy();
        }
        NativeWebView nativeWebView = this.webView;
        if (nativeWebView != null) {
            nativeWebView.release();
        }
        PlayableWidget playableWidget = this.playable;
        if (playableWidget != null) {
            playableWidget.destroy();
        }
        this.startTime = System.currentTimeMillis();
        // Remember where the web view was released, for a later report if it is shown afterwards.
        this.stackTrace = new StringBuilder();
        try {
            StackTraceElement[] elements = Thread.currentThread().getStackTrace();
            for (StackTraceElement element : elements) {
                this.stackTrace.append(element).append(StringDecoder.d(34));
            }
        } catch (Throwable e) {
            LogUtils2.error(StringDecoder.d(75591), StringDecoder.d(75602), e);
        }
        // Setting webView to null makes a later show send a report instead of making the view
        // visible.
        this.webView = null;
    }

    /** The page has finished, with or without an error (finish ran). */
    public boolean isCompleted() {
        return this.completed;
    }

    /** The page is held loaded: it finished without an error. */
    public boolean isCached() {
        return this.completed && !this.errored;
    }

    /** Hears the page's load progress (0-100), as the web view reports it; null stops it. */
    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /** The reward screen's record of the reward this page is played for (countdown.CountdownHandler hands it on). */
    public void setRewardTracker(com.bytedance.sdk.openadsdk.component.reward.countdown.RewardTracker rewardTracker) {
        this.rewardTracker = rewardTracker;
    }

    /** Tells the page that the screen's sound was turned off or on. */
    public void setMuted(boolean muted) {
        if (this.bridgeHost != null) {
            if (muted) {
                this.bridgeHost.notifyMute();
            } else {
                this.bridgeHost.notifyUnmute();
            }
        }
    }

    public boolean isErrored() {
        return this.errored;
    }

    /**
     * Has no effect before show. This matches resume, so a pause before display cannot leave the
     * bridge stuck paused.
     */
    public void pause() {
        if (this.started.get() && this.bridgeHost != null) {
            this.bridgeHost.setPaused(true);
        }
    }

    /**
     * The value is passed to the bridge as the view's visibility.
     */
    public void setFlag(boolean value) {
        BridgeHost bridgeHost = this.bridgeHost;
        if (bridgeHost != null) {
            bridgeHost.setViewVisible(value);
        }
    }

    public void resume() {
        if (this.started.get() && this.bridgeHost != null) {
            this.bridgeHost.setPaused(false);
        }
    }

    /**
     * Runs only once. If the page has not finished and has an end card, the end card is displayed
     * and the bridge starts rendering. Otherwise the bridge is paused, the load controller is
     * stopped and the stored state goes to the state listener. Either way an event records which
     * path ran, and the web view is shown, or a report is sent if destroy already ran.
     */
    public void show() {
        boolean endCardShown = true;
        // getAndSet makes only the first call go past this point. Every later call returns at
        // once.
        if (this.started.getAndSet(true)) {
            return;
        }
        if (this.container != null) {
            this.container.setVisibility(View.VISIBLE);
        }
        // The else branch also covers an unfinished page with no end card, which is then treated
        // like a finished one.
        if (!this.completed && this.endCard != null) {
            this.endCard.show(this.adModel, this.index);
            if (this.bridgeHost != null) {
                this.bridgeHost.startRender();
            }
        } else {
            this.bridgeHost.setPaused(true);
            if (this.playable != null && this.playable.getLoadController() != null) {
                this.playable.getLoadController().stop();
            }
            if (this.stateListener != null) {
                this.stateListener.onState(this.errorCode);
            }
            endCardShown = false;
        }
        // This copy is effectively final so the anonymous reporter can capture it. It is false
        // when the end card was not shown.
        final boolean reportedShown = endCardShown;
        if (this.bridgeHost != null) {
            EventReporter.reportWithParams(System.currentTimeMillis(), this.adModel, this.tag, StringDecoder.d(73005), new EventParams() {
                @Override
                public JSONObject getDataJson() {
                    try {
                        JSONObject value = new JSONObject();
                        value.put(StringDecoder.d(14088), LandingPageState.this.bridgeHost.getBridgeInfo());
                        value.put(StringDecoder.d(75594), reportedShown);
                        value.put(StringDecoder.d(72926), 1);
                        return value;
                    } catch (Throwable e) {
                        return null;
                    }
                }

                @Override
                public JSONObject getExtraJson() {
                    JSONObject extra = new JSONObject();
                    try {
                        extra.put(StringDecoder.d(14096), StringDecoder.d(73007));
                    } catch (Throwable e) {
                    }
                    return extra;
                }
            });
            // Gives the bridge the current cache state at the moment the page is shown.
            this.bridgeHost.setCacheState(ResourceInterceptor.getInstance().getCacheState(this.adModel));
        }
        // webView is null only after destroy.
        if (this.webView != null) {
            this.webView.setVisibility(View.VISIBLE);
        } else {
            // The report JSON carries the current time, the release stack trace if one was
            // recorded, and the release time. It is serialized into the ad slot id field of the
            // report.
            ApiTask task = new ApiTask() {
                @Override
                public ApiResponse execute() throws Exception {
                    JSONObject extra = new JSONObject();
                    extra.put(StringDecoder.d(75595), System.currentTimeMillis());
                    if (LandingPageState.this.stackTrace != null) {
                        String stack = LandingPageState.this.stackTrace.toString();
                        extra.put(StringDecoder.d(75596), stack);
                    }
                    extra.put(StringDecoder.d(75597), LandingPageState.this.startTime);
                    return ReportBuilder.newInstance().setSdkType(StringDecoder.d(75598)).setAdSlotId(extra.toString());
                }
            };
            ReportManager.sendReport(StringDecoder.d(75598), false, task);
        }
    }

    /**
     * Records the first outcome and ignores every later one. State 0 means success and sets load
     * state 1. States 1, 2 and 3 set errored and load states 2, 3 and 4. Any other state still
     * marks the page complete but sets neither errored nor a load state. For example, finish(3, 5)
     * sets load state 4 and calls the complete listener.
     */
    public void finish(final int state, final int errorCode) {
        if (this.completed) {
            return;
        }
        this.completed = true;
        // The state is stored, not the errorCode argument. show passes it on if the page is shown
        // after it finished.
        this.errorCode = state;
        if (state == 2) {
            this.errored = true;
            this.bridgeHost.setLoadState(3);
        } else if (state == 1) {
            this.errored = true;
            this.bridgeHost.setLoadState(2);
        } else if (state == 3) {
            this.errored = true;
            this.bridgeHost.setLoadState(4);
        } else if (state == 0) {
            this.bridgeHost.setLoadState(1);
        }
        // The complete listener hears only failures.
        if (this.errored && this.completeListener != null) {
            this.completeListener.onComplete();
        }
        // The bridge is paused only when the page was already shown. Otherwise show pauses it
        // itself, since completed is now set.
        if (this.started.get() && this.bridgeHost != null) {
            this.bridgeHost.setPaused(true);
        }
        if (this.playable != null && this.playable.getLoadController() != null) {
            this.playable.getLoadController().stop();
        }
        // On success the state listener is called here, right away. On failure it is called only
        // inside the posted runnable, so a failed page without an end card never reaches the state
        // listener from finish.
        if (!this.errored && this.stateListener != null) {
            this.stateListener.onState(state);
        }
        // A page that loaded is ready: its landing listener hears it.
        if (!this.errored && this.landingListener != null) {
            this.landingListener.onReady();
        }
        View view = this.endCard;
        if (view != null) {
            // The end card work is posted to the view's message queue, so it runs after finish
            // returns, on the thread that owns the view.
            view.post(new Runnable() {
                @Override
                public void run() {
                    // A failed page shows the click area, reports the state and re-enables the
                    // bridge.
                    if (LandingPageState.this.errored) {
                        LandingPageState.this.clickArea.setVisibility(View.VISIBLE);
                        if (LandingPageState.this.stateListener != null) {
                            LandingPageState.this.stateListener.onState(state);
                        }
                        LandingPageState.this.setBridgeEnabled(true);
                    }
                    // The bridge and the end card learn the final outcome in this order, whether
                    // the page succeeded or failed.
                    LandingPageState.this.bridgeHost.setLoadFailed(LandingPageState.this.errored);
                    LandingPageState.this.endCard.onLoadFinished();
                    // The result event is sent only if show ran before this runnable, and it
                    // includes the end card's display duration.
                    if (LandingPageState.this.started.get()) {
                        EventReporter.reportWithParams(System.currentTimeMillis(), LandingPageState.this.adModel, LandingPageState.this.tag, StringDecoder.d(73005), new EventParams() {
                            @Override
                            public JSONObject getDataJson() {
                                try {
                                    JSONObject value = new JSONObject();
                                    value.put(StringDecoder.d(42105), state);
                                    value.put(StringDecoder.d(75537), errorCode);
                                    value.put(StringDecoder.d(5437), LandingPageState.this.adKey);
                                    value.put(StringDecoder.d(644), LandingPageState.this.endCard.getDisplayDuration());
                                    value.put(StringDecoder.d(72926), 1);
                                    return value;
                                } catch (Throwable e) {
                                    return null;
                                }
                            }

                            @Override
                            public JSONObject getExtraJson() {
                                JSONObject extras = new JSONObject();
                                try {
                                    extras.put(StringDecoder.d(14096), StringDecoder.d(75539));
                                } catch (Throwable e) {
                                }
                                return extras;
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * The same listener handles both clicks and touches on the end card's download button. It is
     * also handed to the click area. The button is skipped when there is no end card or no button.
     */
    public void setClickListener(AdClickListener clickListener) {
        this.clickListener = clickListener;
        if (this.endCard != null && this.endCard.getDownloadButton() != null) {
            View button = this.endCard.getDownloadButton();
            button.setOnClickListener(clickListener);
            button.setOnTouchListener(clickListener);
        }
        if (this.clickArea != null) {
            this.clickArea.setClickListener(clickListener);
        }
    }

    /**
     * Passes the touch listener to the playable, which attaches it to its web touch handling. The
     * listener is dropped when there is no playable.
     */
    public void setInterceptor(WebTouchListener interceptor) {
        if (this.playable != null) {
            this.playable.setWebTouchListener(interceptor);
        }
    }

    public void setCompleteListener(CompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * finish's posted runnable calls this with true after a failure.
     */
    public void setBridgeEnabled(boolean enable) {
        if (this.bridgeHost != null) {
            this.bridgeHost.setActive(enable);
        }
    }

    /**
     * ResourceInterceptor.prepare runs before the cache state is read and handed to the bridge
     * together with the ad key. Then the ad's page loads; its finish completes the landing page.
     */
    public void attach(boolean enable, LandingListener listener) {
        // The landing listener is stored before the page loads, so a quick finish can already call
        // its onReady. The bridge's autoplay flag is set from the argument.
        this.landingListener = listener;
        this.bridgeHost.setAutoPlay(enable);
        ResourceInterceptor.getInstance().prepare(this.adModel);
        this.webView.setAdKey(this.adKey);
        if (this.bridgeHost != null) {
            this.bridgeHost.setCacheState(ResourceInterceptor.getInstance().getCacheState(this.adModel));
            this.bridgeHost.onAdKeyReady(this.adKey);
        }
        // The load starts last, after the web view has the ad key and the bridge has the cache
        // state and key.
        WebViewUtils.loadUrl(this.webView, this.adModel.getTargetUrl());
    }

    /**
     * Reports the playable's readiness, not the pageOk field. It returns false when there is no
     * playable.
     */
    public boolean isPageOk() {
        return this.playable != null && this.playable.isReady();
    }

    public PlayableWidget getPlayable() {
        return this.playable;
    }

    /**
     * Receives the state given to finish (0 for success, 1 to 3 for failures), or the stored state
     * when show runs after a finish.
     */
    public interface StateListener {
        void onState(int state);
    }

    /**
     * Called once, and only when finish records a failure.
     */
    public interface CompleteListener {
        void onComplete();
    }

    /**
     * Receives each progress value from the web chrome client. It is called whether or not the end
     * card is visible.
     */
    public interface ProgressListener {
        void onProgress(int progress);
    }
}
