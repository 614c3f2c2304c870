/*
 * Hosts an HTML5 native ad in a web view nested inside an inner advanced view and an outer view
 * group, and drives its resource checks and rendering. The constructor builds the session bridge,
 * the web view with its client, and both view layers, and hooks a scroll observer onto the outer
 * group. loadAdResources runs once the focused, loaded and rendered flags are all set and the view
 * is visible. It checks the cached video, end card and H5 page and calls renderAd when nothing is
 * still loading. renderAd pushes sound, position, duration and network state into the page and
 * asks the session to show the campaign. clearResources releases the shared references and views,
 * and clearReadyFlag turns off one of the three gate flags.
 */
package com.belrenor.advanced;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import com.SigL360;
import com.belrenor.app.AccountManager;
import com.belrenor.listener.LoadCallback;
import com.belrenor.config.ConfigManager;
import com.belrenor.config.UnitConfig;
import com.belrenor.core.SdkCore;
import com.belrenor.device.CampaignCache;
import com.belrenor.deviceinfo2.DeviceUtils2;
import com.belrenor.deviceinfo2.ViewUtils;
import com.belrenor.expressad.advanced.js.NativeAdvancedJsUtils;
import com.belrenor.expressad.advanced.view.ATNativeAdvancedView;
import com.belrenor.expressad.advanced.view.ATNativeAdvancedWebview;
import com.belrenor.expressad.advanced.view.ATOutNativeAdvancedViewGroup;
import com.belrenor.filecache.CampaignDownloadTask;
import com.belrenor.filecache.CampaignStore;
import com.belrenor.filecache.ResourceCache;
import com.belrenor.model2.AdCampaign;
import com.belrenor.model2.Campaign3;
import com.belrenor.nativeadvanced.AdvancedNativeController;
import com.belrenor.nativeadvanced.AdvancedSession;
import com.belrenor.nativeadvanced.AdvancedWebLoader;
import com.belrenor.provider.AdViewProvider;
import com.belrenor.registry.AdRegistryHolder;
import com.belrenor.web.AdWebViewClient;
import com.belrenor.web2.UrlUtils;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Acts as the AdViewProvider that the outer view group is linked to, and keeps the state that the
 * session and resource loaders read through their back references to it.
 */
public final class NativeAdvancedController implements AdViewProvider, com.belrenor.adslot.AdSlot2 {
    /**
     * Set before the resource checks in loadAdResources so that they run at most once for this
     * controller; clearResources does not reset it.
     */
    public boolean loadStarted;
    public AdCampaign unitInfo;
    public AdvancedNativeController campaign;
    public NativeAdvancedListener listener;
    public LoadCallback statusTracker;
    public ReportingState pendingTask;
    public UnitConfig cacheRecord;
    public boolean shown;
    public boolean focused;
    public boolean loadedFlag;
    public boolean renderedFlag;
    /**
     * -1 means no state chosen yet; setSoundState only sends events for 1 and 0, so -1 is stored
     * but sends nothing to the page.
     */
    public int soundState = -1;
    public boolean hasInit = false;
    public int currentPosition = 0;
    /**
     * renderAd forwards currentPosition to the page only while this is true; reportDuration gates
     * duration the same way.
     */
    public boolean reportPosition = false;
    public int duration = 0;
    public boolean reportDuration = false;
    public int viewWidth = 0;
    public int viewHeight = 0;
    public boolean allowScroll = true;
    /**
     * Final so that clearResources can remove the same instance the constructor registered on the
     * outer view's tree observer.
     */
    public final ScrollObserver scrollListener = new ScrollObserver(this);
    public final String mediaId;
    public final String unitId;
    public AdvancedSession viewBridge;
    public ATNativeAdvancedWebview webView;
    public AdWebViewClient webClient;
    public ATNativeAdvancedView advancedView;
    public ATOutNativeAdvancedViewGroup outerView;
    // Read by its load (nativeadvanced.AdvancedNativeController through CampaignHolder): true while
    // a load waits for its result, which is delivered once and clears it. Nothing in the tree
    // starts such a load, so nothing sets it.
    public boolean paused;

    public NativeAdvancedController(Context context, String unitId) {
        TextUtils.isEmpty("");
        this.mediaId = "";
        this.unitId = unitId;

        if (this.viewBridge == null) {
            // The session gets a back reference to this controller; clearResources clears it
            // again.
            this.viewBridge = new AdvancedSession(SdkCore.getInstance().appContext, this.mediaId, this.unitId);
            this.viewBridge.advancedController = this;
        }

        if (this.webView == null) {
            // Creating a WebView can throw on devices where it is unavailable; the error is
            // swallowed and webView stays null, which every later use checks for.
            try {
                this.webView = new ATNativeAdvancedWebview(SdkCore.getInstance().appContext);
            } catch (Throwable error) {
            }

            if (this.webClient == null) {
                try {
                    // The client is wired to the session's bridge callback, so page events reach
                    // the session.
                    this.webClient = new AdWebViewClient(this.viewBridge.bridgeCallback, this);
                } catch (Throwable error) {
                }
            }

            // The client is attached only when both objects exist, so a failed creation leaves
            // neither half-connected.
            if (this.webView != null && this.webClient != null) {
                this.webView.setWebViewClient(this.webClient);
            }
        }

        if (this.advancedView == null) {
            this.advancedView = new ATNativeAdvancedView(context);
            // The inner view keeps the web view reference even when it is null. The web view is
            // added as a child only if it has no parent, because Android refuses to add a view
            // that already has one.
            this.advancedView.setAdvancedNativeWebview(this.webView);
            if (this.webView != null && this.webView.getParent() == null) {
                this.advancedView.addView(this.webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        if (this.outerView == null) {
            this.outerView = new ATOutNativeAdvancedViewGroup(SdkCore.getInstance().appContext);
            ViewGroup.LayoutParams params;
            // Field initialisers run before this body, so both sizes are still 0 here and the
            // MATCH_PARENT branch is taken.
            if (this.viewWidth != 0 && this.viewHeight != 0) {
                params = new ViewGroup.LayoutParams(this.viewWidth, this.viewHeight);
            } else {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            this.outerView.setLayoutParams(params);
            // Links the outer group back to this provider, and the scroll observer is registered
            // on its tree so that scrolling reaches this controller.
            this.outerView.setProvider(this);
            this.outerView.addView(this.advancedView);
            this.outerView.getViewTreeObserver().addOnScrollChangedListener(this.scrollListener);
        }
    }

    // Returns the local file of a finished download for the current campaign, or the given path otherwise
    public final String resolveCachedPath(String path) {
        String result = path;
        AdvancedNativeController controller = this.campaign;
        if (controller != null) {
            if (controller.campaign != null) {
                try {
                    // The download key is adId, shortDescription and extrasRaw joined with no
                    // separator, looked up under the controller's placement id.
                    String key = controller.campaign.adId + controller.campaign.shortDescription + controller.campaign.extrasRaw;
                    CampaignDownloadTask task = CampaignStore.getInstance().getTask(controller.placementId, key);
                    // Only a task in state 5 whose file still exists on disk replaces the path.
                    // For example, a state-5 task whose file was deleted returns the given path
                    // unchanged.
                    if (task != null && task.state == 5) {
                        String localPath = task.localPath;
                        if (new File(localPath).exists()) {
                            result = localPath;
                        }
                    }
                } catch (Exception error) {
                    error.printStackTrace();
                }
            } else {
                // A controller without a campaign yields an empty string, the same result as
                // having no controller at all.
                result = "";
            }
            return result;
        }
        return "";
    }

    public final void clearResources() {
        if (this.statusTracker != null) {
            this.statusTracker = null;
        }

        if (this.listener != null) {
            this.listener = null;
        }

        if (this.pendingTask != null) {
            this.pendingTask = null;
        }

        AdvancedNativeController controller = this.campaign;
        if (controller != null) {
            // Dropping the context and tasks keeps the load controller from holding onto this
            // screen after teardown.
            controller.context = null;
            if (controller.config != null) {
                controller.config = null;
            }

            if (controller.updateTask != null) {
                controller.updateTask = null;
            }

            if (controller.sessionTask != null) {
                controller.sessionTask = null;
            }
        }

        com.belrenor.nativeadvanced.NativeAdvancedController session = this.viewBridge;
        if (session != null) {
            if (session.reportingState != null) {
                session.reportingState = null;
            }

            if (session.bridgeCallback != null) {
                session.bridgeCallback = null;
            }

            if (session.clickListener != null) {
                session.clickListener = null;
            }

            // The session's own web view is destroyed before the session is unregistered from the
            // registry under its unit id.
            ATNativeAdvancedView sessionView = session.webView;
            if (sessionView != null) {
                sessionView.destroy();
            }

            if (session.advancedController != null) {
                session.advancedController = null;
            }

            AdRegistryHolder.registry.unregister(session.unitId);
        }

        if (this.advancedView != null) {
            this.advancedView.destroy();
        }

        // unitInfo must be set before this runs, as it is dereferenced without a check. Removing
        // the H5 ready entry means a later loadAdResources for the same query loads the page again
        // instead of treating it as ready.
        String key = this.unitInfo.extractQueryParam();
        CampaignCache.h5ReadyMap.remove(key);
        if (this.webClient != null && this.webClient.campaign != null) {
            this.webClient.campaign = null;
        }

        if (this.outerView != null) {
            // The observer is removed before the group is dropped, so the tree no longer calls
            // into this controller.
            this.outerView.getViewTreeObserver().removeOnScrollChangedListener(this.scrollListener);
            this.outerView.removeAllViews();
            this.outerView = null;
        }
    }

    public final void setSoundState(int state) {
        // Does nothing until hasInit is true, and the new state is not stored either in that case.
        if (this.hasInit) {
            this.soundState = state;
            if (this.webView != null && !this.webView.isDestroyed()) {
                // 1 allows skipping and sends one event, 0 forbids it and sends another. Any other
                // value is stored but changes neither allowSkip nor the page.
                if (this.soundState == 1) {
                    this.viewBridge.allowSkip = true;
                    NativeAdvancedJsUtils.sendThirdToH5(this.webView, SigL360.decode(15358), "", (Object) null);
                } else if (this.soundState == 0) {
                    this.viewBridge.allowSkip = false;
                    NativeAdvancedJsUtils.sendThirdToH5(this.webView, SigL360.decode(15359), "", (Object) null);
                }
            }
        }
    }

    public final void renderAd(Campaign3 campaignData, boolean report) {
        String jsPrefix = SigL360.decode(16885);
        // Resends the stored sound state so a freshly rendered page matches it.
        this.setSoundState(this.soundState);

        int position = this.currentPosition;
        if (this.reportPosition) {
            this.currentPosition = position;
            if (this.webView != null && !this.webView.isDestroyed()) {
                Integer value = position;
                NativeAdvancedJsUtils.sendThirdToH5(this.webView, SigL360.decode(15363), SigL360.decode(15364), value);
            }
        }

        int currentDuration = this.duration;
        if (this.reportDuration) {
            this.duration = currentDuration;
            if (this.webView != null && !this.webView.isDestroyed()) {
                Integer value = currentDuration;
                NativeAdvancedJsUtils.sendThirdToH5(this.webView, SigL360.decode(15367), SigL360.decode(7535), value);
            }
        }

        Context appContext = SdkCore.getInstance().appContext;
        int networkType = DeviceUtils2.getNetworkType();
        if (this.webView != null && !this.webView.isDestroyed()) {
            try {
                if (this.webView != null) {
                    JSONObject object = new JSONObject();
                    object.put(SigL360.decode(15365), networkType);
                    ATNativeAdvancedWebview targetView = this.webView;
                    // NO_WRAP keeps the Base64 text on one line, which a javascript URL needs. A
                    // one-field object such as the network type becomes a short string that is
                    // escaped and placed between the prefix and suffix.
                    String encoded = Base64.encodeToString(object.toString().getBytes(), Base64.NO_WRAP);
                    String url;
                    // An empty encoding falls back to a fixed URL instead of an empty argument.
                    if (TextUtils.isEmpty(encoded)) {
                        url = SigL360.decode(16886);
                    } else {
                        String escaped = UrlUtils.escapeJs(encoded);
                        url = new StringBuilder(jsPrefix).append(escaped).append(SigL360.decode(6401)).toString();
                    }

                    if (targetView != null && !targetView.isDestroyed()) {
                        try {
                            targetView.loadUrl(url);
                        } catch (Exception error) {
                            error.printStackTrace();
                        } catch (Throwable error) {
                            error.printStackTrace();
                        }
                    }
                }
            } catch (Throwable error) {
                error.getMessage();
            }
        }

        // Showing happens only while the outer view is attached to a parent; otherwise only the
        // page updates above take effect.
        if (this.outerView != null && this.outerView.getParent() != null) {
            if (campaignData != null && report) {
                // The unit config is looked up once and falls back to an empty UnitConfig, so
                // cacheRecord is non-null from here on.
                if (this.cacheRecord == null) {
                    ConfigManager configManager = ConfigManager.getInstance();
                    String accountId = AccountManager.getInstance().getAccountId();
                    UnitConfig config = ConfigManager.findUnit(accountId, this.unitId);
                    this.cacheRecord = config == null ? new UnitConfig() : config;
                }

                LoadCallback callback = this.statusTracker;
                // With report false, the previous pendingTask is kept and handed to the session
                // unchanged.
                this.pendingTask = new ReportingState(this, callback, campaignData);
            }

            if (this.viewBridge == null) {
                this.viewBridge = new AdvancedSession(SdkCore.getInstance().appContext, this.mediaId, this.unitId);
                this.viewBridge.advancedController = this;
            }

            com.belrenor.nativeadvanced.NativeAdvancedController session = this.viewBridge;
            // The session must receive the reporting state before showCampaign, so the show uses
            // this render's state.
            session.reportingState = this.pendingTask;
            session.showCampaign(campaignData, this.advancedView, true);
        }
    }

    // Prepares video, end card and H5 resources once the view is visible, then renders when nothing is pending
    public final void loadAdResources() {
        // All three flags must be set; clearReadyFlag clears any one of them, which stops the work
        // here.
        if (this.focused && this.loadedFlag && this.renderedFlag) {
            AdvancedNativeController controller = this.campaign;
            Campaign3 campaignData = controller != null ? controller.campaign : null;

            // The web view must not be obscured, and the outer group must be VISIBLE with alpha at
            // least 0.5. For example, an alpha of 0.4 skips the whole load.
            if (!ViewUtils.isObscured(this.advancedView.getAdvancedNativeWebview(), 0)
                    && !(this.outerView.getAlpha() < 0.5F)
                    && this.outerView.getVisibility() == View.VISIBLE) {
                com.belrenor.nativeadvanced.NativeAdvancedController session = this.viewBridge;
                if (session != null) {
                    session.notifyWebViewVisible();
                }

                if (campaignData != null) {
                    if (this.cacheRecord == null) {
                        ConfigManager configManager = ConfigManager.getInstance();
                        String accountId = AccountManager.getInstance().getAccountId();
                        UnitConfig config = ConfigManager.findUnit(accountId, this.unitId);
                        this.cacheRecord = config == null ? new UnitConfig() : config;
                    }

                    LoadCallback callback = this.statusTracker;
                    // A fresh reporting state is built on every visible pass, even after the
                    // one-time load below has already started.
                    this.pendingTask = new ReportingState(this, callback, campaignData);
                    if (!this.loadStarted) {
                        boolean ready = true;
                        this.loadStarted = true;
                        ATNativeAdvancedView view = this.advancedView;
                        String media = this.mediaId;
                        String unit = this.unitId;
                        int sound = this.soundState;
                        // The signal provider carries this controller and the campaign. It is
                        // handed to the H5 loader and is also used below for the immediate render.
                        AdiSignalProvider signalProvider = new AdiSignalProvider(this, campaignData);
                        // Readiness flags on the view are reset first, so each check below starts
                        // from a clean state.
                        view.clearResState();

                        boolean resourcesReady;
                        // A campaign with a video description is ready only if the cache reports
                        // it. Without one there is no video to wait for, so the video counts as
                        // ready.
                        if (!TextUtils.isEmpty(campaignData.shortDescription)) {
                            resourcesReady = CampaignStore.getInstance().isCached(298, unit, campaignData.hasExtras);
                            if (resourcesReady) {
                                view.setVideoReady(true);
                            }
                        } else {
                            view.setVideoReady(true);
                            resourcesReady = true;
                        }

                        // The end card is marked ready when its path resolves in the resource
                        // cache; it does not affect whether rendering starts here.
                        if (!TextUtils.isEmpty(campaignData.getTitle()) && !view.isEndCardReady()
                                && !TextUtils.isEmpty(ResourceCache.getInstance().resolvePath(campaignData.getTitle()))) {
                            view.setEndCardReady(true);
                        }

                        int pending;
                        if (!TextUtils.isEmpty(campaignData.clickUrlRaw) && !view.isH5Ready()) {
                            String h5Path = ResourceCache.getInstance().resolvePath(campaignData.clickUrlRaw);
                            if (!TextUtils.isEmpty(h5Path)) {
                                String key = campaignData.getPrimaryQuery();
                                HashMap readyStates = CampaignCache.h5ReadyMap;
                                // An H5 page already marked true in the shared ready map counts as
                                // ready with nothing pending. Otherwise the loader is started and
                                // pending becomes 1, which blocks the render below.
                                if (readyStates.containsKey(key) && (Boolean) readyStates.get(key)) {
                                    view.setH5Ready(true);
                                    pending = 0;
                                    resourcesReady = true;
                                } else {
                                    AdvancedWebLoader.loadH5(view, h5Path, campaignData, media, unit, sound, signalProvider);
                                    pending = 1;
                                }
                            } else {
                                // A click URL that resolves to no cached path marks resources as
                                // not ready, so no render happens here.
                                pending = 0;
                                resourcesReady = false;
                            }
                        } else {
                            pending = 0;
                        }

                        // The content URL is used as a local file only when there is no click URL.
                        // A missing file or a failed check leaves fileUrl empty and ready false.
                        if (TextUtils.isEmpty(campaignData.clickUrlRaw) && !TextUtils.isEmpty(campaignData.contentUrl) && !view.isH5Ready()) {
                            String contentPath = campaignData.contentUrl;
                            String filePrefix = SigL360.decode(16887);
                            String fileUrl;
                            try {
                                File file = new File(contentPath);
                                if (file.exists()) {
                                    fileUrl = new StringBuilder(filePrefix).append(file.getAbsolutePath()).toString();
                                } else {
                                    fileUrl = "";
                                }
                            } catch (Throwable error) {
                                try {
                                    throw error;
                                } catch (Exception exception) {
                                    exception.getMessage();
                                }
                                fileUrl = "";
                            }

                            if (TextUtils.isEmpty(fileUrl)) {
                                ready = false;
                            } else {
                                String key = campaignData.getPrimaryQuery();
                                HashMap readyStates = CampaignCache.h5ReadyMap;
                                // When the page is already in the ready map, ready keeps its
                                // initial true value, so the cached video result is not consulted
                                // on this path.
                                if (readyStates.containsKey(key) && (Boolean) readyStates.get(key)) {
                                    view.setH5Ready(true);
                                    if (campaignData.hasPayload()) {
                                        view.setVideoReady(true);
                                    }
                                } else {
                                    AdvancedWebLoader.loadH5(view, fileUrl, campaignData, media, unit, sound, signalProvider);
                                    pending = 1;
                                    ready = resourcesReady;
                                }
                            }
                        } else {
                            ready = resourcesReady;
                        }

                        // Example: no video description, a cached click page and a ready-map hit
                        // give ready true and pending 0, so it renders now. Starting any loader
                        // sets pending to 1 and skips this call.
                        if (ready && pending == 0) {
                            // Renders with report false, so renderAd keeps the reporting state
                            // built above.
                            signalProvider.listener.renderAd(signalProvider.controller, false);
                        }
                    }
                }
            }
        }
    }

    public final void clearReadyFlag(int flag) {
        // 1 clears focused, 2 clears loadedFlag and 3 clears renderedFlag. Any other value clears
        // nothing, but the status event is still sent.
        if (flag != 1) {
            if (flag != 2) {
                if (flag == 3) {
                    this.renderedFlag = false;
                }
            } else {
                this.loadedFlag = false;
            }
        } else {
            this.focused = false;
        }

        com.belrenor.nativeadvanced.NativeAdvancedController session = this.viewBridge;
        if (session != null) {
            session.sendStatusEvent();
        }
    }

    @Override
    public final boolean isReady() {
        // Returns true whatever the load or render state.
        return true;
    }
}
