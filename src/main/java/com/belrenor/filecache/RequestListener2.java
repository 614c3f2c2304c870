package com.belrenor.filecache;

// Answer of ResourceCache.load for one url: cached, or the reason it is not.
public interface RequestListener2 {
    void onSuccess(String url);

    void onError(String url, String error);
}
