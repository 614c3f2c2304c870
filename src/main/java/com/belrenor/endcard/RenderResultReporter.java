/*
 * When run, reports render result code 5 on hostView and dispatches event 127 on endCardView. This
 * happens only if endCardView is present and its x flag is still clear. Setting x first makes a
 * later resource-status callback in EndCardWebViewClient skip its own report. Clearing r undoes
 * the mark set by onPageFinished.
 */
package com.belrenor.endcard;

import com.StringDecoder;
import com.belrenor.expressad.video.module.AnythinkH5EndCardView;

/**
 * A {@link Runnable} to report the render result in
 * {@link AnythinkH5EndCardView}.
 */
public final class RenderResultReporter implements Runnable {

    public final AnythinkH5EndCardView hostView;
    public final AnythinkH5EndCardView endCardView;

    public RenderResultReporter(AnythinkH5EndCardView hostView, AnythinkH5EndCardView endCard) {
        this.hostView = hostView;
        endCardView = endCard;
    }

    @Override
    public final void run() {
        if (endCardView != null && !endCardView.x) {
            endCardView.x = true;
            endCardView.r = false;
            hostView.reportRenderResult(StringDecoder.decode(2793), 5);
            endCardView.e_3.dispatch(127, "");
        }
    }

}
