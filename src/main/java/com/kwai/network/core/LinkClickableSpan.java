/*
 * Clickable span for a link inside spannable text: a click passes the link target's clickAction to
 * the listener with action code 0 and the item config, after logging the item id.
 */
package com.kwai.network.core;

import android.text.style.ClickableSpan;
import android.view.View;

import com.StringDecoder;

public class LinkClickableSpan extends ClickableSpan {
    public final LinkInfo linkInfo;
    public final ViewConfig itemInfo;
    public final Logger2 logContext;
    public final LinkClickListener clickListener;

    
    public LinkClickableSpan(SpannableTextView view, LinkInfo linkInfo, ViewConfig itemInfo, Logger2 logContext, LinkClickListener clickListener) {
        this.linkInfo = linkInfo;
        this.itemInfo = itemInfo;
        this.logContext = logContext;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View widget) {
        ViewInfo target = this.linkInfo.target;
        ViewConfig itemInfo = this.itemInfo;
        Logger2 logContext = this.logContext;
        LinkClickListener clickListener = this.clickListener;
        // Both a clickAction and a listener are required, otherwise the click is ignored; code 0
        // stands beside 1 for long press and 2 for double tap in TouchGestureListener.
        if (target.clickAction != null) {
            if (clickListener != null) {
                ValueHelper.logInfo(logContext, StringDecoder.d(30531) + itemInfo.id + StringDecoder.d(30532));
                clickListener.onAction(0, itemInfo, target.clickAction);
            }
        }
    }
}
