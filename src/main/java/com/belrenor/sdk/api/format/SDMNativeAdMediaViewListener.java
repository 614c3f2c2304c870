package com.belrenor.sdk.api.format;

/**
 * The developer's listener of a native ad's video (sdk.basead.ui.SimplePlayerMediaView hands it
 * the video's start with its length, its progress, its end and an error's code and message). The
 * app hands it in; nothing in the tree sets one yet.
 */
public interface SDMNativeAdMediaViewListener {
    void onVideoAdStartPlay(long duration);

    void onProgressUpdate(long progress, long duration);

    void onVideoAdComplete();

    void onVideoError(String code, String message);
}
