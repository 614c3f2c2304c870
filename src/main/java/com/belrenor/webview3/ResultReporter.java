/*
 * Reports the end of a file-cache request to a MessageHandler and, in one mode, to an AdCallback.
 * Each outcome first marks the URL as cached or not in CacheStore. It then builds a Bundle with
 * category, tag and source and sends it with a code chosen by mode. Modes 313 and 497 add the URL
 * and send 101 or 201. Mode 859 sends 105 or 205 without the URL and then tells the listener, so a
 * CampaignLoadCallback can post its task or report the error. Any other mode sends nothing.
 */
package com.belrenor.webview3;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.StringDecoder;

import com.belrenor.filecache.CacheStore;
import com.belrenor.filecache.RequestListener2;
import com.belrenor.common.StoragePaths;

import java.util.concurrent.ConcurrentHashMap;

public final class ResultReporter implements RequestListener2 {
    public final Handler handler;
    public final String tag;
    public final String category;
    public final String source;
    public final int mode;
    /**
     * Only read in mode 497, after the message has been sent, and false unless set from outside.
     */
    public boolean timingEnabled = false;
    /**
     * May be null, and only mode 859 calls it.
     */
    public final AdCallback listener;

    public ResultReporter(int mode, MessageHandler handler, AdCallback listener, String tag, String category, String source) {
        this.mode = mode;
        this.tag = tag;
        this.category = category;
        this.source = source;
        this.listener = listener;
        this.handler = handler;
        System.currentTimeMillis();
    }

    @Override
    public final void onSuccess(String url) {
        ConcurrentHashMap states = CacheStore.entries;
        // Marked true before the mode check, so the URL is recorded for every mode, including
        // modes that send no message.
        CacheStore.instance.markCached(url, true);
        String urlKey = StringDecoder.decode(97);
        String sourceKey = StringDecoder.decode(5429);
        String tagKey = StringDecoder.decode(6428);
        String categoryKey = StringDecoder.decode(2985);
        String basePath;
        // Example: mode 313 sends code 101 with the URL added. Mode 859 sends 105 and then calls
        // notifyResult. A mode such as 100 matches no case and sends nothing.
        if (this.mode != 859) {
            Message message;
            Bundle bundle;
            switch(this.mode) {
                case 313:
                    message = Message.obtain();
                    message.what = 101;
                    bundle = new Bundle();
                    bundle.putString(categoryKey, this.category);
                    basePath = StoragePaths.basePath;
                    bundle.putString(tagKey, this.tag);
                    bundle.putString(sourceKey, this.source);
                    bundle.putString(urlKey, url);
                    message.setData(bundle);
                    this.handler.sendMessage(message);
                    break;
                case 497:
                    message = Message.obtain();
                    message.what = 101;
                    bundle = new Bundle();
                    bundle.putString(categoryKey, this.category);
                    basePath = StoragePaths.basePath;
                    bundle.putString(tagKey, this.tag);
                    bundle.putString(sourceKey, this.source);
                    bundle.putString(urlKey, url);
                    message.setData(bundle);
                    this.handler.sendMessage(message);
                    if(this.timingEnabled) {
                        System.currentTimeMillis();
                    }
            }
        } else {
            Message message = Message.obtain();
            message.what = 105;
            Bundle bundle = new Bundle();
            bundle.putString(categoryKey, this.category);
            basePath = StoragePaths.basePath;
            bundle.putString(tagKey, this.tag);
            bundle.putString(sourceKey, this.source);
            message.setData(bundle);
            this.handler.sendMessage(message);
            // The listener is called only after sendMessage has queued the message, so the
            // handler's message is always enqueued first.
            if(this.listener != null) {
                this.listener.notifyResult(this.tag, this.category, this.source);
            }
        }

    }

    @Override
    public final void onError(String url, String error) {
        ConcurrentHashMap states = CacheStore.entries;
        // Marked false even when the mode sends no message.
        CacheStore.instance.markCached(url, false);
        String urlKey = StringDecoder.decode(97);
        String errorKey = StringDecoder.decode(710);
        String sourceKey = StringDecoder.decode(5429);
        String tagKey = StringDecoder.decode(6428);
        String categoryKey = StringDecoder.decode(2985);
        String basePath;
        // Same mode split as onSuccess, with codes 201 and 205, and the error text added to each
        // bundle under its own key.
        if (this.mode != 859) {
            Message message;
            Bundle bundle;
            switch(this.mode) {
                case 313:
                    message = Message.obtain();
                    message.what = 201;
                    bundle = new Bundle();
                    bundle.putString(categoryKey, this.category);
                    basePath = StoragePaths.basePath;
                    bundle.putString(tagKey, this.tag);
                    bundle.putString(sourceKey, this.source);
                    bundle.putString(urlKey, url);
                    bundle.putString(errorKey, error);
                    message.setData(bundle);
                    this.handler.sendMessage(message);
                    break;
                case 497:
                    message = Message.obtain();
                    message.what = 201;
                    bundle = new Bundle();
                    bundle.putString(categoryKey, this.category);
                    basePath = StoragePaths.basePath;
                    bundle.putString(tagKey, this.tag);
                    bundle.putString(sourceKey, this.source);
                    bundle.putString(urlKey, url);
                    bundle.putString(errorKey, error);
                    message.setData(bundle);
                    this.handler.sendMessage(message);
                    if(this.timingEnabled) {
                        System.currentTimeMillis();
                    }
            }
        } else {
            Message message = Message.obtain();
            message.what = 205;
            Bundle bundle = new Bundle();
            bundle.putString(categoryKey, this.category);
            basePath = StoragePaths.basePath;
            bundle.putString(tagKey, this.tag);
            bundle.putString(sourceKey, this.source);
            bundle.putString(errorKey, error);
            message.setData(bundle);
            this.handler.sendMessage(message);
            if(this.listener != null) {
                try {
                    // The raw error string is wrapped by WebViewLoader.buildError with code 880006
                    // and no further details. A CampaignLoadCallback that receives it may still
                    // return early when the campaign's ranks suppress errors.
                    this.listener.deliverResult(WebViewLoader.buildError(880006, error, null, null));
                } catch (Exception ex) {
                    ex.getMessage();
                }
            }
        }

    }
}
