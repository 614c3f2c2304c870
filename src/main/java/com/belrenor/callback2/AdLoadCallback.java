package com.belrenor.callback2;

/** A campaign's material load result, by offer id: loaded, or failed with a message. */
public interface AdLoadCallback {
    void onLoaded(String offerId);

    void onLoadFailed(String offerId, String message);
}
