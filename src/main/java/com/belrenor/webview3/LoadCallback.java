/*
 * Receives the outcome of caching one url for a unit and forwards it two ways: a Message to the
 * loader's handler carrying unitId, requestId, extra and url, and a call on the AdCallback
 * listener. A successful save sends what 105 and calls notifyResult. A failure sends what 205 and
 * delivers error 880005 through deliverResult. Each path first updates the url's CacheStore flag,
 * so the cache state is set before anyone is notified.
 */
package com.belrenor.webview3;

import android.os.Bundle;
import android.os.Message;

import com.StringDecoder;
import com.belrenor.common.StoragePaths;
import com.belrenor.filecache.CacheListener2;
import com.belrenor.filecache.CacheStore;

import java.util.concurrent.ConcurrentHashMap;

public final class LoadCallback implements CacheListener2 {

    public final WebViewLoader loader;
    public final String unitId;
    public final String requestId;
    public final String extra;
    /**
     * Holds the router passed to the constructor, seen only through the AdCallback interface.
     */
    public final AdCallback listener;

    public LoadCallback(WebViewLoader loader, String unitId, String requestId, String extra, CampaignLoadCallback router) {
        this.loader = loader;
        this.unitId = unitId;
        this.requestId = requestId;
        this.extra = extra;
        this.listener = router;
    }

    @Override
    public final void onSuccess(String url) {
        // The bundle keys for unitId, requestId and extra use the same decoded ids as the 106
        // message built in UnitCallbackTask.
        String urlKey = StringDecoder.decode(97);
        String extraKey = StringDecoder.decode(5429);
        String requestIdKey = StringDecoder.decode(6428);
        String unitIdKey = StringDecoder.decode(2985);
        // Success path: mark url as cached, send 105, then call notifyResult. If any of these
        // throws, the catch marks url as not cached, sends 205 and reports error 880005 with the
        // exception.
        try {
            ConcurrentHashMap entries = CacheStore.entries;
            CacheStore.instance.markCached(url, true);
            // Message.obtain takes a message from the platform pool instead of allocating a new
            // one.
            Message message = Message.obtain();
            message.what = 105;
            Bundle bundle = new Bundle();
            bundle.putString(unitIdKey, this.unitId);
            String paths = StoragePaths.rootDir;
            bundle.putString(requestIdKey, this.requestId);
            bundle.putString(extraKey, this.extra);
            bundle.putString(urlKey, url);
            message.setData(bundle);
            // The message is only queued; the handler processes it later on its own looper, after
            // notifyResult may already have run.
            this.loader.handler.sendMessage(message);
            // If notifyResult throws, the handler gets both 105 and 205 for the same url.
            AdCallback listener = this.listener;
            if (listener != null) {
                listener.notifyResult(this.requestId, this.unitId, this.extra);
            }
        } catch (Exception e) {
            ConcurrentHashMap entries = CacheStore.entries;
            CacheStore.instance.markCached(url, false);
            Message message = Message.obtain();
            message.what = 205;
            Bundle bundle = new Bundle();
            bundle.putString(unitIdKey, this.unitId);
            String paths = StoragePaths.rootDir;
            bundle.putString(requestIdKey, this.requestId);
            bundle.putString(extraKey, this.extra);
            bundle.putString(urlKey, url);
            message.setData(bundle);
            this.loader.handler.sendMessage(message);
            AdCallback listener = this.listener;
            if (listener != null) {
                // This error carries the caught exception and no campaign.
                listener.deliverResult(WebViewLoader.buildError(880005, "", e, null));
            }
        }
    }

    /**
     * Always marks the url not cached, sends 205 with the error text under an extra decoded key,
     * and delivers 880005 with no exception attached.
     */
    @Override
    public final void onError(String url, String error) {
        String errorKey = StringDecoder.decode(710);
        String urlKey = StringDecoder.decode(97);
        String extraKey = StringDecoder.decode(5429);
        String requestIdKey = StringDecoder.decode(6428);
        String unitIdKey = StringDecoder.decode(2985);
        try {
            ConcurrentHashMap entries = CacheStore.entries;
            CacheStore.instance.markCached(url, false);
            Message message = Message.obtain();
            message.what = 205;
            Bundle bundle = new Bundle();
            bundle.putString(unitIdKey, this.unitId);
            String paths = StoragePaths.rootDir;
            bundle.putString(requestIdKey, this.requestId);
            bundle.putString(extraKey, this.extra);
            bundle.putString(urlKey, url);
            // The error key is present only on 205 messages; success messages never carry it.
            bundle.putString(errorKey, error);
            message.setData(bundle);
            this.loader.handler.sendMessage(message);
            AdCallback listener = this.listener;
            if (listener != null) {
                // A failure in deliverResult is swallowed here, so it does not trigger the outer
                // fallback.
                try {
                    listener.deliverResult(WebViewLoader.buildError(880005, "", null, null));
                } catch (Exception ex) {
                    ex.getMessage();
                }
            }
        } catch (Exception e) {
            // Reached only if marking, building or sending the first message throws. The steps are
            // repeated with the exception's message as the error text, so the handler may see two
            // 205 messages for one url.
            ConcurrentHashMap entries = CacheStore.entries;
            CacheStore.instance.markCached(url, false);
            Message message = Message.obtain();
            message.what = 205;
            Bundle bundle = new Bundle();
            bundle.putString(unitIdKey, this.unitId);
            String paths = StoragePaths.rootDir;
            bundle.putString(requestIdKey, this.requestId);
            bundle.putString(extraKey, this.extra);
            bundle.putString(urlKey, url);
            bundle.putString(errorKey, e.getMessage());
            message.setData(bundle);
            this.loader.handler.sendMessage(message);
            AdCallback listener = this.listener;
            if (listener != null) {
                try {
                    // Unlike the first attempt, this error carries the exception that broke the
                    // normal failure path.
                    listener.deliverResult(WebViewLoader.buildError(880005, "", e, null));
                } catch (Exception ex) {
                    ex.getMessage();
                }
            }
            String tailPaths = StoragePaths.rootDir;
        }
    }
}
