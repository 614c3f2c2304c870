/*
 * Shows one of three preset filter words as a rounded card, with a large top text and a
 * single-line bottom label, and toggles that word's selection through a FilterController. The
 * optionType value 1, 2 or 3 picks both the static FilterWord and the texts. The constructor
 * registers with the controller, picks the word, and then builds the background and children. A
 * click asks the controller to select the card's word, or NONE if the card is already selected;
 * the card is highlighted only in onFilterSelected, when the reported word equals its own.
 */
package com.bytedance.sdk.openadsdk.filter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.StringDecoder;
import com.bytedance.sdk.component.utils.ResourceHelper;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.core.widget.TouchLinearLayout;
import com.bytedance.sdk.openadsdk.core.widget.TouchTextView;
import com.bytedance.sdk.openadsdk.utils.DisplayUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

/**
 * Selectable card for one of the three preset filter words; mirrors the controller's selection.
 */
public class FilterOptionView extends TouchLinearLayout implements View.OnClickListener, FilterController.FilterSelectionListener {
    /**
     * Stays null for any optionType other than 1, 2 or 3.
     */
    private FilterWord selectedWord;
    private final int optionType;

    /**
     * Static, so every card of the same type refers to the same FilterWord instance.
     */
    public static FilterWord optionOne = new FilterWord(StringDecoder.d(53790), StringDecoder.d(53791));
    public static FilterWord optionTwo = new FilterWord(StringDecoder.d(53792), StringDecoder.d(53793));
    public static FilterWord optionThree = new FilterWord(StringDecoder.d(53794), StringDecoder.d(53795));
    private final FilterController listener;
    private StateListDrawable backgroundDrawable;


    /**
     * A controller is required in practice, since initViews and handleClick call it without a null
     * check.
     */
    public FilterOptionView(Context context, int optionType, FilterController listener) {
        super(context);
        this.optionType = optionType;
        this.listener = listener;
        if (listener != null) {
            listener.registerListener(this);
        }
        selectWordByType(optionType);
        initBackground();
        initViews();
    }

    /**
     * The large style raises the top text from 30 to 40 and the bottom text from 12 to 17, and
     * widens the gap between the two texts from 4dp to 8dp. For a type outside 1 to 3, both texts
     * stay empty.
     */
    private void initViews() {
        TextView topTextView = new TouchTextView(getContext());
        topTextView.setTextSize(listener.isLargeStyle() ? 40 : 30);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.setMargins(0,
                DisplayUtils.dp2px(getContext(), 12.0F),
                0,
                DisplayUtils.dp2px(getContext(), listener.isLargeStyle() ? 8.0F : 4.0F));
        addView(topTextView, layoutParams);

        AutoSizeTextView bottomTextView = new AutoSizeTextView(getContext());
        bottomTextView.setTextSize(listener.isLargeStyle() ? 17 : 12);
        bottomTextView.setTextColor(Color.BLACK);
        bottomTextView.setMaxLines(1);
        bottomTextView.setSingleLine();
        bottomTextView.setGravity(Gravity.CENTER);
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.setMargins(0, 0, 0, DisplayUtils.dp2px(getContext(), 12.0F));
        addView(bottomTextView, layoutParams);
        switch (optionType) {
            case 1:
                topTextView.setText(StringDecoder.d(53800));
                bottomTextView.setText(ResourceHelper.getString(getContext(), StringDecoder.d(53801)));
                break;
            case 2:
                bottomTextView.setText(ResourceHelper.getString(getContext(), StringDecoder.d(53798)));
                topTextView.setText(StringDecoder.d(53799));
                break;
            case 3:
                bottomTextView.setText(ResourceHelper.getString(getContext(), StringDecoder.d(53796)));
                topTextView.setText(StringDecoder.d(53797));
            default:
        }
    }

    /**
     * The state background is built only when the field is still null and is reused after that.
     * The method also sets up the card itself: unselected, vertical, and handling its own clicks.
     * Its width is 0 with weight 1, so a LinearLayout parent splits its width evenly among the
     * cards.
     */
    private void initBackground() {
        if (backgroundDrawable == null) {
            GradientDrawable normalDrawable = new GradientDrawable();
            normalDrawable.setCornerRadius(DisplayUtils.dp2px(getContext(), 12.0F));
            normalDrawable.setColor(Color.parseColor(StringDecoder.d(8611)));

            GradientDrawable pressDrawable = new GradientDrawable();
            pressDrawable.setStroke(DisplayUtils.dp2px(getContext(), 2.0F), Color.parseColor(StringDecoder.d(53802)));
            pressDrawable.setCornerRadius(DisplayUtils.dp2px(getContext(), 12.0F));
            pressDrawable.setColor(Color.parseColor(StringDecoder.d(53803)));

            backgroundDrawable = new StateListDrawable();
            // The selected entry goes first because a StateListDrawable takes the first matching
            // entry and the empty set matches any state.
            backgroundDrawable.addState(new int[]{android.R.attr.state_selected}, pressDrawable);
            backgroundDrawable.addState(new int[]{}, normalDrawable);
        }
        setBackground(backgroundDrawable);
        setSelected(false);
        setOrientation(VERTICAL);
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        setLayoutParams(layoutParams);
        setOnClickListener(this);
    }

    private void selectWordByType(int optionType) {
        switch (optionType) {
            case 1:
                selectedWord = optionOne;
                break;
            case 2:
                selectedWord = optionTwo;
                break;
            case 3:
                selectedWord = optionThree;
            default:
        }
    }

    @Override
    public void onFilterSelected(FilterWord filterWord) {
        // Ignores null reports and cards without a word; otherwise the card is highlighted only
        // when the report equals its word, so NONE or any other word clears it.
        if (filterWord == null || selectedWord == null) {
            return;
        }
        setSelected(filterWord.equals(selectedWord));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches go to DetectTouchUtils before normal dispatch.
        DetectTouchUtils.viewOnTouch(StringDecoder.d(583), this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        Logger.d(StringDecoder.d(53804));
        StringDecoder.d(583);
        CreativeInfoManager.onViewClicked(StringDecoder.d(583), v);
        handleClick(v);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        StringDecoder.d(583);
        if (1 == 0) {
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        }
    }

    /**
     * A selected card sends NONE, otherwise its own word; the highlight itself is left to
     * onFilterSelected.
     */
    public void handleClick(View view) {
        if (isSelected()) {
            listener.select(FilterController.NONE);
        } else {
            listener.select(selectedWord);
        }
    }
}
