/*
 * Receives the result of the request started by ConfigCache.requestConfig. A non-empty body
 * becomes the cache's content, is written to disk on TaskExecutor, marks the URL as loaded in
 * PrefsStore and is parsed into rules. Success and failure both clear the fetching flag.
 */
package com.belrenor.configcache;

import android.content.Context;
import android.text.TextUtils;

import com.SigL360;
import com.belrenor.device2.PrefsStore;
import com.belrenor.deviceinfo.LoadListener;
import com.belrenor.sdk.api.AdError;
import com.belrenor.thread.TaskExecutor;

public final class ConfigFetchCallback implements LoadListener {
    public final ConfigCache cache;
    public final String url;
    public final Context context;

    public ConfigFetchCallback(ConfigCache cache, String url, Context context) {
        this.cache = cache;
        this.url = url;
        this.context = context;
    }

    @Override
    public final void onStart(int code) {
    }

    @Override
    public final void onFailure(int code, String message, AdError error) {
        this.cache.fetching = false;
    }

    @Override
    public final void onSuccess(int code, Object data) {
        String result = data != null ? data.toString() : "";
        // A null or empty body changes nothing, so the saved URL is not updated and the next
        // requestConfig with the same url fetches again.
        if (!TextUtils.isEmpty(result)) {
            this.cache.content = result;
            TaskExecutor.getInstance().execute(new ConfigFileWriter(this.cache, result));
            // Storing the url here is what lets requestConfig skip this same address later.
            PrefsStore.putString(this.context, SigL360.d(16943), SigL360.d(81752), this.url);
            ConfigCache cache = this.cache;
            cache.parseConfig(cache.content);
        }

        this.cache.fetching = false;
    }
}
