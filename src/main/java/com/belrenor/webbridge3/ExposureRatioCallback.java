/*
 * Forwards each reported ratio to the MRAID web view by loading a url built from a decoded prefix,
 * the number and a decoded suffix.
 */
package com.belrenor.webbridge3;

import com.StringDecoder;
import com.belrenor.audiovolume.VolumeChangeListener;
import com.belrenor.sdk.basead.express.web.BaseWebView;
import com.belrenor.sdk.basead.mraid.MraidWebView;

public final class ExposureRatioCallback implements VolumeChangeListener {
    public final MraidWebView webView;

    public ExposureRatioCallback(final MraidWebView mraidWebView) {
        this.webView = mraidWebView;
    }

    @Override
    public final void onVolumeChanged(double exposureRatio) {
        String tag = MraidWebView.TAG;
        try {
            BaseWebView view = this.webView;
            StringBuilder builder = new StringBuilder(StringDecoder.decode(58666));
            builder.append(exposureRatio).append(StringDecoder.decode(411));

            // The double is appended in Java's default form, so 0.5 appears as 0.5. Load failures
            // are printed rather than rethrown.
            String urlString = builder.toString();
            if (view != null) {
                try {
                    view.loadUrl(urlString);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            String tag2 = MraidWebView.TAG;
            e.getMessage();
        }
    }
}
