/*
 * Callbacks for a native ad being shown, closed, failing, and loaded with its view.
 */
package com.jalrilio.duanju.longvideo.ad;

import android.view.View;

public interface NativeAdListener {
    void onAdShow();
    void onAdClose();
    void onAdError(AdException error);
    void onAdLoaded(View adView);
}
