/*
 * Caches one downloaded URL string for a web environment check, in the same memory, file, default
 * order as SettingUrlCache. getUrl reads the field, then a file in the data directory. When both
 * are empty, it returns a decoded default and asks fetchUrl to download from the proxy-info
 * address in the app's settings. A successful download updates the field at once, writes the file
 * on a background thread, and records the source address under urlKey in shared preferences.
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

public class WebEnvCheckManager {
    /**
     * Preference key holding the source address of the last successful download; fetchUrl compares
     * the requested address against it.
     */
    private static String urlKey = "WebEnvCheck_url";
    private static volatile WebEnvCheckManager instance;
    /**
     * Log tag used by this class and passed to ErrorReporter when a download fails.
     */
    private static String controllerTag = "WebEnvCheckController";

    /**
     * Null or empty until a download succeeds or the file is read.
     */
    private String cachedUrl;

    public static String getControllerTag() {
        return controllerTag;
    }

    public static String getUrlKey() {
        return urlKey;
    }

    private WebEnvCheckManager() {
    }

    private String setCachedUrl(String cachedUrl) {
        this.cachedUrl = cachedUrl;
        return cachedUrl;
    }

    /**
     * Runs on a new thread so the response callback does not wait on disk. The old file is removed
     * before the new text is written. Only the file is touched here; the caller sets the
     * preference.
     */
    private void saveUrl(final String fullUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = new File(DirectoryUtils.getPath(DirectoryConstants.DATA_DIR), StringDecoder.decode(97019));
                    if (file.exists()) {
                        file.delete();
                    }
                    FileUtils2.writeBytes(fullUrl.getBytes(), file);
                } catch (Exception e) {
                    LogUtil2.d(getControllerTag(), e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Double-checked locking on a volatile field, so at most one instance is built even under
     * concurrent first calls.
     */
    public static WebEnvCheckManager getInstance() {
        if (instance == null) {
            synchronized (WebEnvCheckManager.class) {
                if (instance == null) {
                    instance = new WebEnvCheckManager();
                }
            }
        }
        return instance;
    }

    private String readCachedUrl() {
        // Starts empty, so a missing or unreadable file returns an empty string and getUrl treats
        // it as a miss.
        String content = "";
        try {
            File file = new File(DirectoryUtils.getPath(DirectoryConstants.DATA_DIR), StringDecoder.decode(97019));
            if (file.exists() && file.canRead()) {
                content = FileUtils2.readString(file);
            }
        } catch (Exception e) {
            LogUtil2.d(controllerTag, e.getMessage());
            return "";
        }
        return content;
    }

    public void fetchUrl(Context context, final String mUrl) {
        if (context == null) {
            return;
        }
        // A source URL equal to the last successful one triggers no new request while the disk
        // cache holds a value.
        String cacheUrl = SharedPreferenceHelper.getInstance().getString(urlKey);
        if (!TextUtils.isEmpty(cacheUrl) && cacheUrl.equals(mUrl) && !TextUtils.isEmpty(readCachedUrl())) {
            return;
        }
        try {
            SettingHttpRequest settingHttpRequest = new SettingHttpRequest(context);
            // GET with no extra parameters; the outcome arrives asynchronously through one of the
            // two callbacks.
            settingHttpRequest.get(0, mUrl, (RequestParams) null, new StringResponseHandler() {
                @Override
                public void onFailure(String response) {
                    // A failure leaves the field, the file and the preference as they were, so
                    // getUrl keeps returning the default and a later call tries again.
                    ErrorReporter.reportFailure(StringDecoder.decode(97017), response, getControllerTag());
                }

                @Override
                public void onData(String response) {
                    LogUtil2.d(getControllerTag(), new StringBuilder(StringDecoder.decode(97018)).append(response).toString());
                    if (!TextUtils.isEmpty(response)) {
                        // The field is set before the disk write, so the next getUrl in this
                        // process returns the new value without needing the file.
                        setCachedUrl(response);
                        saveUrl(response);
                        // The source URL is recorded right away, before the background write
                        // finishes. If that write fails, a later call with the same URL finds
                        // the disk cache empty and requests again.
                        SharedPreferenceHelper.getInstance().putString(getUrlKey(), mUrl);
                    }

                }
            }, StringDecoder.decode(96888), 60000L);
        } catch (Exception e) {
            LogUtil2.e(controllerTag, e.getMessage());
        }
    }

    /**
     * Example: with no field value and no file, and settings whose proxy info is non-empty, this
     * returns the decoded default and starts a download; after that succeeds, the next call
     * returns the downloaded string. If the settings are null or the proxy info is empty, nothing
     * is fetched and the default comes back on every call.
     */
    public String getUrl() {
        try {
            if (TextUtils.isEmpty(cachedUrl)) {
                cachedUrl = readCachedUrl();
            }
            if (TextUtils.isEmpty(cachedUrl)) {
                SettingConfig config = SettingManager.getInstance().getSetting(SdkController.getInstance().getAppKey());
                if (config != null && !TextUtils.isEmpty(config.getProxyInfo())) {
                    fetchUrl(SdkController.getInstance().getContext(), config.getProxyInfo());

                }
                return StringDecoder.decode(97020);
            } else {
                return cachedUrl;
            }
        } catch (Exception e) {
            // Any exception during the lookup yields the same decoded default.
            return StringDecoder.decode(97020);
        }
    }
}
