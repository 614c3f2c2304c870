/*
 * Keeps one ad handler per placement id in a process-wide singleton map, so repeated requests for
 * a placement share one loader. getInstance builds the singleton lazily with double-checked
 * locking. obtainHandler reads the map and, on a miss, wraps a new PreloadRecord in an
 * AdLoaderImpl and inserts it with putIfAbsent, so racing callers end up with the same instance.
 */
package com.belrenor.loader;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.ads.AdLoaderImpl;
import com.belrenor.ads.EmptyAdLoader;

import java.util.concurrent.ConcurrentHashMap;

public final class AdHandlerCache {

    public static volatile AdHandlerCache instance;
    public final ConcurrentHashMap handlers = new ConcurrentHashMap<>();

    public static AdHandlerCache getInstance() {
        if (instance == null) {
            synchronized (AdHandlerCache.class) {
                if (instance == null) {
                    instance = new AdHandlerCache();
                }
            }
        }
        return instance;
    }

    public final PrefsEditor obtainHandler(Context ctx, String placementId) {
        PrefsEditor handler;
        Context safeContext;
        // A null context or empty placement gets a fresh EmptyAdLoader, which is never stored in
        // the map.
        if (ctx == null || TextUtils.isEmpty(placementId)) {
            return new EmptyAdLoader();
        }
        if (ctx instanceof Activity) {
            // Cached handlers outlive callers, so an Activity is replaced by its application
            // context before it is captured.
            safeContext = ctx.getApplicationContext();
        } else {
            safeContext = ctx;
        }
        handler = (PrefsEditor) handlers.get(placementId);
        if (handler == null) {
            // Mode is 0 only when the placement equals the decoded string, ignoring case; any
            // other placement gets 1.
            int mode = !TextUtils.isEmpty(placementId) && placementId.equalsIgnoreCase(StringDecoder.decode(50976)) ? 0 : 1;
            PreloadRecord offerCache = new PreloadRecord(safeContext, placementId, mode, 1);
            handler = new AdLoaderImpl(offerCache);
            // If another thread inserted first, its handler is returned and the one built here is
            // dropped.
            PrefsEditor existing = (PrefsEditor) handlers.putIfAbsent(placementId, handler);
            if (existing != null) {
                handler = existing;
            }
        }
        return handler;
    }
}
