/*
 * Keeps one process-wide rule URL. getUrl returns the in-memory value; failing that, it reads a
 * file in the data directory; failing that, it returns a built-in default and starts a fetch from
 * the configured rule source. A successful fetch stores the response in memory at once. A
 * background thread then rewrites the file and records the source address in shared preferences,
 * so a later fetch of the same source is skipped.
 */
package com.mbridge.msdk.setting.util;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.foundation.same.directory.DirectoryConstants;
import com.mbridge.msdk.foundation.same.directory.DirectoryUtils;
import com.mbridge.msdk.foundation.buffer.sharedperference.SharedPreferenceHelper;
import com.mbridge.msdk.foundation.same.net.handler.StringResponseHandler;
import com.mbridge.msdk.foundation.same.net.wrapper.RequestParams;
import com.mbridge.msdk.foundation.tools.FileUtils2;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.setting.SettingManager;
import com.mbridge.msdk.setting.SettingConfig;
import com.mbridge.msdk.setting.net.SettingHttpRequest;
import com.mbridge.msdk.foundation.controller.SdkController;

import java.io.File;

import runtime.report.ErrorReporter;

/**
 * 接口规则统一控制类，处理默认，以及动态url的缓存
 */
public class SettingUrlCache {

    /**
     * The default is computed once at class load: a decoded string with two decoded patterns
     * removed by regular-expression replacement.
     */
    private static final String defaultUrl = StringDecoder.decode(97016).replaceAll(StringDecoder.decode(32647), "").replaceAll(StringDecoder.decode(32648), "");

    /**
     * Stays null or empty until a fetch succeeds or the file is read; getUrl fills it lazily.
     */
    private String cachedUrl;
    private static volatile SettingUrlCache instance;

    private SettingUrlCache() {}

    /**
     * Double-checked locking on the volatile field creates the single instance at most once, even
     * when several threads call at the same time.
     */
    public static SettingUrlCache getInstance() {
        if (instance == null) {
            synchronized (SettingUrlCache.class) {
                if (instance == null) {
                    instance = new SettingUrlCache();
                }
            }
        }

        return instance;
    }

    private String setCachedUrl(String url) {
        cachedUrl = url;
        return url;
    }

    /**
     * The disk work runs on a new thread so the response callback does not block. The old file is
     * deleted before writing. The source address reaches preferences only if the write succeeds,
     * since an exception skips that put.
     */
    private void saveUrl(final String content, final String sourceUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String key = StringDecoder.decode(97014);
                try {
                    File file = new File(DirectoryUtils.getPath(DirectoryConstants.DATA_DIR), StringDecoder.decode(32645));
                    if (file.exists()) {
                        file.delete();
                    }
                    FileUtils2.writeBytes(content.getBytes(), file);
                    SharedPreferenceHelper.getInstance().putString(key, sourceUrl);
                } catch (Exception e) {
                    LogUtil2.d(key, e.getMessage());
                }
            }
        }).start();
    }

    private String readCachedUrl() {
        try {
            File file = new File(DirectoryUtils.getPath(DirectoryConstants.DATA_DIR), StringDecoder.decode(32645));
            // A missing or unreadable file yields an empty string, which getUrl treats as a cache
            // miss.
            return (!file.exists() || !file.canRead()) ? "" : FileUtils2.readString(file);
        } catch (Exception e) {
            LogUtil2.d(StringDecoder.decode(97014), e.getMessage());
            return "";
        }
    }

    public void fetchUrl(Context context, final String url) {
        if (context == null) {
            return;
        }
        String key = StringDecoder.decode(97014);
        // Returns early when preferences hold exactly this source address, meaning its response
        // was already written. This check does not look at whether the file still exists.
        String savedUrl = SharedPreferenceHelper.getInstance().getString(key);
        if (!TextUtils.isEmpty(savedUrl) && savedUrl.equals(url)) {
            return;
        }
        try {
            // Issues a GET for the source address with no extra parameters; the result arrives
            // later through one of the callbacks below.
            new SettingHttpRequest(context).get(0, url, (RequestParams) null, new StringResponseHandler() {
                @Override // com.mbridge.msdk.foundation.same.net.handler.StringResponseHandler
                public void onFailure(String response) {
                    ErrorReporter.reportFailure(StringDecoder.decode(97013), response, StringDecoder.decode(97014));
                }

                @Override // com.mbridge.msdk.foundation.same.net.handler.StringResponseHandler
                public void onData(String response) {
                    LogUtil2.d(StringDecoder.decode(97014), new StringBuilder(StringDecoder.decode(97015)).append(response).toString());
                    // An empty response leaves the memory value, the file and the preference
                    // unchanged, so getUrl keeps falling back to the default.
                    if (!TextUtils.isEmpty(response)) {
                        SettingUrlCache settingUrlCache = SettingUrlCache.this;
                        settingUrlCache.setCachedUrl(response);
                        // url is the source address, not the response; it is what gets recorded
                        // for the skip check in fetchUrl.
                        settingUrlCache.saveUrl(response, url);
                    }
                }
            }, StringDecoder.decode(16944), 60000L);
        } catch (Exception e) {
            LogUtil2.e(key, e.getMessage());
        }
    }

    /**
     * Lookup order is memory, then file, then default. For example, on first launch with no file
     * and a configured rule URL, this returns the default and starts a fetch. Once the fetch
     * succeeds, later calls return the downloaded response from memory. fetchUrl is asynchronous,
     * so this call never waits for it.
     */
    public String getUrl() {
        try {
            if (TextUtils.isEmpty(this.cachedUrl)) {
                this.cachedUrl = readCachedUrl();
            }
            if (TextUtils.isEmpty(this.cachedUrl)) {
                SettingConfig config = SettingManager.getInstance().getSetting(SdkController.getInstance().getAppKey());
                if (config != null && !TextUtils.isEmpty(config.getRuleUrl())) {
                    fetchUrl(SdkController.getInstance().getContext(), config.getRuleUrl());
                }
                return defaultUrl;
            }
            return this.cachedUrl;
        } catch (Exception e) {
            // Any exception, for example from the settings lookup, also yields the default.
            return defaultUrl;
        }
    }
}
