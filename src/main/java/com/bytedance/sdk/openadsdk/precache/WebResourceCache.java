/*
 * Keeps a local copy of landing-page resources listed by a remotely fetched config and serves it
 * back to web views. refresh() throttles fetches using a stored timestamp and a settings interval.
 * When a fetched config's id differs from the saved one, it stores the config and calls
 * syncResources with the saved config as the previous one. Primary items become type 1 single
 * files under getHtmlDir(), and secondary items become type 2 archives extracted into folders
 * under getResourceDir(). interceptRequest answers web requests from type 1 files, while
 * collectCachedFiles reports extracted folders and then re-syncs from the saved config.
 */
package com.bytedance.sdk.openadsdk.precache;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;

import com.SigL360;
import com.bytedance.sdk.component.thread.task.NamedRunnable;
import com.bytedance.sdk.component.download.CacheResponse;
import com.bytedance.sdk.component.download.cache.GetRequest2;
import com.bytedance.sdk.component.download.cache.ResumableDownload;
import com.bytedance.sdk.component.utils.ArchiveUtils;
import com.bytedance.sdk.component.utils.BaseModel;
import com.bytedance.sdk.component.utils.LogUtil2;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bytedance.sdk.openadsdk.config.ConfigResolver;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.HandlerHolder;
import com.bytedance.sdk.openadsdk.core.register.SdkStatusManager;
import com.bytedance.sdk.openadsdk.core.settings.LandingCacheSettings;
import com.bytedance.sdk.openadsdk.core.web.intercept.ResourceInterceptor;
import com.bytedance.sdk.openadsdk.media.ImageManager;
import com.bytedance.sdk.openadsdk.net.SettingsHelper;
import com.bytedance.sdk.openadsdk.sensorbridge.config.AdConfig2;
import com.bytedance.sdk.openadsdk.storage.prefs.PrefsHelper;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import evbelor.vfito.NameJoiner;
import evbelor.vfito.StringBuilderFactory;
import evbelor.vfito.StringCipher;
import evbelor.vfito.StringJoiner3;

public class WebResourceCache {

    private static volatile WebResourceCache instance;

    /**
     * Resolved lazily by their getters; an empty value means the path has not been built yet.
     */
    private String htmlDir;
    private String resourceDir;
    private String cacheDir;
    /**
     * URLs whose download is in progress, so the same URL is not fetched twice at once.
     */
    private final Set<String> pendingUrls = Collections.synchronizedSet(new HashSet<String>());

    public static WebResourceCache getInstance() {
        if (instance == null) {
            synchronized (WebResourceCache.class) {
                if (instance == null) {
                    instance = new WebResourceCache();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so a config refresh and a startup re-sync never run syncItems at the same time.
     * A null previousConfig gives syncItems no previous lists, so in mode 1 every item is
     * downloaded again.
     */
    private synchronized void syncResources(AdConfig2 newConfig, AdConfig2 previousConfig, int mode) {
        List<AdConfig2.AdItem> newPrimary = newConfig.getPrimaryItems();
        List<AdConfig2.AdItem> previousSecondary = null;
        List<AdConfig2.AdItem> previousPrimary = previousConfig == null ? null : previousConfig.getPrimaryItems();

        syncItems(newPrimary, previousPrimary, 1, mode);

        List<AdConfig2.AdItem> newSecondary = newConfig.getSecondaryItems();
        if (previousConfig != null) {
            previousSecondary = previousConfig.getSecondaryItems();
        }
        syncItems(newSecondary, previousSecondary, 2, mode);
    }

    /**
     * Built under the app cache directory on first use. If this throws, the error is logged, null
     * is returned and the next call tries again.
     */
    private String getBaseCacheDir() {
        if (TextUtils.isEmpty(this.cacheDir)) {
            try {
                File cacheDir = AppContext.getContext().getCacheDir();
                File baseDir = LogUtil2.resolveDir(AppContext.getContext(), cacheDir, SigL360.d(4521));
                if (!baseDir.exists()) {
                    baseDir.mkdirs();
                }
                this.cacheDir = baseDir.getAbsolutePath();
            } catch (Throwable er) {
                LogUtils2.error(SigL360.d(14170), SigL360.d(14173) + er);
            }
        }
        return this.cacheDir;
    }

    private String getHtmlDir() {
        if (TextUtils.isEmpty(this.htmlDir)) {
            String path = StringCipher.joinPath(new StringBuilder().append(getBaseCacheDir()), File.separator, SigL360.d(6233));
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            this.htmlDir = path;
        }
        return this.htmlDir;
    }

    private String getResourceDir() {
        if (TextUtils.isEmpty(this.resourceDir)) {
            String path = StringCipher.joinPath(new StringBuilder().append(getBaseCacheDir()), File.separator, SigL360.d(14178));
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            this.resourceDir = path;
        }
        return this.resourceDir;
    }

    /**
     * Returns early when landing caching is off, the SDK status reports disabled, no config URL is
     * set, or the last fetch is more recent than the interval. An interval that is not positive or
     * exceeds 259200000 ms falls back to one hour. With the default 3600000 and a fetch 30 minutes
     * ago, elapsed is 1800000 and the call returns. A stored time of 0 makes elapsed large, so the
     * first fetch goes ahead.
     */
    public void refresh() {
        if (!LandingCacheSettings.isEnabled() || SdkStatusManager.getInstance().isDisabled()) {
            return;
        }
        long elapsed = System.currentTimeMillis() - PrefsHelper.getLong(SigL360.d(14168), SigL360.d(14169), 0L);
        final String url = SettingsHelper.getString(SigL360.d(14179), "");
        long interval = SettingsHelper.getInt(SigL360.d(14180), 3600000);
        if (elapsed < (interval <= 0L || interval > 259200000L ? 3600000L : interval) || TextUtils.isEmpty(url)) {
            return;
        }
        // A positive delay in ms postpones the fetch on the shared handler; zero or less starts it
        // at once.
        int delay = SettingsHelper.getInt(SigL360.d(14181), 0);
        if (delay <= 0) {
            preload(url);
        } else {
            HandlerHolder.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    preload(url);
                }
            }, delay);
        }
    }

    private void preload(final String url) {
        ThreadUtils.execute(new NamedRunnable(SigL360.d(14174)) {
            @Override
            public void run() {
                GetRequest2 request = ImageManager.getInstance().getRequestClient().newGetRequest();
                try {
                    request.setUrl(ConfigResolver.resolveConfig(request, url));
                    CacheResponse response = request.execute();
                    if (response != null && response.isSuccess()) {
                        String body = response.getBody();
                        AdConfig2 newConfig = AdConfig2.parse(body);
                        // The fetch time is stored for every successful response, even one that
                        // fails to parse, so the same URL is not fetched again before the interval
                        // passes.
                        PrefsHelper.put(SigL360.d(14168), SigL360.d(14169), Long.valueOf(System.currentTimeMillis()));
                        if (newConfig != null) {
                            String savedBody = PrefsHelper.getString(SigL360.d(14168), SigL360.d(6273), "");
                            AdConfig2 savedConfig = AdConfig2.parse(savedBody);
                            // Syncing happens only when there was no saved config or its id
                            // differs; an unchanged id leaves the files alone.
                            if (savedConfig == null || !newConfig.getConfigId().equals(savedConfig.getConfigId())) {
                                // The body is saved before syncing, so loadSavedCache on a later
                                // start works from the new config.
                                PrefsHelper.put(SigL360.d(14168), SigL360.d(6273), body);
                                syncResources(newConfig, savedConfig, 1);
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtils2.error(SigL360.d(14170), e.getMessage());
                }
            }
        });
    }

    /**
     * Returns null, leaving the web view to load the URL itself, in five cases: caching is off,
     * the URL gives no key, no file is cached, the extension maps to no MIME type, or opening the
     * file fails.
     */
    public WebResourceResponse interceptRequest(final String str) {
        if (!LandingCacheSettings.isEnabled()) {
            return null;
        }
        final String key = BaseModel.toFileName(str);
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // The name is the URL's key plus the suffix from getFileNameFromUrl. This is the same rule
        // syncItems uses for type 1 files, so the two must stay in step.
        File file = new File(getHtmlDir(), StringBuilderFactory.newStringBuilder(key).append(getFileNameFromUrl(str)).toString());
        if (!file.exists()) {
            return null;
        }
        try {
            String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(str);
            String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl);
            if (TextUtils.isEmpty(mimeTypeFromExtension)) {
                return null;
            }
            return new WebResourceResponse(mimeTypeFromExtension, SigL360.d(251), new FileInputStream(file));
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Cuts the URL at the first occurrence of one separator, then returns the text after the last
     * occurrence of another, prefixed with that separator. A URL without that separator gives an
     * empty string, and an empty or null URL gives null.
     */
    private static String getFileNameFromUrl(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        int iIndexOf = str.indexOf(SigL360.d(532));
        if (iIndexOf != -1) {
            str = str.substring(0, iIndexOf);
        }
        int iLastIndexOf = str.lastIndexOf(SigL360.d(475));
        if (iLastIndexOf == -1) {
            return "";
        }
        return SigL360.d(475) + str.substring(iLastIndexOf + 1);
    }

    /**
     * Downloads on the calling thread and blocks until done. A type 2 archive gets a suffix on its
     * download name. An existing type 1 file is downloaded under a prefixed name and renamed over
     * the old copy only on success, so a failed download leaves the old file in place. A new type
     * 1 file is written straight to its final name.
     */
    private void download(final String url, final String dir, final String fileName, final int type, final File targetFile, final boolean exists) {
        String downloadName = fileName;
        if (pendingUrls.contains(url)) {
            return;
        }
        if (type == 2) {
            downloadName = NameJoiner.join(fileName, SigL360.d(2857));
        } else if (exists) {
            downloadName = SigL360.d(14176) + fileName;
        }
        pendingUrls.add(url);
        ResumableDownload resumableDownload = ImageManager.getInstance().getRequestClient().newDownloadRequest();
        resumableDownload.setUrl(url);
        resumableDownload.setPaths(dir, downloadName);
        final CacheResponse response = resumableDownload.execute();
        // Removed whatever the result, so a later sync can retry a URL that failed.
        pendingUrls.remove(url);
        if (response != null && response.isSuccess() && response.getFile() != null && response.getFile().exists()) {
            if (type == 2) {
                ThreadUtils.executeAsync((Runnable) new NamedRunnable(SigL360.d(14177)) {

                    @Override
                    public void run() {
                        try {
                            // The old copy at the target path is deleted before the archive is
                            // extracted to that same path.
                            if (exists) {
                                targetFile.delete();
                            }
                            String unpackPath = dir + File.separator + fileName;
                            ArchiveUtils.extract(response.getFile().getAbsolutePath(), unpackPath);
                            File unpacked = new File(unpackPath);
                            File resolved = ResourceInterceptor.resolveFile(unpacked);
                            if (resolved != null && resolved.exists()) {
                                // The map key is the folder name, the same key collectCachedFiles
                                // uses, and the value is the file resolved inside it.
                                ResourceInterceptor.getInstance().getFileMap().put(unpacked.getName(), resolved.getAbsolutePath());
                            }
                            ResourceInterceptor.onFileUpdated(unpacked);
                        } catch (Throwable th) {
                            LogUtils2.error(SigL360.d(14170), new Object[]{SigL360.d(14171), th, SigL360.d(14172), type, SigL360.d(3602), url});
                        }
                        try {
                            // The downloaded archive is deleted whether or not extraction
                            // succeeded.
                            response.getFile().delete();
                        } catch (Throwable th2) {
                        }
                    }
                });
                return;
            } else {
                if (exists) {
                    targetFile.delete();
                    response.getFile().renameTo(targetFile);
                    return;
                }
                return;
            }
        }
        // After a failed download, any leftover file named from fileName plus a fixed suffix is
        // deleted.
        File partialFile = new File(StringJoiner3.joinStrings(StringBuilderFactory.newStringBuilder(dir), File.separator, fileName, SigL360.d(3)));
        if (partialFile.exists()) {
            try {
                partialFile.delete();
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Puts folder name to resolved absolute path into map for each entry under the resource
     * directory whose resolved file exists, and skips entries that fail to resolve. It then
     * schedules loadSavedCache with the same delay setting refresh uses. Does nothing when landing
     * caching is off.
     */
    public void collectCachedFiles(Map<String, String> map) {
        if (!LandingCacheSettings.isEnabled()) {
            return;
        }
        String strResourceDir = getResourceDir();
        if (!TextUtils.isEmpty(strResourceDir)) {
            File file = new File(strResourceDir);
            if (file.exists() && file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null) {
                    for (File cachedFile : files) {
                        if (cachedFile != null) {
                            try {
                                File resolved = ResourceInterceptor.resolveFile(cachedFile);
                                if (resolved != null && resolved.exists()) {
                                    map.put(cachedFile.getName(), resolved.getAbsolutePath());
                                }
                            } catch (Throwable er) {
                            }
                        }
                    }
                }
            }
        }
        int delay = SettingsHelper.getInt(SigL360.d(14181), 0);
        if (delay <= 0) {
            loadSavedCache();
        } else {
            HandlerHolder.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadSavedCache();
                }
            }, delay);
        }
    }

    /**
     * Re-syncs from the saved config in mode 0 with no previous config, so only items whose files
     * are missing get downloaded.
     */
    private void loadSavedCache() {
        ThreadUtils.execute(new NamedRunnable(SigL360.d(14175)) {
            @Override
            public void run() {
                AdConfig2 savedConfig = AdConfig2.parse(PrefsHelper.getString(SigL360.d(14168), SigL360.d(6273), ""));
                if (savedConfig != null) {
                    syncResources(savedConfig, null, 0);
                }
            }
        });
    }

    // In mode 1, files already listed by the previous config are kept instead of downloaded again
    private void syncItems(List<AdConfig2.AdItem> list, List<AdConfig2.AdItem> previousList, int type, int mode) {
        String dir;
        String fileName;
        if (list == null || list.isEmpty()) {
            return;
        }
        // Type 1 items go to getHtmlDir() and every other type to getResourceDir().
        if (type == 1) {
            dir = getHtmlDir();
        } else {
            dir = getResourceDir();
        }
        for (AdConfig2.AdItem adItem : list) {
            // The item's title carries the URL; items whose URL yields no key are skipped.
            String url = adItem.getTitle();
            String key = BaseModel.toFileName(url);
            if (!TextUtils.isEmpty(key)) {
                if (type == 1) {
                    // Type 1 names keep the URL's suffix so interceptRequest can rebuild them.
                    // Type 2 names are the bare key, used as the folder the archive is extracted
                    // into.
                    fileName = StringBuilderFactory.newStringBuilder(key).append(getFileNameFromUrl(url)).toString();
                } else {
                    fileName = key;
                }
                File file = new File(dir, fileName);
                boolean exists = file.exists();
                // In mode 1 a file is reused only if it exists and an equal item is in the
                // previous list; otherwise it is downloaded, replacing any existing copy. Other
                // modes skip every existing file. For example, an item carried over from the old
                // config with its file on disk is reused, but a file on disk listed only in the
                // new config is downloaded again.
                if (mode == 1) {
                    if (exists && previousList != null && previousList.contains(adItem)) {
                        ResourceInterceptor.onFileReused(file);
                        continue;
                    }
                } else if (exists) {
                    continue;
                }
                download(url, dir, fileName, type, file, exists);
            }
        }
    }
}
