package com.kwai.network.core;

import android.text.style.ClickableSpan;
import android.view.View;

import com.StringDecoder;

/**
 * A text span that reports a tap as event 0, carrying the ad's click URL. It is LinkClickableSpan
 * under a second name set (AdModel is LinkInfo, clickInfo its target, url the click action,
 * DownloadCallback.onEvent LinkClickListener.onAction, placementId the view id); SpanLayoutListener
 * makes LinkClickableSpan, so nothing creates this one.
 */
public class LinkClickableSpan2 extends ClickableSpan {

    public final LinkInfo ad;
    public final ViewConfig adInfo;
    public final Logger2 logger;
    public final LinkClickListener callback;

    public LinkClickableSpan2(SpannableTextView textView, LinkInfo ad, ViewConfig adInfo, Logger2 logger,
                         LinkClickListener callback) {
        this.ad = ad;
        this.adInfo = adInfo;
        this.logger = logger;
        this.callback = callback;
    }


    @Override
    public void onClick(View widget) {
            ViewInfo clickInfo = this.ad.target;
            ViewConfig context = this.adInfo;
            Logger2 logger = this.logger;
            LinkClickListener callback = this.callback;
            // Nothing is sent without a URL or a callback. ad.clickInfo itself must not be null.
            if (clickInfo.clickAction != null && callback != null) {
                ValueHelper.logInfo(logger, StringDecoder.d(30531) + context.id + StringDecoder.d(30532));
                callback.onAction(0, context, clickInfo.clickAction);
            }
    }
}
