package com.mbridge.msdk.videocommon.listener;

/** Hears how a campaign's video download ended. */
public interface VideoDownloadListener {
    void onDownloadSuccess(String url);

    void onDownloadFailed(String url, String message);
}
