/*
 * Builds and loads one offer's attachment page in a web view; RequestDispatcher posts one such
 * Runnable per qualifying offer. It resolves the attachment name to a local path through
 * ResourceCache. It then wires a WindVaneWebView to an AdBridge holding the dispatcher's offer and
 * list, and to a WebPageClient that is given a LoadCallback3, and loads that path. Early exits
 * call the callback directly: onLoaded when CommonUtils.isEvenQueryValue accepts the attachment
 * name or the view cannot be built, onError on any other exception. The whole of run holds the
 * shared SessionRegistry.loader lock.
 */
package com.belrenor.webview3;

import android.content.Context;

import com.SigL360;
import com.belrenor.core.SdkCore;
import com.belrenor.deviceinfo2.CommonUtils;
import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.belrenor.filecache.CacheStore;
import com.belrenor.filecache.ResourceCache;
import com.belrenor.model2.Campaign3;
import com.belrenor.playable.AdBridge;
import com.belrenor.session.AdSession2;
import com.belrenor.settings.AdUnitConfig;
import com.belrenor.common.StoragePaths;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PageLoader implements Runnable {
    public final RequestDispatcher dispatcher;
    public final Campaign3 offer;
    public final String slotId;
    public final String userAgent;
    public final String sessionId;

    /**
     * slotId, userAgent and sessionId are kept for the web view client, the bridge and the cache
     * key built when view creation fails.
     */
    public PageLoader(RequestDispatcher dispatcher, Campaign3 offer, String slotId, String userAgent, String sessionId, CopyOnWriteArrayList<Campaign3> allItems) {
        this.dispatcher = dispatcher;
        this.offer = offer;
        this.slotId = slotId;
        this.userAgent = userAgent;
        this.sessionId = sessionId;
    }

    @Override
    public final void run() {
        WebViewLoader lock = SessionRegistry.loader;

        MessageHandler2 messageHandler = dispatcher.controller.mainHandler;
        boolean interstitial = dispatcher.controller.showIntro;
        boolean fullscreen = dispatcher.controller.showEnd;
        // Precondition: offer.linkedCampaign must be non-null here, since it is read before the
        // try block. RequestDispatcher only posts offers whose attachment has a non-empty name.
        String src = offer.linkedCampaign.name;
        int adType = dispatcher.controller.loadState;
        Campaign3 offerItem = dispatcher.offer;

        CopyOnWriteArrayList<Campaign3> offerList = dispatcher.controller.offerList;

        // The attachment name is resolved to the path that loadUrl opens at the end of run.
        String localPath = ResourceCache.getInstance().resolvePath(offer.linkedCampaign.name);
        String adSource = slotId;
        String userAgent = this.userAgent;
        String sessionId = this.sessionId;

        offer.getSecondaryQuery();
        AdUnitConfig adConfig = dispatcher.controller.adConfig;

        LoadCallback3 callback = new LoadCallback3(this);

        // Loaders sharing SessionRegistry.loader build their web views one at a time.
        synchronized (lock) {
            System.currentTimeMillis();

            try {

                // An attachment name accepted by isEvenQueryValue skips the web view and goes
                // straight to the list check in onLoaded.
                if (CommonUtils.isEvenQueryValue(src)) {
                    callback.onLoaded();
                    return;
                }

                new HashMap<>().put(SigL360.decode(185), SigL360.decode(1843));
                AdSession2 session = new AdSession2();
                WindVaneWebView webView;

                try {
                    Context context = SdkCore.getInstance().appContext;
                    webView = new WindVaneWebView(context);
                    if (offerItem != null) {
                        webView.setLocalRequestId("");
                    }
                    webView.setTempTypeForMetrics(2);
                } catch (Exception e) {
                    // The web view could not be created: mark the entry and finish the load
                    session.failed = true;
                    // The state key is userAgent, separator, sessionId, separator, src.
                    // onLoaded still runs so the list check happens without waiting for the
                    // timeout.
                    ConcurrentHashMap registry = CacheStore.entries;
                    StringBuilder key = new StringBuilder();
                    String k = SigL360.decode(638);
                    key.append(userAgent).append(k).append(sessionId).append(k).append(src);
                    CacheStore.instance.markCached(key.toString(), true);
                    callback.onLoaded();
                    return;
                } catch (Throwable e) {
                    session.failed = true;
                    ConcurrentHashMap registry = CacheStore.entries;
                    StringBuilder key = new StringBuilder();
                    String k = SigL360.decode(638);
                    key.append(userAgent).append(k).append(sessionId).append(k).append(src);
                    CacheStore.instance.markCached(key.toString(), true);
                    callback.onLoaded();
                    return;
                }

                session.webView = webView;

                AdBridge bridge;
                // With a non-empty controller offer list, the bridge gets the dispatcher's offer
                // and the whole list; otherwise it gets only that offer.
                if (offerList != null && offerList.size() > 0) {
                    bridge = new AdBridge(offerItem, offerList);
                } else {
                    bridge = new AdBridge(null, offerItem);
                }
                bridge.maxRetries = adType;
                bridge.extraInfo = userAgent;
                Objects.toString(adConfig);
                bridge.displayer = adConfig;
                bridge.testMode = false;

                WebPageClient client;
                client = new WebPageClient(
                        messageHandler,
                        interstitial,
                        fullscreen,
                        sessionId,
                        callback, src, adSource, userAgent, session, offerItem);

                webView.setWebViewListener(client);
                webView.setObject(bridge);

                webView.loadUrl(localPath);
                webView.setRid(sessionId);
            } catch (Exception exception) {
                String rootDir = StoragePaths.rootDir;
                // Any other exception becomes 880009 through onError, which may drop it
                // depending on the offer's ranks.
                callback.onError(WebViewLoader.buildError(880009, "", exception, offerItem));
            }
        }
    }
}
