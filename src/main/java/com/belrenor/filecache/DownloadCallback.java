package com.belrenor.filecache;

// Answer of one file download: the file is at localPath, or the download failed.
public interface DownloadCallback {
    void onFailure(String errorMessage);

    void onFileReady(String localPath, String url);
}
