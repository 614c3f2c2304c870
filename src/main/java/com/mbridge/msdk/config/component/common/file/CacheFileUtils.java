/*
 * Maps remote URLs to files under one app-private cache directory and reports whether they are
 * already on disk. buildFileInfo names the file from the URL's last path segment and a digest of
 * the trimmed, normalized URL. It then chooses between a flat cache file and a per-URL folder path
 * based on the file name and checks whether that file exists. When the file is present and
 * non-empty, a pool thread records its path and the current time in the database. The class also
 * extracts zip archives with entry-name checks and hashes file contents.
 */
package com.mbridge.msdk.config.component.common.file;

import android.net.Uri;
import android.text.TextUtils;

import com.SigL360;
import com.mbridge.msdk.config.component.database.DatabaseManager;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.same.threadpool.ThreadPoolManager;
import com.mbridge.msdk.foundation.tools.CountUtils;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.foundation.tools.SameMD5;
import com.safedk.android.internal.partials.MintegralFilesBridge;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import evbelor.vfito.StringBuilderFactory;
import evbelor.vfito.StringCipher;
import evbelor.vfito.StringConcat;
import evbelor.vfito.TextJoiner;
import evbelor.vfito.MessageFormatter;

public class CacheFileUtils {

    /**
     * Returns null for an empty URL, or when an exception occurs before the info object is
     * created; a failure after that returns a partly filled object. When the file name contains
     * one marker, the URL digest alone names the cache file. When it contains another marker,
     * ready and filePath come from buildLocalPath's folder path instead of the full cache path.
     */
    public static CacheFileInfo buildFileInfo(String url, int pathMode, String concatStr) {
        CacheFileInfo cacheInfo = null;
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            String fileName = getFileName(url);
            String urlMd5 = getUrlMd5(url);
            cacheInfo = new CacheFileInfo();
            cacheInfo.setDir(getCacheDir());
            cacheInfo.setUrl(url);
            cacheInfo.setFileName(fileName.contains(SigL360.d(8791)) ? urlMd5 : urlMd5 + fileName);
            if (fileName.contains(SigL360.d(60124))) {
                cacheInfo.setLocalPath(getLocalFilePath(url));
                String localPath = buildLocalPath(url, pathMode, concatStr);
                cacheInfo.setReady(fileExists(localPath));
                cacheInfo.setFilePath(localPath);
            } else {
                cacheInfo.setReady(fileExists(cacheInfo.getFullPath()));
            }
        } catch (Throwable e) {
            LogUtil2.error(SigL360.d(81356), e.getMessage());
        }
        // scheduleRecord skips missing or empty files, so only content already on disk is
        // recorded, always under the flat full path.
        if (cacheInfo != null) {
            scheduleRecord(cacheInfo.getFullPath());
        }
        return cacheInfo;
    }

    /**
     * Creates the subdirectory under the app's files directory on first use. The result ends with
     * File.separator so callers can append names directly.
     */
    public static String getCacheDir() {
        File dev = new File(SdkController.getInstance().getContext().getFilesDir(), SigL360.d(81357));
        if (!dev.exists()) {
            dev.mkdirs();
        }
        return dev.getAbsolutePath() + File.separator;
    }

    /**
     * Keeps everything after the first occurrence of a marker, adds that marker back in front and
     * formats the result together with localPath using a fixed pattern. When the marker is absent,
     * indexOf gives -1, so substring(0) keeps the whole URL and it gets the marker prefix too.
     */
    public static String resolvePath(String originUrl, String localPath) {
        if (TextUtils.isEmpty(originUrl)) {
            return "";
        }
        int index = originUrl.indexOf(SigL360.d(532));
        String adPath = originUrl.substring(index + 1);
        String url = !TextUtils.isEmpty(adPath)
                ? StringConcat.concatStrings(SigL360.d(532), adPath)
                : "";
        return MessageFormatter.format(SigL360.d(89), localPath, url);
    }

    /**
     * The database write runs on the default pool, so buildFileInfo returns without waiting for
     * it.
     */
    private static void scheduleRecord(String fullPath) {
        if (TextUtils.isEmpty(fullPath)) {
            return;
        }
        File caches = new File(fullPath);
        if (!caches.exists() || caches.length() <= 0) {
            return;
        }
        ThreadPoolManager.getDefaultPool().execute(() -> {
            recordCacheEntry(fullPath);
        });
    }

    /**
     * Every mode starts from getLocalFilePath's folder and returns empty when getNameFromUrl finds
     * no name. Mode 0 appends the name, fixed text and the query-derived file name. Mode 1 joins
     * the base, the name and a fixed suffix. Mode 2 prefers the query file name over the name, and
     * one particular concatStr value is treated as nothing. In mode 2 concatStr must not be null,
     * because equals is called on it. Any other mode gives an empty path, which fileExists reports
     * as missing.
     */
    private static String buildLocalPath(String url, int pathMode, String concatStr) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String base = getLocalFilePath(url);
        String nameUrl = getNameFromUrl(url);
        String queryFileName = getQueryFileName(url);
        if (TextUtils.isEmpty(nameUrl)) {
            return "";
        }
        return switch (pathMode) {
            case 0 -> base + nameUrl + SigL360.d(1152) + queryFileName;
            case 1 -> TextJoiner.join(base, nameUrl, SigL360.d(23112));
            case 2 ->
                    StringCipher.appendAndBuild(StringBuilderFactory.newStringBuilder(base).append(!TextUtils.isEmpty(queryFileName) ? queryFileName : nameUrl).append(SigL360.d(638)), concatStr.equals(SigL360.d(1183)) ? "" : concatStr, SigL360.d(27450));
            default -> "";
        };
    }

    /**
     * An empty path counts as missing, and any error while checking is logged and also reported as
     * missing.
     */
    private static boolean fileExists(String destFilePath) {
        if (TextUtils.isEmpty(destFilePath)) {
            return false;
        }
        try {
            File filePath = new File(destFilePath);
            return filePath.exists();
        } catch (Throwable e) {
            LogUtil2.error(SigL360.d(81356), e.getMessage(), e);
        }
        return false;
    }

    /**
     * Extracts each entry of the archive into destFileDir, which is used as a plain prefix and
     * must end with a separator. Returns true only when every entry passed the checks and was
     * written. The first rejected or null entry, or any I/O error, returns false and leaves files
     * already extracted in place.
     */
    public static boolean unzip(String orgFilePath, String destFileDir) {
        String blockedPrefix = SigL360.d(15317);
        String rejectedPrefix = SigL360.d(11485);
        String errorMessage = SigL360.d(23086);
        String tag = SigL360.d(81356);

        if (TextUtils.isEmpty(orgFilePath)) {
            return false;
        }
        File orgFile = new File(orgFilePath);
        if (!orgFile.exists()) {
            return false;
        }
        InputStream is = null;
        FileOutputStream fos = null;
        ZipFile zipFile = null;

        try {
            zipFile = new ZipFile(orgFile);
            Enumeration zList = zipFile.entries();
            ZipEntry ze;
            while (zList.hasMoreElements()) {
                ze = (ZipEntry) zList.nextElement();
                if (ze == null) {
                    return false;
                }
                // entries whose name or resolved path starts with a rejected prefix abort the extraction
                String fileName = ze.getName();
                if (TextUtils.isEmpty(fileName) || fileName.startsWith(rejectedPrefix) || fileName.startsWith(blockedPrefix)) {
                    return false;
                }
                // The canonical path resolves relative segments in the entry name, so the prefix
                // check below applies to the real destination.
                File f = new File(destFileDir + fileName);
                String absPath = "";
                try {
                    absPath = f.getCanonicalPath();
                } catch (IOException e) {
                    // an unresolved path stays empty and is rejected below
                }
                if (TextUtils.isEmpty(absPath) || absPath.startsWith(rejectedPrefix) || absPath.startsWith(blockedPrefix)) {
                    return false;
                }
                if (ze.isDirectory()) {
                    f.mkdirs();
                } else {
                    if (f.getParentFile() != null && !f.getParentFile().exists()) {
                        f.getParentFile().mkdirs();
                    }
                    // Each entry's streams are closed and set to null before the next entry, so
                    // the finally block closes only streams left open by a failure.
                    fos = MintegralFilesBridge.fileOutputStreamCtor(f);
                    is = zipFile.getInputStream(ze);
                    byte[] buff = new byte[1024];
                    int length = -1;
                    while ((length = is.read(buff, 0, buff.length)) != -1) {
                        fos.write(buff, 0, length);
                        fos.flush();
                    }
                    is.close();
                    is = null;
                    fos.close();
                    fos = null;
                }
            }
            zipFile.close();
            return true;
        } catch (IOException e) {
            LogUtil2.error(tag, errorMessage, e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    LogUtil2.error(tag, errorMessage, e);
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    LogUtil2.error(tag, errorMessage, e);
                }
            }
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    LogUtil2.error(tag, errorMessage, e);
                }
            }
        }
        return false;
    }

    /**
     * Returns empty for an empty path, a missing or zero-length file, or any read or digest
     * failure. Otherwise it streams the file in 4096-byte chunks through the MessageDigest
     * algorithm named by a fixed constant and hex-encodes the result.
     */
    public static String getFileMd5(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        File file = new File(filePath);
        String resultMd5 = "";
        if (file.exists()) {
            long length = file.length();
            if (length <= 0) {
                return "";
            }
            try (FileInputStream in = new FileInputStream(file)) {
                MessageDigest digest = MessageDigest.getInstance(SigL360.d(3668));
                byte[] buffer = new byte[4096];
                int bytesRead;

                while ((bytesRead = in.read(buffer)) != -1) {
                    digest.update(buffer, 0, bytesRead);
                }

                resultMd5 = SameMD5.hexEncode(digest.digest());
                digest.reset();
            } catch (Throwable e) {
                LogUtil2.error(SigL360.d(81356), e.getMessage());
            }
        }
        return resultMd5;
    }

    /**
     * Splits the URL's last path segment at a fixed delimiter and keeps the last piece, prefixed
     * with fixed text. An empty segment or an empty last piece gives an empty result. A segment
     * made only of delimiters splits into an empty array, which is why the length is checked.
     */
    public static String getFileName(String url) {
        String result = "";
        String name = "";
        try {
            String fileName = Uri.parse(url).getLastPathSegment();
            if (!TextUtils.isEmpty(fileName)) {
                String[] sp = fileName.split(SigL360.d(1730));
                if (sp.length > 0) {
                    name = sp[sp.length - 1];
                }
            }
            if (TextUtils.isEmpty(name)) {
                return result;
            } else {
                result = SigL360.d(475).concat(name);
            }
        } catch (Throwable e) {
            LogUtil2.error(SigL360.d(81356), e.getMessage());
        }
        return result;
    }

    /**
     * Uses mode 0 with a null concatStr, which buildLocalPath reads only in mode 2.
     */
    public static CacheFileInfo getFileInfo(String url) {
        return buildFileInfo(url, 0, null);
    }

    /**
     * Trims the URL and passes it through CountUtils.normalize before hashing. The same digest
     * names both the flat cache file and the per-URL folder.
     */
    public static String getUrlMd5(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return SameMD5.getMD5(CountUtils.normalize(url.trim()));
    }

    /**
     * Returns the cache directory, fixed text, the URL digest and fixed text again, or empty for
     * an empty URL.
     */
    public static String getCachePath(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return getCacheDir() + SigL360.d(1152) + getUrlMd5(url) + SigL360.d(1152);
    }

    /**
     * Returns the first value of a fixed query parameter, or empty when that parameter is absent
     * or its value is empty.
     */
    private static String getQueryFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri parsedUrl = Uri.parse(url);
        List<String> queryParams = parsedUrl.getQueryParameters(SigL360.d(17449));
        return (queryParams != null && !queryParams.isEmpty() && !TextUtils.isEmpty(queryParams.get(0))) ? queryParams.get(0) : "";
    }

    /**
     * Prefers the first value of one fixed query parameter and returns it even when it is empty,
     * with no fallback to the path. Only when the parameter is absent does it use the last path
     * segment with one fixed substring removed. Parse errors give an empty result.
     */
    private static String getNameFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            Uri parsedUrl = Uri.parse(url);
            List<String> queryParams = parsedUrl.getQueryParameters(SigL360.d(32583));
            if (queryParams != null && !queryParams.isEmpty()) {
                return queryParams.get(0);
            }
            String path = parsedUrl.getPath();
            if (!TextUtils.isEmpty(path)) {
                String res = path.substring(path.lastIndexOf('/') + 1);
                return TextUtils.isEmpty(res) ? "" : res.replace(SigL360.d(2857), "");
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    /**
     * Builds the per-URL folder from the cache directory, the URL digest, fixed text, the name and
     * fixed text. It returns empty when the URL yields no name.
     */
    public static String getLocalFilePath(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String cacheFilePath = getCacheDir();
        String urlMd5 = getUrlMd5(url);
        String name = getNameFromUrl(url);
        if (!TextUtils.isEmpty(name)) {
            StringBuilder sb = new StringBuilder();
            sb.append(cacheFilePath)
                    .append(urlMd5)
                    .append(SigL360.d(1152))
                    .append(name)
                    .append(SigL360.d(1152));
            String fullPath = sb.toString();
            if (!TextUtils.isEmpty(fullPath)) {
                return fullPath;
            }
        }
        return "";
    }

    /**
     * Called on a pool thread from scheduleRecord. It stores the path with the current time in
     * milliseconds, using a statement assembled from fixed fragments.
     */
    private static void recordCacheEntry(String fullPath) {
        StringBuilder sql = new StringBuilder(SigL360.d(81358))
                .append(System.currentTimeMillis())
                .append(SigL360.d(81359))
                .append(fullPath)
                .append(SigL360.d(435));
        String execSql = sql.toString();
        DatabaseManager.getInstance().executeSafe(execSql);
    }
}
