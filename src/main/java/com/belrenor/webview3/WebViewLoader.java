/*
 * Coordinates loading ad offers into WebViews and fetching their resources. One loader owns a
 * HandlerThread whose MessageHandler holds per-request dispatchers and campaign lists;
 * startPreload records each request in the static pendingRequests map and posts a UnitCallbackTask
 * to that thread. scheduleTask and queueLoad fetch resources through ResourceCache with callbacks
 * tied to the handler, and sendLoadStatus either pushes a Base64 JSON status into a page or delays
 * an AdvertisingSignalProvider on the main thread. buildAdView assembles a WindVaneWebView with
 * its AdBridge, client and two layouts and registers the layouts by instance id, wrapping failures
 * with buildError.
 */
package com.belrenor.webview3;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.FrameLayout;

import com.StringDecoder;
import com.belrenor.core.SdkCore;
import com.belrenor.deviceinfo2.CommonUtils;
import com.belrenor.error.ApiError;
import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.belrenor.expressad.video.bt.module.AnythinkBTLayout;
import com.belrenor.expressad.video.bt.module.AnythinkBTRootLayout;
import com.belrenor.filecache.CacheStore;
import com.belrenor.filecache.CampaignStore;
import com.belrenor.filecache.ResourceCache;
import com.belrenor.jsbridge.NativeViewBridge;
import com.belrenor.jsbridge.ViewRegistry;
import com.belrenor.model2.Campaign3;
import com.belrenor.playable.AdBridge;
import com.belrenor.session.AdSession2;
import com.belrenor.settings.AdUnitConfig;
import com.belrenor.common.StoragePaths;
import com.belrenor.web2.UrlUtils;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public final class WebViewLoader  {
    /**
     * Static, so every new WebViewLoader replaces it for all readers; keys are planId and
     * requestId joined by StringDecoder.decode(638), and a repeated key overwrites the earlier
     * record. Writes in this class happen inside synchronized(this).
     */
    public static HashMap<String,PreloadRecord> pendingRequests;
    /**
     * Bound to the background thread's looper, so posted tasks and sent messages run off the main
     * thread in the order queued.
     */
    public final MessageHandler handler;
    public boolean busy;

    public WebViewLoader() {
        new ArrayList(6);
        // start() must come before getLooper(), which returns null for a thread that is not yet
        // alive and blocks until the looper exists once it is.
        HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(31337));
        // Each constructor call drops records left by any earlier loader.
        pendingRequests = new HashMap();
        handlerThread.start();
        this.handler = new MessageHandler(handlerThread.getLooper());
        new ConcurrentHashMap();
    }

    /**
     * Packs code, message, cause and offer into one ApiError; buildAdView uses code 880008 with an
     * empty message.
     */
    public static ApiError buildError(int code, String message, Exception exception, Campaign3 offer) {
        ApiError error = new ApiError(code);
        error.cause = exception;
        error.message = message;
        error.details = offer;
        return error;
    }

    /**
     * Codes 200, 201, 203 and 205 each map to their own text; every other code, including 202 and
     * 204, gets the StringDecoder.decode(1094) text.
     */
    public static String errorMessage(int code) {
        String result;
        synchronized(WebViewLoader.class) {
            if (code == 200) {
                result = StringDecoder.decode(4215);
            } else if (code == 201) {
                result = StringDecoder.decode(31343);
            } else if (code == 203) {
                result = StringDecoder.decode(31342);
            } else if (code != 205) {
                result = StringDecoder.decode(1094);
            } else {
                result = StringDecoder.decode(31341);
            }
        }

        return result;
    }



    /**
     * Does nothing when resourceUrl is empty or the offer already has a payload. Both loaders
     * below use id 497 and this loader's handler, and an exception from load is swallowed.
     */
    public static void scheduleTask(WebViewLoader loader, String requestId, String unitId, String placementId, Campaign3 offer, String resourceUrl, AdCallback callback) {
        if (!TextUtils.isEmpty(resourceUrl) && !offer.hasPayload()) {
            // URLs containing both decoded substrings are loaded with a CallbackNotifier; every
            // other URL uses a ResultReporter.
            if (resourceUrl.contains(StringDecoder.decode(2857)) && resourceUrl.contains(StringDecoder.decode(31338))) {
                TextUtils.isEmpty(ResourceCache.getInstance().resolvePath(resourceUrl));
                try {
                    CallbackNotifier notifier = new CallbackNotifier(497, loader.handler, callback, requestId, unitId, placementId);
                    ResourceCache.getInstance().load(resourceUrl, notifier);
                } catch (Exception e) {
                    String tag = StoragePaths.rootDir;
                }
            } else {
                // True when ResourceCache has no resolved path for the URL yet; only then is
                // timing enabled on the reporter.
                boolean missing = TextUtils.isEmpty(ResourceCache.getInstance().resolvePath(resourceUrl));
                try {
                    ResultReporter reporter = new ResultReporter(497, loader.handler, callback, requestId, unitId, placementId);
                    reporter.timingEnabled = missing;
                    ResourceCache.getInstance().load(resourceUrl, reporter);
                } catch (Exception e) {
                    String tag = StoragePaths.rootDir;
                }
            }
        }
    }

    /**
     * Does nothing without a view. With offer, config, its linked campaign and localRequestId all
     * present, empty linked content sends status 1; content lacking the
     * StringDecoder.decode(16822) text schedules a delayed AdvertisingSignalProvider; content
     * containing it does nothing. If any of those inputs is missing, status 2 is sent instead, and
     * both statuses carry the StringDecoder.decode(31339) text.
     */
    public static void sendLoadStatus(WebViewLoader loader, boolean reload, WindVaneWebView view, Campaign3 offer, CopyOnWriteArrayList<Campaign3> campaigns, AdUnitConfig config, String localRequestId, String sessionId, int delaySeconds) {
        if (view != null) {
            String fallback = StringDecoder.decode(58823);
			JSONObject message = new JSONObject();
			JSONObject status;
			String encoded;
			String script;
			WindVaneWebView webView;

            if (offer != null && config != null && offer.linkedCampaign != null && !TextUtils.isEmpty(localRequestId)) {
                if (TextUtils.isEmpty(offer.linkedCampaign.content)) {
                    try {
                        message.put(StringDecoder.decode(745), sessionId);
                        status = new JSONObject();
                        status.put(StringDecoder.decode(1335), 1);
                        status.put(StringDecoder.decode(210), StringDecoder.decode(31339));
                        message.put(StringDecoder.decode(184), status);
                        encoded = Base64.encodeToString(message.toString().getBytes(), Base64.NO_WRAP);
                        webView = view;
                        script = TextUtils.isEmpty(encoded) ? fallback: StringDecoder.decode(58822)+ UrlUtils.escapeJs(encoded)+StringDecoder.decode(6401);
                        // The view was null-checked on entry; a destroyed view gets no script, but
                        // the method still returns here.
                        if (!webView.isDestroyed()) {
                            try {
                                webView.loadUrl(script);
                            } catch (Exception e) {
                                e.printStackTrace();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }

                        }
                        // Returning here means empty content never reaches the delayed task below.
                        return;
                    } catch (Exception ex) {
                        String tag = StoragePaths.rootDir;
                        return;
                    }
                }

                // Content is known non-empty at this point, so only the substring test decides.
                // The delay is in milliseconds: delaySeconds 3 gives 3000 ms on the main looper.
                if (TextUtils.isEmpty(offer.linkedCampaign.content) || !offer.linkedCampaign.content.contains(StringDecoder.decode(16822))) {
                    (new Handler(Looper.getMainLooper())).postDelayed(new AdvertisingSignalProvider(loader, reload
                            ,view, offer, campaigns, localRequestId, config, sessionId), delaySeconds * 1000);
                    return;
                }
            } else {
                try {
                    message.put(StringDecoder.decode(745), sessionId);
                    status = new JSONObject();
                    status.put(StringDecoder.decode(1335), 2);
                    status.put(StringDecoder.decode(210), StringDecoder.decode(31339));
                    message.put(StringDecoder.decode(184), status);
                    encoded = Base64.encodeToString(message.toString().getBytes(), Base64.NO_WRAP);
                    webView = view;
                    script = TextUtils.isEmpty(encoded) ? fallback : StringDecoder.decode(58822)+UrlUtils.escapeJs(encoded)+StringDecoder.decode(6401);
                    if (!webView.isDestroyed()) {
                        try {
                            webView.loadUrl(script);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception ex) {
                    String tag = StoragePaths.rootDir;
                }
            }
        }

    }

	/**
	 * Under the instance lock, stores the request under one key in three places: a PreloadRecord
	 * with the campaign count in pendingRequests, the dispatcher in the handler's callbacks and
	 * the list in its campaignLists. All three are in place before UnitCallbackTask is posted, and
	 * campaigns must be non-null because its size is read.
	 */
	public final void startPreload(Context context, boolean cached, int adType, boolean loadedAll, int timeout, String localRequestId, String planId, String requestId, CopyOnWriteArrayList<Campaign3> campaigns, RequestDispatcher dispatcher, ResultHandler resultHandler) {
        synchronized(this) {
            String key = planId+StringDecoder.decode(638)+requestId;

            pendingRequests.put(key, new PreloadRecord(cached, loadedAll, adType, campaigns.size(), planId, campaigns));
            this.handler.callbacks.put(planId+StringDecoder.decode(638)+requestId, dispatcher);
            this.handler.campaignLists.put(key, campaigns);
            this.handler.post(new UnitCallbackTask(this, campaigns, context, planId, timeout, localRequestId, requestId, resultHandler));
        }
    }
	/**
	 * A video offer marks its preview link in the cache, sends message 105 and reports it loaded at
	 * once. A non-video offer with an empty preview link gets no callback.
	 */
	public final void queueLoad(Campaign3 offer, String campaignId, String planName, String placementId, CampaignLoadCallback callback) {
        // The instance lock keeps this from interleaving with startPreload and buildAdView on the
        // same loader.
        synchronized(this) {
            String previewLink = offer.previewLink;
            if (offer.isVideo) {
                ConcurrentHashMap entries = CacheStore.entries;
                // The preview link itself serves as the cache key here, unlike the joined keys
                // used elsewhere.
                CacheStore.instance.markCached(previewLink, true);
                // Message.obtain takes a message from the pool; the bundle carries plan name,
                // campaign id, placement id and preview link to the handler thread.
                Message message = Message.obtain();
                message.what = 105;
                Bundle bundle = new Bundle();
                bundle.putString(StringDecoder.decode(2985), planName);
                String tag = StoragePaths.rootDir;
                bundle.putString(StringDecoder.decode(6428), campaignId);
                bundle.putString(StringDecoder.decode(5429), placementId);
                bundle.putString(StringDecoder.decode(97), previewLink);
                message.setData(bundle);
                this.handler.sendMessage(message);
                // Runs on the calling thread right after message 105 is queued, so it can run
                // before the handler thread has handled that message.
                callback.notifyResult(campaignId, planName, placementId);
            } else if (!TextUtils.isEmpty(previewLink)) {
                try {
                    // Failures from starting the load are swallowed.
                    ResourceCache.getInstance().load(offer.previewLink, new LoadCallback(this, planName, campaignId, placementId, callback));
                } catch (Exception ex) {
                    String tag = StoragePaths.rootDir;
                }
            }
        }

    }
	/**
	 * If CommonUtils.isEvenQueryValue(templateUrl) is true, no view is built and the listener is
	 * told it loaded. Otherwise a new AdSession2 and WindVaneWebView are created from the app
	 * context, given two fresh instance ids, wired to an AdBridge and an AdWebViewClient and
	 * pointed at url, then nested in a root layout and registered in ViewRegistry under unitId and
	 * rid. Any exception on the way goes to listener.onError with code 880008.
	 */
	public final void buildAdView(MessageHandler2 handler, boolean isReady, boolean isCached, String rid, String placementId, String unitId, String templateUrl, int maxRetries, Campaign3 offer, CopyOnWriteArrayList<Campaign3> campaigns, String url, String extraInfo, AdUnitConfig config, LoadListener listener) {
		synchronized(this) {
            this.busy = false;
            System.currentTimeMillis();
            this.busy = false;
            boolean valid = CommonUtils.isEvenQueryValue(templateUrl);
            AnythinkBTLayout layout;
            if (!valid) {
                try {
                    AdSession2 session  =  new AdSession2();
                    AnythinkBTRootLayout rootLayout = null;
                    WindVaneWebView webView = new WindVaneWebView(SdkCore.getInstance().appContext);
                    if (offer != null) {
                        webView.setLocalRequestId("");
                    }

                    webView.setTempTypeForMetrics(1);
                    session.webView = webView;
                    ConcurrentHashMap registry = NativeViewBridge.viewRegistry;
                    // The first id names the root layout and becomes bridge.channel; the second
                    // tags the web view, names the inner layout and becomes bridge.appKey.
                    String rootInstanceId = NativeViewBridge.nextInstanceId();
                    String layoutInstanceId = NativeViewBridge.nextInstanceId();
                    if (session.webView != null) {
                        session.webView.setTag(layoutInstanceId);
                    }

                    AdBridge bridge;
                    // With a non-empty list the bridge gets the offer plus the list, after any
                    // campaign matching a stored one on parseAll and primary query is flagged
                    // isLocked; without a list it gets null plus the offer.
                    if (campaigns != null && campaigns.size() > 0) {
                        List<Campaign3> storedCampaigns = CampaignStore.getInstance().getCampaigns(unitId);
                        // Mark campaigns that are already stored for this unit
                        if (storedCampaigns != null && storedCampaigns.size() > 0) {
                            for(int index = 0; index < campaigns.size(); ++index) {
                                Campaign3 campaign = campaigns.get(index);

                                for (Campaign3 stored : storedCampaigns) {
                                    // A stored campaign with a null parseAll makes equals throw,
                                    // which ends up as error 880008 below.
                                    if (stored.parseAll.equals(campaign.parseAll) && stored.getPrimaryQuery().equals(campaign.getPrimaryQuery())) {
                                        campaign.isLocked = true;
                                        campaigns.set(index, campaign);
                                    }
                                }
                            }
                        }

                        bridge = new AdBridge(offer, campaigns);
                    } else {
                        bridge = new AdBridge(null, offer);
                    }

                    bridge.maxRetries = maxRetries;
                    bridge.extraInfo = extraInfo;
                    bridge.appKey = layoutInstanceId;
                    bridge.channel = rootInstanceId;
                    bridge.useCache = true;
                    Objects.toString(config);
                    bridge.displayer = config;
                    bridge.testMode = false;
                    
                    AdWebViewClient client = new AdWebViewClient(handler, templateUrl, placementId, unitId, rid, session, offer, listener);
                    // Listener and bridge object are set before loadUrl, so the page starts
                    // loading with both in place.
                    webView.setWebViewListener(client);
                    webView.setObject(bridge);
                     
                    webView.loadUrl(url);
                    webView.setRid(rid);
                    rootLayout = new AnythinkBTRootLayout(SdkCore.getInstance().appContext);
                    rootLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    rootLayout.setInstanceId(rootInstanceId);
                    rootLayout.setUnitId(unitId);
                    layout = new AnythinkBTLayout(SdkCore.getInstance().appContext);
                    layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    layout.setInstanceId(layoutInstanceId);
                    layout.setUnitId(unitId);
                    layout.setWebView(webView);
                    // Both layouts go into the map for this unitId and rid, keyed by the same ids
                    // the bridge carries.
                    AbstractMap views = ViewRegistry.instance.getViewMap(unitId, rid);
                    views.put(layoutInstanceId, layout);
                    views.put(rootInstanceId, rootLayout);
                    // The inner layout, holding the web view, fills the root layout.
                    rootLayout.addView(layout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                } catch (Exception ex) {
                    listener.onError(buildError(880008, "", ex, offer));
                    String tag = StoragePaths.rootDir;
                }

            } else {
             listener.onLoaded();
            }
        }
	}

}
