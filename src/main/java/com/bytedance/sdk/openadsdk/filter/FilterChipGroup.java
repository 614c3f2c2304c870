/*
 * Lays out filter word chips in rows that wrap when the next chip would not fit, and keeps their
 * highlight in step with a shared FilterController. setWords turns each non-null word into a
 * TextView chip tagged with its FilterWord. Tapping a chip asks the controller to select that
 * word, or NONE when the chip is already selected. The group registers itself as a selection
 * listener on construction, and onFilterSelected is the only place chips change their selected
 * state. onMeasure and onLayout walk the children with the same wrapping test, so the measured
 * height follows the rows that get placed.
 */
package com.bytedance.sdk.openadsdk.filter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.utils.DisplayUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.util.List;

/**
 * Wrapping row layout of selectable filter word chips.
 */
public class FilterChipGroup extends ViewGroup implements FilterController.FilterSelectionListener {
    /**
     * Receives every chip tap; this group is registered as one of its FilterSelectionListeners.
     */
    private final FilterController listener;

    /**
     * The controller must be non-null because registerListener is called on it without a check.
     */
    public FilterChipGroup(Context context, FilterController listener) {
        super(context);
        this.listener = listener;
        listener.registerListener(this);
    }

    /**
     * Builds a new background for each chip: a 5dp rounded fill normally, and a 1dp stroke with a
     * different fill when selected. The selected entry is added before the empty state set because
     * a StateListDrawable uses the first matching entry, and an empty set matches every state; in
     * the reverse order the selected look would never show.
     */
    private Drawable createChipBackground() {
        GradientDrawable normalDrawable = new GradientDrawable();
        float cornerRadius = DisplayUtils.dp2px(getContext(), 5.0F);
        normalDrawable.setCornerRadius(cornerRadius);
        normalDrawable.setColor(Color.parseColor(StringDecoder.d(27811)));

        GradientDrawable pressDrawable = new GradientDrawable();
        pressDrawable.setStroke(DisplayUtils.dp2px(getContext(), 1.0F), Color.parseColor(StringDecoder.d(53802)));
        pressDrawable.setCornerRadius(cornerRadius);
        pressDrawable.setColor(Color.parseColor(StringDecoder.d(53803)));

        StateListDrawable backgroundDrawable = new StateListDrawable();
        backgroundDrawable.addState(new int[]{android.R.attr.state_selected}, pressDrawable);
        backgroundDrawable.addState(new int[]{}, normalDrawable);
        return backgroundDrawable;
    }

    /**
     * The word is stored as the view tag, which is how both the click handler and onFilterSelected
     * map a view back to its FilterWord. One 8dp value serves as padding on all sides and as the
     * left and bottom margin, while the top and right margins stay 0; onLayout and onMeasure read
     * these margins.
     */
    private View createChip(FilterWord word) {
        TextView textView = new TextView(getContext());
        textView.setTag(word);
        MarginLayoutParams marginLayoutParams = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = DisplayUtils.dp2px(getContext(), 8.0F);
        marginLayoutParams.leftMargin = margin;
        marginLayoutParams.bottomMargin = margin;

        textView.setTextColor(createTextColors());
        textView.setText(word.getName());
        textView.setPadding(margin, margin, margin, margin);
        textView.setBackground(createChipBackground());
        textView.setSelected(false);
        // The handler only reports to the controller and never sets the chip's selected state
        // itself.
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d(StringDecoder.d(99394));
                StringDecoder.d(583);
                CreativeInfoManager.onViewClicked(StringDecoder.d(583), v);
                handleClick(v);
            }

            public void handleClick(View clicked) {
                if (listener != null) {
                    // A tap on a chip that is already selected sends NONE, so a second tap clears
                    // the selection.
                    if (clicked.isSelected()) {
                        listener.select(FilterController.NONE);
                    } else {
                        Object tag = clicked.getTag();
                        // A tag that is not a FilterWord sends nothing.
                        if (tag instanceof FilterWord) {
                            listener.select((FilterWord) tag);
                        }
                    }
                }
            }
        });
        textView.setSelected(false);
        textView.setLayoutParams(marginLayoutParams);
        return textView;
    }

    /**
     * Selected chips get red text, rgb(255, 44, 85), and all others black; the selected entry
     * comes first for the same first-match reason as the background.
     */
    private ColorStateList createTextColors() {
        return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{Color.rgb(255, 44, 85), Color.BLACK});
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touch events go to DetectTouchUtils before normal dispatch, and the result of the normal
        // dispatch is returned unchanged.
        DetectTouchUtils.viewOnTouch(StringDecoder.d(583), this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Gives XML-inflated children MarginLayoutParams, because onLayout and onMeasure cast
        // every child's params to that type.
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Places children left to right and wraps when the child plus its left margin would reach the
     * right edge; a child that would end exactly on the edge also wraps. Example with width 300,
     * chips 100 wide and 16px margins: the first chip spans 0..100. The second needs
     * 100+100+16=216<300, so it spans 116..216. The third needs 216+100+16=332, so it wraps to x
     * 0, and y drops by its height plus its bottom margin.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int contentWidth = r - l;
        int layoutX = 0;
        int layoutY = 0;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            int width = childView.getMeasuredWidth();
            int height = childView.getMeasuredHeight();
            // The first child skips its left margin so the first row starts flush left; after a
            // wrap, layoutX is reset and no margin is added either.
            int leftMargin = i == 0 ? 0 : lp.leftMargin;
            if (layoutX + width + leftMargin < contentWidth) {
                layoutX += leftMargin;
            } else {
                layoutX = 0;
                // The row step uses the wrapping child's own height, so rows line up only while
                // chips share one height.
                layoutY += lp.bottomMargin + height;
            }
            // The top edge adds topMargin but the bottom edge does not; chips from createChip have
            // a top margin of 0, so their measured height is kept.
            childView.layout(layoutX, layoutY + lp.topMargin, layoutX + width, layoutY + height);
            layoutX += width + lp.rightMargin;
        }
    }

    /**
     * Null is ignored and leaves the chips as they are. NONE clears every chip; any other word
     * selects the chips whose tag equals it and clears the rest.
     */
    @Override
    public void onFilterSelected(FilterWord filterWord) {
        if (filterWord == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView != null) {
                if (FilterController.NONE.equals(filterWord)) {
                    childView.setSelected(false);
                } else {
                    childView.setSelected(filterWord.equals(childView.getTag()));
                }
            }
        }
    }

    /**
     * Width is always the spec size, whatever the mode. Height is a sum over rows, each adding the
     * height plus top and bottom margins of the child that opens that row. Each child is measured
     * here first, and onLayout relies on those measured sizes. Example: five 40px chips in rows of
     * two, two and one, with 16px bottom margins, give 3 × (40+0+16) = 168.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int childCount = getChildCount();
        int maxWidth = widthSize;
        int resultWidth = maxWidth;
        int resultHeight = 0;
        int layoutX = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            int xAdjust = i == 0 ? 0 : lp.leftMargin;
            if (layoutX + width + xAdjust < maxWidth) {
                layoutX += xAdjust;
            } else {
                layoutX = 0;
            }
            // a child starting at the left edge opens a new row
            if (layoutX == 0) {
                resultHeight += height + lp.topMargin + lp.bottomMargin;
            }
            layoutX += width + lp.rightMargin;
        }
        setMeasuredDimension(resultWidth, resultHeight);
    }

    /**
     * Appends chips in list order without removing existing children, so a second call adds every
     * word again. A null list or a null entry is skipped.
     */
    public void setWords(List<FilterWord> words) {
        if (words == null) {
            return;
        }
        for (int i = 0; i < words.size(); i++) {
            FilterWord word = words.get(i);
            if (word != null) {
                View child = createChip(word);
                addView(child);
            }
        }
    }
}
