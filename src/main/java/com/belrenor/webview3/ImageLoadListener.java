/*
 * Turns the outcome of one image load into a message for a MessageHandler, which the Handler field
 * holds. A success first records the URL as true in the shared CacheStore.entries map. Both
 * outcomes then send a message carrying the tag, category and source given at construction, and
 * only the message code differs between them.
 */
package com.belrenor.webview3;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.StringDecoder;

import com.belrenor.filecache.CacheStore;
import com.belrenor.model2.Campaign3;
import com.belrenor.common.StoragePaths;

import java.util.concurrent.ConcurrentHashMap;

public final class ImageLoadListener implements com.belrenor.image.ImageLoadListener {
    public final Handler handler;
    public final int mode;
    public final String category;
    public final String tag;
    public final String source;

    public ImageLoadListener(MessageHandler handler, int mode, String category, String tag, String source, Campaign3 campaign) {
        this.handler = handler;
        this.mode = mode;
        this.category = category;
        this.tag = tag;
        this.source = source;
    }

    @Override
    public final void onSuccess(Bitmap bitmap, String url) {
        ConcurrentHashMap states = CacheStore.entries;
        CacheStore.instance.getClass();
        // CacheStore.entries is created here on first use if it has not been set yet, so the put
        // below never meets a null map.
        if (CacheStore.entries == null) {
            CacheStore.entries = new ConcurrentHashMap<>();
        }
        CacheStore.entries.put(url, Boolean.TRUE);
        Message message = Message.obtain();
        // Mode 0 gives code 102, and any other mode, say 1, gives 104.
        message.what = this.mode == 0?102:104;
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(2985), this.tag);
        String basePath = StoragePaths.basePath;
        bundle.putString(StringDecoder.decode(6428), this.category);
        bundle.putString(StringDecoder.decode(5429), this.source);
        message.setData(bundle);
        this.handler.sendMessage(message);
    }

    @Override
    public final void onFailure(String url) {
        Message message = Message.obtain();
        // Failure codes are the success codes plus 100: 202 for mode 0 and 204 otherwise. No cache
        // entry is written for a URL that failed.
        message.what = this.mode == 0?202:204;
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(2985), this.tag);
        String basePath = StoragePaths.basePath;
        bundle.putString(StringDecoder.decode(6428), this.category);
        bundle.putString(StringDecoder.decode(5429), this.source);
        message.setData(bundle);
        this.handler.sendMessage(message);
    }
}
