/*
 * Forwards the outcome of caching one URL to a MessageHandler as an Android Message, tagged with
 * the appId, placementId and requestId fixed at construction. Both callbacks first record the
 * outcome for the URL in CacheStore, then build a Bundle whose keys are decoded from the same
 * numbers MessageHandler uses to read them back, so the two files must change together.
 * messageType picks the message code: on success 313 and 497 send 101 and 859 sends 103; on error
 * 497 sends 201 and 859 sends 203. For 859 the AdCallback is also called directly, and any other
 * messageType sends nothing.
 */
package com.belrenor.webview3;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.StringDecoder;
import com.belrenor.common.StoragePaths;
import com.belrenor.filecache.CacheListener2;
import com.belrenor.filecache.CacheStore;

import java.util.concurrent.ConcurrentHashMap;

public final class CallbackNotifier implements CacheListener2 {
    public final String placementId;
    public final String appId;
    public final String requestId;
    /**
     * Chooses the branch in both callbacks; only 313, 497 and 859 lead to a message, and every
     * other value just updates CacheStore.
     */
    public final int messageType;
    public final Handler handler;
    /**
     * May be null; only the 859 branches call it, and they check for null first.
     */
    public final AdCallback listener;

    public CallbackNotifier(int messageType, MessageHandler handler, AdCallback listener, String placementId,
            String appId, String requestId) {
        this.placementId = placementId;
        this.appId = appId;
        this.requestId = requestId;
        this.messageType = messageType;
        this.handler = handler;
        this.listener = listener;
        System.currentTimeMillis();
    }

    @Override
    public final void onSuccess(String url) {
        ConcurrentHashMap entries = CacheStore.entries;
        // The cache state is written before the message is queued, so it is already in place when
        // the handler thread processes the message.
        CacheStore.instance.markCached(url, true);
        System.currentTimeMillis();
        // These decoded keys must match the numbers MessageHandler reads with (97 url, 5429
        // requestId, 6428 placementId, 2985 appId), or its lookups return null.
        String urlKey = StringDecoder.decode(97);
        String requestIdKey = StringDecoder.decode(5429);
        String placementIdKey = StringDecoder.decode(6428);
        String appIdKey = StringDecoder.decode(2985);
        switch (this.messageType) {
            case 313: {
                Message message = Message.obtain();
                // Code 101 sends MessageHandler to its readiness check, where offers go out only
                // when canShow accepts the request's resources.
                message.what = 101;
                Bundle bundle = new Bundle();
                bundle.putString(appIdKey, this.appId);
                String rootDir = StoragePaths.rootDir;
                bundle.putString(placementIdKey, this.placementId);
                bundle.putString(requestIdKey, this.requestId);
                bundle.putString(urlKey, url);
                message.setData(bundle);
                // sendMessage only enqueues, so MessageHandler handles the message later on its
                // own looper thread, after this method returns.
                this.handler.sendMessage(message);
                break;
            }
            case 497: {
                Message message = Message.obtain();
                message.what = 101;
                Bundle bundle = new Bundle();
                bundle.putString(appIdKey, this.appId);
                String rootDir = StoragePaths.rootDir;
                bundle.putString(placementIdKey, this.placementId);
                bundle.putString(requestIdKey, this.requestId);
                bundle.putString(urlKey, url);
                message.setData(bundle);
                this.handler.sendMessage(message);
                break;
            }
            case 859: {
                Message message = Message.obtain();
                // 103 carries no url, and MessageHandler treats it like 101 as a readiness check.
                message.what = 103;
                Bundle bundle = new Bundle();
                bundle.putString(appIdKey, this.appId);
                String rootDir = StoragePaths.rootDir;
                bundle.putString(placementIdKey, this.placementId);
                bundle.putString(requestIdKey, this.requestId);
                message.setData(bundle);
                this.handler.sendMessage(message);
                if (this.listener != null) {
                    // Called synchronously on the caching thread, so this callback can run before
                    // MessageHandler has handled the 103 message.
                    this.listener.notifyResult(this.placementId, this.appId, this.requestId);
                }
                break;
            }
            default:
        }
    }

    @Override
    public final void onError(String url, String error) {
        ConcurrentHashMap entries = CacheStore.entries;
        CacheStore.instance.markCached(url, false);
        System.currentTimeMillis();
        // 710 is the key MessageHandler reads for the error text; when it is missing there, an
        // empty string is used instead.
        String errorKey = StringDecoder.decode(710);
        String urlKey = StringDecoder.decode(97);
        String requestIdKey = StringDecoder.decode(5429);
        String placementIdKey = StringDecoder.decode(6428);
        String appIdKey = StringDecoder.decode(2985);
        switch (this.messageType) {
            case 313: {
                Message message = Message.obtain();
                message.what = 101;
                Bundle bundle = new Bundle();
                bundle.putString(appIdKey, this.appId);
                String rootDir = StoragePaths.rootDir;
                bundle.putString(placementIdKey, this.placementId);
                bundle.putString(requestIdKey, this.requestId);
                bundle.putString(urlKey, url);
                bundle.putString(errorKey, error);
                message.setData(bundle);
                this.handler.sendMessage(message);
                break;
            }
            case 497: {
                Message message = Message.obtain();
                // 201 maps to error 880007 in MessageHandler, which in split loads drops pending
                // campaigns whose linked source or title equals this url.
                message.what = 201;
                Bundle bundle = new Bundle();
                bundle.putString(appIdKey, this.appId);
                String rootDir = StoragePaths.rootDir;
                bundle.putString(placementIdKey, this.placementId);
                bundle.putString(requestIdKey, this.requestId);
                bundle.putString(urlKey, url);
                bundle.putString(errorKey, error);
                message.setData(bundle);
                this.handler.sendMessage(message);
                break;
            }
            case 859: {
                Message message = Message.obtain();
                // 203 maps to error 880006 in MessageHandler, which in split loads drops pending
                // campaigns whose linked title equals this url.
                message.what = 203;
                Bundle bundle = new Bundle();
                bundle.putString(appIdKey, this.appId);
                String rootDir = StoragePaths.rootDir;
                bundle.putString(placementIdKey, this.placementId);
                bundle.putString(requestIdKey, this.requestId);
                bundle.putString(urlKey, url);
                bundle.putString(errorKey, error);
                message.setData(bundle);
                this.handler.sendMessage(message);
                if (this.listener != null) {
                    // The callback gets the same 880006 code with an empty description; an
                    // exception it throws is swallowed, and the message above is already queued.
                    try {
                        this.listener.deliverResult(WebViewLoader.buildError(880006, "", null, null));
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
                break;
            }
            default:
        }
    }
}
