/*
 * Chooses the url an HTML ad is loaded from. A non-empty cacheUrl is returned as is. Otherwise a
 * non-empty videoUrl is treated as HTML content and served from a file in the cache manager's
 * directory; the file is written on first use and reused by later calls with the same request id
 * and title. An empty string comes back when both fields are empty or the write fails.
 */
package com.belrenor.webbridge3;

import android.text.TextUtils;
import android.util.Log;

import com.StringDecoder;
import com.belrenor.actions.ActionHelper;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.cache.EventLogger;
import com.belrenor.cache7.CacheManager;
import com.belrenor.tracking3.OmSdkManager;
import com.belrenor.text.StringFormatter;

import java.io.File;
import java.io.FileOutputStream;

public abstract class HtmlResourceResolver {
    public static final int DEFAULT_MODE = 0;

    /**
     * adData and adRequestInfo are read without null checks, so both must be non-null.
     */
    public static String resolveHtmlUrl(BaseAdData adData, AdRequestInfo adRequestInfo) {
        String htmlUrl = "";
        if (!TextUtils.isEmpty(adData.cacheUrl)) {
            boolean isEnabled = OmSdkManager.getInstance().isAvailable();
            boolean isScriptEmpty = TextUtils.isEmpty(adData.scriptContent);
            // Logs an ad state event only when OM SDK is available, a script is present,
            // ActionHelper.isAllowed returns false and the ad needs a download; cacheUrl is
            // returned either way.
            if (isEnabled && !isScriptEmpty && !ActionHelper.isAllowed(adData, adRequestInfo) && adData.needsDownload()) {
                OmSdkManager omSdkManager = OmSdkManager.getInstance();
                String omsdkVersion = "";
                if (omSdkManager.isAvailable()) {
                    omsdkVersion = omSdkManager.sdk.getOmsdkVersion();
                }
                EventLogger.logAdState(adRequestInfo, adData, omsdkVersion, StringDecoder.decode(21), false, StringDecoder.decode(21),  StringDecoder.decode(97384));
            }

            htmlUrl = adData.cacheUrl;
        } else if (!TextUtils.isEmpty(adData.videoUrl)) {
            String separator = StringDecoder.decode(638);
            String suffix = StringDecoder.decode(23112);
            String cacheDirName = StringDecoder.decode(44502);

            // Look for an already written html file in the cache directory
            String cachedFilename = StringFormatter.format(new StringBuilder().append(adRequestInfo.requestId).append(separator), adData.title, suffix);
            File cacheFile = new File(new File(CacheManager.getInstance().cacheDir, cacheDirName), cachedFilename);
            if (!cacheFile.exists()) {
                cacheFile = null;
            }

            String tag = StringDecoder.decode(38);
            // An existing file is reused without being rewritten, so its content is fixed by the
            // first call for that name.
            if (cacheFile != null) {
                Log.e(tag, StringDecoder.decode(97385) + cacheFile.toURI().toString());

                htmlUrl = cacheFile.toURI().toString();
            } else {
                Log.e(tag, StringDecoder.decode(97386));

                FileOutputStream outputStream = null;

                // 这里把videoUrl注入脚本后, 写入文件, 返回file url
                String rawContent = adData.videoUrl;

                OmSdkManager omSdkManager = OmSdkManager.getInstance();
                if (omSdkManager.isAvailable()) {
                    // Script injection uses the same conditions as the logging above, except that
                    // scriptContent need not be present.
                    if (!ActionHelper.isAllowed(adData, adRequestInfo) && adData.needsDownload()) {
                        rawContent = omSdkManager.sdk.injectScriptContentIntoHtml(rawContent, adData, adRequestInfo);
                    }
                }

                File cacheDir = CacheManager.getInstance().cacheDir;
                File file = new File(cacheDir, cacheDirName);
                if (!file.exists()) {
                    file.mkdirs();
                }

                final String cacheFilename = StringFormatter.format(new StringBuilder().append(adRequestInfo.requestId).append(separator), adData.title, suffix);
                File htmlFile = new File(file, cacheFilename);

                try {
                    // 第一次会写入文件, 把幅值的videoUrl里面的配置写入到文件内容中
                    byte[] htmlBytes = rawContent.getBytes(StringDecoder.decode(2976));
                    // FileOutputStream replaces any earlier file of this name.
                    outputStream = new FileOutputStream(htmlFile);
                    outputStream.write(htmlBytes, 0, htmlBytes.length);

                    // htmlUrl is set only after the whole write succeeds.
                    htmlUrl = htmlFile.toURI().toString();
                } catch (Throwable e) {
                    // a failed write leaves the url empty and removes the partial file
                    htmlFile.delete();
                } finally {
                    // Close errors are ignored, and any url already set is kept.
                    try {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (Throwable e) {
                    }
                }
            }
        }

        return htmlUrl;
    }
}
