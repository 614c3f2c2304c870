/*
 * Turns the two outcomes of an ad load into messages for a handler. Each outcome first records a
 * per-request Boolean (true for loaded, false for failed) in the shared CacheStore registry. It
 * then posts a Message whose Bundle carries the placement, user and unit ids given at construction
 * plus the request id. Success is posted with what 100. Failure is posted with what 200 and also
 * carries the error text.
 */
package com.belrenor.webview3;

import com.belrenor.filecache.CacheStore;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.StringDecoder;
import com.belrenor.callback2.AdLoadCallback;
import com.belrenor.common.StoragePaths;

import java.util.concurrent.ConcurrentHashMap;

public final class LoadCallback2 implements AdLoadCallback {
    public final Handler handler;
    public final String placementId;
    public final String userId;
    public final String unitId;

    /**
     * Stores the MessageHandler as a plain Handler. The callback keeps no other state, so one
     * instance can report any number of requests for the same placement, user and unit.
     */
    LoadCallback2(MessageHandler handler, String userId, String placementId, String unitId) {
        this.handler = handler;
        this.userId = userId;
        this.placementId = placementId;
        this.unitId = unitId;
    }

    /** 记录加载成功的标记，并向Handler发送成功消息 */
    @Override
    public final void onLoaded(String requestId) {
        ConcurrentHashMap entries = CacheStore.entries;
        CacheStore registry = CacheStore.instance;
        // The flag map is created on first use. A later callback for the same request id
        // overwrites the earlier flag, so the map holds the latest outcome for each id.
        if (registry.resultFlags == null) {
            registry.resultFlags = new ConcurrentHashMap<>();
        }
        registry.resultFlags.put(requestId, Boolean.TRUE);

        // Message.obtain takes a pooled message. The what code is what lets the receiver tell this
        // success (100) from the failure message (200).
        Message msg = Message.obtain();
        msg.what = 100;
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(2985), this.placementId);
        String rootDir = StoragePaths.rootDir;
        bundle.putString(StringDecoder.decode(6428), this.userId);
        bundle.putString(StringDecoder.decode(5429), this.unitId);
        bundle.putString(StringDecoder.decode(97), requestId);
        msg.setData(bundle);
        this.handler.sendMessage(msg);
    }

    /** 记录加载失败的标记，并向Handler发送带错误信息的失败消息 */
    @Override
    public final void onLoadFailed(String errorMessage, String requestId) {
        ConcurrentHashMap entries = CacheStore.entries;
        CacheStore registry = CacheStore.instance;
        if (registry.resultFlags == null) {
            registry.resultFlags = new ConcurrentHashMap<>();
        }
        registry.resultFlags.put(requestId, Boolean.FALSE);

        Message msg = Message.obtain();
        msg.what = 200;
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(2985), this.placementId);
        String rootDir = StoragePaths.rootDir;
        bundle.putString(StringDecoder.decode(6428), this.userId);
        bundle.putString(StringDecoder.decode(5429), this.unitId);
        bundle.putString(StringDecoder.decode(97), requestId);
        // This extra key is the only field the failure Bundle adds to the fields the success
        // Bundle carries.
        bundle.putString(StringDecoder.decode(710), errorMessage);
        msg.setData(bundle);
        this.handler.sendMessage(msg);
    }
}
