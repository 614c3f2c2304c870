/*
 * Claims the end card's w flag on first run and leaves once it is already set, so only the first
 * of this runnable and EndCardWebViewClient.readyState goes on. It does nothing when the view or
 * its b_3 is null. Any Throwable raised inside the block is caught.
 */
package com.belrenor.endcard;

import com.StringDecoder;
import com.belrenor.deviceinfo2.StringUtils2;
import com.belrenor.expressad.video.module.AnythinkH5EndCardView;

/**
 * A {@link Runnable} that marks the WebView ready state as handled in
 * {@link AnythinkH5EndCardView}.
 */
public final class WebViewReadyChecker implements Runnable {

    public final AnythinkH5EndCardView endCardView;

    public WebViewReadyChecker(AnythinkH5EndCardView hostView) {
        endCardView = hostView;
    }

    @Override
    public final void run() {
        if (endCardView != null && endCardView.b_3 != null) {
            try {
                if (endCardView.w) {
                    return;
                }
                endCardView.w = true;
                if (StringUtils2.isNotBlank(endCardView.b_3.getTitle())) {
                    endCardView.b_3.getTitle().contains(StringDecoder.decode(2857));
                }
            } catch (Throwable ex) {
                ex.getMessage();
            }
        }
    }
}
