package com.belrenor.webview3;

import com.belrenor.error.ApiError;

/**
 * Told how a template resource's load ends: loaded (with the request's three ids, in the order the
 * load's message bundle keys them) or failed with its error. ResultHandler and CampaignLoadCallback
 * implement it; the cache listeners (ResultReporter, CallbackNotifier, LoadCallback) and
 * WebViewLoader.queueLoad call it.
 */
public interface AdCallback {
    void notifyResult(String tag, String category, String source);

    void deliverResult(ApiError error);
}
