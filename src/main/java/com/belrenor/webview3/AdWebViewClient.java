/*
 * Reacts to WebView events for one ad page and publishes the load outcome three ways: a CacheStore
 * flag under the key placement, unitId and sessionId joined by a decoded separator, the AdSession2
 * ready flag, and the LoadListener. onPageFinished and readyState each act at most once, guarded
 * by separate flags, so a page can call onLoaded from both. onReceivedError and a readyState other
 * than 1 report error 880008. onJsMessage resolves campaign, unit id and config by id from shared
 * NativeViewBridge maps and forwards a load status. onRenderProcessGone adds close buttons to the
 * containers registered for the unit.
 */
package com.belrenor.webview3;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.StringDecoder;
import com.belrenor.error.ApiError;
import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.belrenor.expressad.video.bt.module.AnythinkBTContainer;
import com.belrenor.filecache.CacheStore;
import com.belrenor.jsbridge.NativeViewBridge;
import com.belrenor.jsbridge.ViewRegistry;
import com.belrenor.jsbridge2.BridgeContext;
import com.belrenor.model2.Campaign3;
import com.belrenor.session.AdReporter;
import com.belrenor.session.AdSession2;
import com.belrenor.settings.AdUnitConfig;
import com.belrenor.web2.ScriptInjector2;
import com.belrenor.webclient.BaseWebViewClient;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import textutil.build.ErrorDetailText;
import textutil.build.ErrorText;

public final class AdWebViewClient extends BaseWebViewClient {

    /**
     * Set after the first onPageFinished so that later calls do nothing.
     */
    public boolean pageLoaded;
    /**
     * Counts statuses forwarded by onJsMessage; the first forwarded status is 3 and every later
     * one is 6.
     */
    public int loadCount = 0;
    public boolean stateReady;
    /**
     * The constructor fixes offline and closeable to false, so readyState always clears
     * onlineSessions and sendLoadStatus always receives closeable false.
     */
    public final boolean offline;
    public final boolean closeable;
    public final String sessionId;
    public final String placement;
    public final String unitId;
    public final AdSession2 container;
    public final Campaign3 unit;
    public final LoadListener callback;

    public AdWebViewClient(MessageHandler2 owner, String sessionId, String source, String placement, String unitId, AdSession2 container, Campaign3 unit, LoadListener callback) {
        this.sessionId = sessionId;
        this.placement = placement;
        this.unitId = unitId;
        this.container = container;
        this.unit = unit;
        this.callback = callback;
        this.offline = false;
        this.closeable = false;
    }

    @Override
    public final void onJsMessage(Object bridge, String payload) {
        try {
            // A null bridge or empty payload is ignored. Otherwise the id read from the JSON
            // payload keys all three NativeViewBridge lookups.
            if (bridge != null && !TextUtils.isEmpty(payload)) {
                String id = new JSONObject(payload).optString(StringDecoder.decode(745));
                ConcurrentHashMap views = NativeViewBridge.viewRegistry;
                ViewRegistry.instance.getClass();
                // The bridge is acknowledged before the lookups, so it gets a success reply even
                // if a later step throws.
                NativeViewBridge.sendSuccess(bridge, id);
                LinkedHashMap unitIds = NativeViewBridge.unitIds;
                // A missing id yields an empty unit id and a null campaign and config; the list
                // still holds that null campaign.
                String mappedUnitId = unitIds.containsKey(id) ? (String) unitIds.get(id) : "";

                LinkedHashMap campaigns = NativeViewBridge.campaigns;
                Campaign3 campaign;
                if (campaigns.containsKey(id)) {
                    campaign = (Campaign3) campaigns.get(id);
                } else {
                    campaign = null;
                }

                LinkedHashMap rewardSettings = NativeViewBridge.rewardSettings;
                AdUnitConfig config = rewardSettings.containsKey(id) ? (AdUnitConfig) rewardSettings.get(id) : null;

                CopyOnWriteArrayList list = new CopyOnWriteArrayList<>();
                list.add(campaign);
                WindVaneWebView webView = ((BridgeContext) bridge).webView;
                if (webView != null) {
                    // loadCount advances only when a WebView is attached. For example, a first
                    // message sends status 3, and every message after that sends 6.
                    WebViewLoader.sendLoadStatus(SessionRegistry.loader, this.closeable, webView, campaign, list, config, mappedUnitId, id, this.loadCount == 0 ? 3 : 6);
                    ++this.loadCount;
                }
            }
        } catch (Throwable e) {
            // Any failure, including a payload that is not valid JSON, is swallowed, and loadCount
            // stays unchanged if the throw came before it.
            e.getMessage();
        }

    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        if (!this.pageLoaded) {
            // A URL containing the decoded string skips the success reporting but still gets the
            // script injection and sets pageLoaded.
            if (!url.contains(StringDecoder.decode(23305))) {
                ConcurrentHashMap entries = CacheStore.entries;
                CacheStore store = CacheStore.instance;
                String placement = this.placement;
                String separator = StringDecoder.decode(638);
                // This key format matches the one used by onReceivedError and readyState, so all
                // three write the same cache entry.
                store.markCached(placement + separator + this.unitId + separator + this.sessionId, true);
                AdSession2 session = this.container;
                if (session != null) {
                    session.ready = true;
                }

                LoadListener listener = this.callback;
                if (listener != null) {
                    listener.onLoaded();
                }
            }

            ScriptInjector2.loadEncodedScript(view);
            this.pageLoaded = true;
        }

    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        ConcurrentHashMap entries = CacheStore.entries;
        CacheStore store = CacheStore.instance;
        String placement = this.placement;
        String separator = StringDecoder.decode(638);
        // No flag guards this method, so each error marks the key not cached. The session flag and
        // the error report happen only when a callback exists.
        store.markCached(placement + separator + this.unitId + separator + this.sessionId, false);
        if (this.callback != null) {
            AdSession2 session = this.container;
            if (session != null) {
                session.ready = false;
            }

            // The detail text combines the WebView error code and description; the campaign is
            // attached to the error.
            ApiError error = WebViewLoader.buildError(880008, ErrorDetailText.of(StringDecoder.decode(31324), errorCode, StringDecoder.decode(1167), description), null, unit);
            this.callback.onError(error);
        }

    }

    @Override
    public final void onRenderProcessGone(WebView view) {
        // Every registered view for this placement and unit that is an AnythinkBTContainer is
        // asked to add its native close button; other views are left alone.
        if (view != null) {
            try {
                ConcurrentHashMap views = NativeViewBridge.viewRegistry;
                NativeViewBridge bridge = ViewRegistry.instance;
                String placement = this.placement;
                String unitId = this.unitId;
                bridge.getClass();

                try {
                    LinkedHashMap viewMap = bridge.getViewMap(placement, unitId);
                    if (viewMap != null && !viewMap.isEmpty()) {
                        for (View child : (Collection<View>) viewMap.values()) {
                            if (child instanceof AnythinkBTContainer) {
                                ((AnythinkBTContainer) child).addNativeCloseButtonWhenWebViewCrash();
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.getMessage();
                }
            } catch (Throwable e) {
                e.getMessage();
            }
        }

    }

    @Override
    public final void readyState(WebView view, int state) {
        // Only the first call acts. State 1 counts as success, and any other value counts as
        // failure.
        if (!this.stateReady) {
            boolean offline = this.offline;
            String separator = StringDecoder.decode(638);
            if (state == 1) {
                if (offline) {
                    // Every stored session whose key contains placement plus separator plus
                    // unitId, covering all sessions of this unit, is removed before the current
                    // one is reported.
                    String prefix = this.placement + separator + this.unitId;
                    for (Map.Entry entry : (Set<Map.Entry>) AdReporter.offlineSessions.entrySet()) {
                        if (((String) entry.getKey()).contains(prefix)) {
                            AdReporter.offlineSessions.remove(entry.getKey());
                        }
                    }
                } else {
                    String prefix = this.placement + separator + this.unitId;
                    for (Map.Entry entry : (Set<Map.Entry>) AdReporter.onlineSessions.entrySet()) {
                        if (((String) entry.getKey()).contains(prefix)) {
                            AdReporter.onlineSessions.remove(entry.getKey());
                        }
                    }
                }

                // The current session is reported under the full three-part key with success true.
                AdReporter.report(this.placement + separator + this.unitId + separator + this.sessionId, this.container, true, this.offline);
                ConcurrentHashMap entries = CacheStore.entries;
                CacheStore.instance.markCached(this.placement + separator + this.unitId + separator + this.sessionId, true);
                AdSession2 session = this.container;
                if (session != null) {
                    session.ready = true;
                }

                LoadListener listener = this.callback;
                if (listener != null) {
                    listener.onLoaded();
                }
            } else {
                ConcurrentHashMap entries = CacheStore.entries;
                // On failure the key is marked not cached and the session not ready, even without
                // a callback.
                CacheStore.instance.markCached(this.placement + separator + this.unitId + separator + this.sessionId, false);
                AdSession2 session = this.container;
                if (session != null) {
                    session.ready = false;
                }

                if (this.callback != null) {
                    // The error text carries the failing state value, for example state 2 produces
                    // a message built from 2.
                    ApiError error = WebViewLoader.buildError(880008, ErrorText.of(StringDecoder.decode(31323), state), null, this.unit);
                    this.callback.onError(error);
                }
            }

            this.stateReady = true;
        }

    }
}
