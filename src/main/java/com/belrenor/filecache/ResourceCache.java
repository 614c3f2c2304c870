/*
 * Lazily created singleton that routes resource URLs either to a plain file cache or to zip
 * archives. load() sends URLs whose path ends in the archive suffix to fetchOrQueue, which works
 * through ZipResolver, and other URLs to download, which queues a FetchTask. resolvePath() maps a
 * URL back to its local copy. pendingUrls allows one FetchTask per URL at a time, and requests
 * groups the listeners for each archive path so that later callers join the download already in
 * progress.
 */
package com.belrenor.filecache;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.URLUtil;

import com.SigL360;
import com.belrenor.common.StoragePaths;
import com.belrenor.deviceinfo2.StringHasher;
import com.belrenor.deviceinfo2.UrlUtils;
import com.belrenor.tasks.TaskExecutor;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ResourceCache {

    public ZipResolver zipResolver;
    public CopyOnWriteArrayList<String> pendingUrls;
    public DiskStorage storage;
    public ConcurrentHashMap<String, PendingRequest> requests;
    /**
     * volatile is required by the double-checked locking in getInstance, so other threads never
     * see a partly built instance.
     */
    public static volatile ResourceCache instance;

    public ResourceCache(){
        try {
            zipResolver = ZipResolverHolder.INSTANCE;
            storage = StorageHolder.INSTANCE;
            pendingUrls = new CopyOnWriteArrayList<>();
            requests = new ConcurrentHashMap<>();
        }catch (Throwable error){
            error.getMessage();
        }
    }

    public static ResourceCache getInstance() {
        if (instance == null) {
            synchronized (ResourceCache.class) {
                if (instance == null) instance = new ResourceCache();
            }
        }
        return instance;
    }

    public final String resolvePath(String urlInput) {
        try {
            if (Patterns.WEB_URL.matcher(urlInput).matches() || URLUtil.isValidUrl(urlInput)) {
                Uri uri = Uri.parse(urlInput);
                String path = uri.getPath();
                if (!TextUtils.isEmpty(path)) {
                    // A non-empty value for this query parameter returns the URL unchanged and
                    // skips every local lookup.
                    boolean hasQueryFlag = !TextUtils.isEmpty(uri.getQueryParameter(SigL360.getString(32580)));
                    if (hasQueryFlag) {
                        return urlInput;
                    } else if (path.toLowerCase().endsWith(SigL360.getString(2857))) {
                        ZipResolver zr = zipResolver;
                        return zr != null ? zr.resolveEntry(urlInput) : null;
                    } else {
                        // Other URLs map to the cached file, or to null while it is not yet on
                        // disk.
                        return localFilePath(urlInput);
                    }
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace(); 
        }
        // Input that is not a URL, has no path, or throws comes back as given.
        return urlInput;
    }

    public final void download(String url, RequestListener2 listener) {
        try {
            // addIfAbsent is false while the URL is already pending, so a repeat call is ignored
            // and its listener is never called.
            if (pendingUrls.addIfAbsent(url)) {
                CacheExecutor cacheExecutor = ExecutorHolder.INSTANCE;
                FetchTask task = new FetchTask(this, url, listener);
                TaskExecutor executor = cacheExecutor.taskExecutor;
                if (executor != null) {
                    executor.register(task, null);
                    executor.executor.execute(task);
                }
            }
        }catch (Throwable error){
            String tag = StoragePaths.TAG;
        }
    }

    public final void fetchOrQueue(String url, CacheListener2 listener) {
        try {
            // dirPath is where the archive is saved (hashed URL path plus archive suffix). It is
            // both the download target and the key that groups requests.
            String dirPath = zipResolver.getDirPath(url);
            String localPath = zipResolver.resolveEntry(url);
            if (TextUtils.isEmpty(localPath)) {
                // An archive already downloading only gains another listener, so no second
                // download starts.
                if (requests.containsKey(dirPath)) {
                    PendingRequest pr = requests.get(dirPath);
                    if (pr != null) pr.listeners.add(listener);
                } else {
                    PendingRequest pr = new PendingRequest(requests, zipResolver, listener, url, dirPath);
                    // The request is stored before the download starts, so calls that arrive
                    // meanwhile find it.
                    requests.put(dirPath, pr);
                    Downloader.startDownload(pr, url, dirPath);
                }
            } else if (listener != null) {
                listener.onSuccess(url);
            }
        } catch (Exception e) {
            // Any exception, e.g. from a null zipResolver, reaches the listener as a fixed error.
            if (listener != null) listener.onError(url, SigL360.getString(32581));
            String tag = StoragePaths.TAG;
        }
    }

    /**
     * Returns a fixed prefix plus the cached file path when that file exists. It returns null when
     * the file is missing or on error, and returns the URL unchanged when there is no storage.
     */
    public final String localFilePath(String fileUrl) {
        DiskStorage s = storage;
        if (s != null) {
            String prefix = SigL360.getString(16871);
            try {
                String urlContent = fileUrl;
                String dirPath = s.directory;
                String basePath = dirPath + SigL360.getString(1152) + StringHasher.hashString(UrlUtils.getUrlPath(urlContent)) + SigL360.getString(23112);

                if (new File(basePath).exists())
                    return prefix + basePath;
            }catch (Throwable error){
                String tag = StoragePaths.TAG;
            }
            return null;
        }
        return fileUrl;
    }

    public final void load(String url, RequestListener2 listener) {
        try {
            if (Patterns.WEB_URL.matcher(url).matches() || URLUtil.isValidUrl(url)) {
                 String path = Uri.parse(url).getPath();
                if (!TextUtils.isEmpty(path)) {
                    if (path.toLowerCase().endsWith(SigL360.getString(2857))) {
                        // A listener that is not a CacheListener2 throws ClassCastException here,
                        // which ends in the error callback below.
                        fetchOrQueue(url, (CacheListener2) listener);
                    } else {
                        download(url, listener);
                    }
                    return;
                }
            }
        }catch (Exception error){
            error.printStackTrace();
        }
        // Reached for input that is not a URL, has an empty path, or throws.
        if(listener!=null) listener.onError(url, SigL360.getString(32582));
    }
}
