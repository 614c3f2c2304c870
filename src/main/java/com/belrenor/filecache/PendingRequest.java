package com.belrenor.filecache;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

// One zipped resource being downloaded: every listener that asked for it is answered once it is unpacked.
public final class PendingRequest implements DownloadCallback {
    public final Map<String, PendingRequest> requests;
    public final ZipResolver zipResolver;
    public final CopyOnWriteArrayList<CacheListener2> listeners = new CopyOnWriteArrayList<>();
    public final String url;
    public final String dirPath;

    public PendingRequest(Map<String, PendingRequest> requests, ZipResolver zipResolver, CacheListener2 listener, String url, String dirPath) {
        this.requests = requests;
        this.zipResolver = zipResolver;
        this.url = url;
        this.dirPath = dirPath;
        if (listener != null) listeners.add(listener);
    }

    @Override
    public void onFailure(String errorMessage) {
        requests.remove(dirPath);
        for (CacheListener2 listener : listeners) listener.onError(url, errorMessage);
    }

    @Override
    public void onFileReady(String localPath, String fileUrl) {
        String result = zipResolver.unzipIfNeeded(url, localPath);
        requests.remove(dirPath);
        String entry = zipResolver.resolveEntry(url);
        for (CacheListener2 listener : listeners) {
            if (TextUtils.isEmpty(entry)) listener.onError(url, result);
            else listener.onSuccess(url);
        }
    }
}
