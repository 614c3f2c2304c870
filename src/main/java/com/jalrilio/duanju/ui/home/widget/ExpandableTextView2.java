/*
 * Text view that shows its text cut to maxLines lines followed by a clickable expand label, and
 * that switches to the full text with a collapse label when the label is clicked. Every setter
 * saves its value and calls requestRefresh, which shows fullText whole and posts a check. That
 * check, recalculateText, measures the laid-out lines, builds both spannable versions and shows
 * the collapsed one. toggle then swaps between the two prebuilt versions and measures nothing
 * again.
 */
package com.jalrilio.duanju.ui.home.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.jalrilio.duanju.other.StatsUtil;

public class ExpandableTextView2 extends AppCompatTextView {

    /**
     * The uncut source text; requestRefresh reads its length, so it must not be null.
     */
    public CharSequence fullText = "";
    public CharSequence collapsedText = "";
    public CharSequence expandedText = "";
    public boolean expanded = false;
    public int maxLines = 2;
    public String expandLabel = "";
    public String collapseLabel = "";
    public int linkColor = Color.WHITE;

    public ExpandableTextView2(Context context) {
        super(context);
        expandLabel = context.getResources().getString(R.string.text_home_detail_blurb_expand);
        collapseLabel = context.getResources().getString(R.string.text_home_detail_blurb_collapse);
    }

    public ExpandableTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        expandLabel = context.getResources().getString(R.string.text_home_detail_blurb_expand);
        collapseLabel = context.getResources().getString(R.string.text_home_detail_blurb_collapse);
    }

    public ExpandableTextView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        expandLabel = context.getResources().getString(R.string.text_home_detail_blurb_expand);
        collapseLabel = context.getResources().getString(R.string.text_home_detail_blurb_collapse);
    }

    public final void noOp(){

    }

    public void setCollapsedMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestRefresh();
    }

    public void setLabels(String expand, String collapse) {
        this.expandLabel = expand;
        this.collapseLabel = collapse;
        requestRefresh();
    }

    public void setLinkColor(int color) {
        this.linkColor = color;
        requestRefresh();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // A null text is stored as empty, so requestRefresh then returns without changing
        // anything.
        fullText = text != null ? text : "";
        super.setText(text, type);
        requestRefresh();
    }

    /**
     * Sets the source text without calling setText; requestRefresh then puts it on screen and
     * measures it.
     */
    public void setFullText(String fullText) {
        this.fullText = fullText;
        requestRefresh();
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Only swaps the prebuilt versions, so a change in width after measuring is not reflected
     * until the next refresh.
     */
    private void toggle() {
        expanded = !expanded;
        if (expanded) {
            showExpandedText();
        } else {
            showCollapsedText();
        }
    }

    private void requestRefresh() {
        if (fullText.length() == 0) {
            return;
        }
        // The whole text is shown first, so the posted check measures it and not a cut text.
        super.setText(fullText, BufferType.NORMAL);
        // The layout for the newly set text is only ready after a layout pass, so the measurement
        // runs in a posted task instead of inline.
        post(new Runnable() {
            @Override
            public void run() {
                if (getLayout() == null) {
                    return;
                }
                recalculateText();
            }
        });
    }

    private void recalculateText() {
        // A check posted before an earlier one cut the text leaves the cut or expanded text alone.
        if (getLayout() == null || !TextUtils.equals(getText(), fullText)) return;

        // Text that already fits within maxLines is shown whole, without a label.
        if (getLayout().getLineCount() <= maxLines) {
            collapsedText = fullText;
            expandedText = fullText;
            expanded = false;
            showCollapsedText();
            return;
        }

        // Ends the visible part at the last character of line maxLines - 1, then backs off by the
        // label length plus 3 characters so the separator and label fit. For example, a line end
        // of 60 with a 4-character label cuts at 53; max keeps the cut from going below 0.
        int visibleEnd = getLayout().getLineEnd(maxLines - 1);
        int cutIndex = Math.max(0, visibleEnd - expandLabel.length() - 3);

        collapsedText = buildCollapsedText(fullText.subSequence(0, cutIndex).toString());
        expandedText = buildExpandedText(fullText.toString());

        expanded = false;
        showCollapsedText();
    }

    /**
     * The separator and label follow the cut text, and the span covers only the label, so only the
     * label reacts to clicks and is drawn in linkColor, bold and without an underline.
     */
    private SpannableStringBuilder buildCollapsedText(String displayText) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(displayText);
        ssb.append(StringDecoder.decode(19919));
        ssb.append(expandLabel);

        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The click is recorded through StatsUtil before the view toggles.
                StatsUtil.INSTANCE.trackViewClick(widget);
                toggle();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(linkColor);
                ds.setUnderlineText(false);
                ds.setFakeBoldText(true);
            }
        }, ssb.length() - expandLabel.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ssb;
    }

    /**
     * Same structure as the collapsed version, but with the whole text, a different decoded
     * separator and the collapse label.
     */
    private SpannableStringBuilder buildExpandedText(String fullText) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(fullText);
        ssb.append(StringDecoder.decode(823));
        ssb.append(collapseLabel);

        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                StatsUtil.INSTANCE.trackViewClick(widget);
                toggle();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(linkColor);
                ds.setUnderlineText(false);
                ds.setFakeBoldText(true);
            }
        }, ssb.length() - collapseLabel.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ssb;
    }

    private void showExpandedText() {
        // Calls TextView's setText directly, so the override does not replace fullText or start
        // another refresh.
        super.setText(expandedText, BufferType.SPANNABLE);
    }

    private void showCollapsedText() {
        super.setText(collapsedText, BufferType.SPANNABLE);
    }
}
