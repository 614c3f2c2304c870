package com.kwai.network.core;

import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;

/**
 * The text view's tap filter (TouchGestureListener's GestureFilter): a tap on a link span goes to
 * that span, and the view's own tap action does not run. The gesture handler takes every touch of
 * the view, so this is how the spans that SpanLayoutListener sets get their taps.
 */
public class ViewTarget implements GestureFilter {
    public final SpannableTextView view;

    public ViewTarget(SpannableTextView view) {
        this.view = view;
    }

    @Override
    public boolean intercept(MotionEvent event) {
        Spannable text = view.getSpannable();
        Layout layout = view.getLayout();
        if (text == null || layout == null) {
            return false;
        }
        int x = (int) event.getX() - view.getTotalPaddingLeft() + view.getScrollX();
        int y = (int) event.getY() - view.getTotalPaddingTop() + view.getScrollY();
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        ClickableSpan[] spans = text.getSpans(offset, offset, ClickableSpan.class);
        if (spans.length == 0) {
            return false;
        }
        spans[0].onClick(view);
        return true;
    }
}
