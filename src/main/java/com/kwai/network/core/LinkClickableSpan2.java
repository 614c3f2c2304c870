package com.kwai.network.core;

import android.text.style.ClickableSpan;
import android.view.View;

import com.StringDecoder;

/**
 * A text span that reports a tap as event 0, carrying the ad's click URL.
 */
public class LinkClickableSpan2 extends ClickableSpan {

    public final AdModel ad;
    public final ViewConfig adInfo;
    public final Logger2 logger;
    public final DownloadCallback callback;

    public LinkClickableSpan2(SpannableTextView textView, AdModel ad, ViewConfig adInfo, Logger2 logger,
                         DownloadCallback callback) {
        this.ad = ad;
        this.adInfo = adInfo;
        this.logger = logger;
        this.callback = callback;
    }


    @Override
    public void onClick(View widget) {
            ViewInfo clickInfo = this.ad.clickInfo;
            ViewConfig context = this.adInfo;
            Logger2 logger = this.logger;
            DownloadCallback callback = this.callback;
            // Nothing is sent without a URL or a callback. ad.clickInfo itself must not be null.
            if (clickInfo.url != null && callback != null) {
                ValueHelper.logInfo(logger, StringDecoder.d(30531) + context.placementId + StringDecoder.d(30532));
                callback.onEvent(0, context, clickInfo.url);
            }
    }
}
