/*
 * Builds a white, rounded filter panel: a gradient strip, close and back icons, and a vertical
 * container holding a hint panel, a hidden input panel and a submit button. The view registers
 * itself with the FilterController for state, word, selection and input events. Those events drive
 * which panel shows and whether submit is enabled, and the clicks call back into the controller to
 * open, confirm, close, select or set input. showDefaultView and showSelectedView switch between
 * the two panels. selectedWord carries the controller's choice across that switch. Screen size is
 * read lazily, passed to the controller, and used to cap the panel width.
 */
package com.bytedance.sdk.openadsdk.filter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SigL360;
import com.bytedance.sdk.component.utils.ResourceHelper;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.core.widget.TouchFrameLayout;
import com.bytedance.sdk.openadsdk.core.widget.TouchImageView;
import com.bytedance.sdk.openadsdk.core.widget.TouchLinearLayout;
import com.bytedance.sdk.openadsdk.core.widget.TouchTextView;
import com.bytedance.sdk.openadsdk.utils.DisplayUtils;
import com.bytedance.sdk.openadsdk.utils.ViewIds;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.util.List;

public class FilterView extends TouchFrameLayout implements FilterController.FilterSelectionListener, FilterController.WordsListener, FilterController.StateListener, FilterController.InputListener {
    /**
     * The submit button, enabled or disabled by onFilterSelected and onInputChanged.
     */
    private TouchTextView confirmButton;
    private final FilterController controller;
    private TextView customButton;
    private TouchImageView backButton;
    /**
     * 8dp in pixels. It is set in initViews before createSubmitButton reads it, so that order must
     * stay.
     */
    private int cornerRadius;
    private View inputPanel;
    private View mainView;
    private TouchTextView inputField;
    /**
     * Created inside createInputPanel, so it is null until initViews has run.
     */
    FilterWordListView wordList;
    /**
     * Zero until initScreenSize reads the display. isPortrait and setLayoutParams read it again if
     * it is still zero.
     */
    private int screenHeight;
    private int screenWidth;
    /**
     * The word the controller had chosen when the input panel was last opened. showDefaultView
     * re-selects it, and a reset clears it.
     */
    private FilterWord selectedWord;
    private DividerView divider;
    /**
     * 20dp in pixels, set at the start of initViews. createInputPanel and createSubmitButton use
     * it, so they must run after that line.
     */
    private int marginLarge;

    public FilterView(Context context, FilterController controller) {
        this(context, controller, null);
    }

    public FilterView(Context context, FilterController controller, List<FilterWord> words) {
        super(context);
        this.controller = controller;
        // Listeners are registered before any view exists. A controller that calls back right away
        // would find the view fields still null, which is why several handlers check them.
        controller.addStateListener(this);
        controller.addWordsListener(this);
        controller.addFilterSelectionListener(this);
        controller.addInputListener(this);
        // The screen size must be known before initViews, because every portrait/landscape sizing
        // choice reads it.
        initScreenSize();
        initViews(context);
        // The words are applied only after initViews, because wordList is created there. A null or
        // empty list leaves the list view as built.
        if (words != null && !words.isEmpty()) {
            setFilterWords(words);
        }
    }
    private boolean isPortrait() {
        if (screenWidth == 0)
            initScreenSize();
        // A square screen counts as landscape. For example, 1080×1080 gives false.
        return screenWidth < screenHeight;
    }
    private View createHintPanel(Context context) {
        TouchLinearLayout hintPanel = new TouchLinearLayout(context);
        hintPanel.setLayoutParams(
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        hintPanel.setOrientation(LinearLayout.VERTICAL);

        TextView hintTitle = new TextView(context);
        hintTitle.setText(ResourceHelper.getString(context, SigL360.d(63880)));
        // A plain float size is in sp, so the title is 23sp in portrait and 16sp in landscape.
        hintTitle.setTextSize(isPortrait() ? 23 : 16);
        hintTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        hintTitle.setTextColor(Color.parseColor(SigL360.d(8612)));
        LinearLayout.LayoutParams titleParams =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.CENTER_HORIZONTAL;
        hintPanel.addView(hintTitle, titleParams);

        TextView hintTips = new TextView(context);
        hintTips.setText(ResourceHelper.getString(context, SigL360.d(63881)));
        hintTips.setTextSize(isPortrait() ? 14 : 10);
        hintTips.setAlpha(0.5f);
        hintTips.setTextColor(Color.parseColor(SigL360.d(8612)));
        hintTips.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams tipsParams =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        tipsParams.gravity = Gravity.CENTER;
        // Only portrait adds the 4dp gap between the title and the tips.
        if (isPortrait())
            tipsParams.topMargin = DisplayUtils.dpToPx(context, 4);
        hintPanel.addView(hintTips, tipsParams);

        TouchLinearLayout hintOptions = new TouchLinearLayout(context);
        hintOptions.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams optionsParams =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        int marginSmall = DisplayUtils.dpToPx(context, 16);
        int marginMedium = DisplayUtils.dpToPx(context, 12);
        int marginTiny = DisplayUtils.dpToPx(context, 8);
        // The spacing around the option row is 16dp above and below in portrait, and 12dp above
        // and 8dp below in landscape.
        if (isPortrait()) {
            optionsParams.topMargin = marginSmall;
            optionsParams.bottomMargin = marginSmall;
        } else {
            optionsParams.topMargin = marginMedium;
            optionsParams.bottomMargin = marginTiny;
        }
        hintPanel.addView(hintOptions, optionsParams);

        View option1 = new FilterOptionView(context, 1, controller);
        hintOptions.addView(option1);

        View option2 = new FilterOptionView(context, 2, controller);
        ViewGroup.LayoutParams params = option2.getLayoutParams();
        // The middle option gets width 0 and weight 1 when its params are not linear-layout
        // params. It then fills the row's space left by options 1 and 3. If it already has
        // linear-layout params, the margins below change those params in place.
        if (!(params instanceof LinearLayout.LayoutParams)) {
            params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((LinearLayout.LayoutParams) params).weight = 1;
        }
        LinearLayout.LayoutParams optionParams = (LinearLayout.LayoutParams) params;

        optionParams.leftMargin = marginSmall;
        optionParams.rightMargin = marginSmall;
        hintOptions.addView(option2, params);

        View option3 = new FilterOptionView(context, 3, controller);
        hintOptions.addView(option3);

        // Kept in a field so onFilterSelected can hide or show it together with customButton.
        divider = new DividerView(context);
        hintPanel.addView(divider);

        customButton = new TextView(context);
        LinearLayout.LayoutParams customParams =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        customParams.topMargin = isPortrait() ? marginSmall : marginTiny;
        customButton.setTextColor(Color.BLACK);
        customButton.setPadding(marginMedium, marginTiny, marginMedium, marginTiny);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(marginTiny);
        bg.setColor(Color.parseColor(SigL360.d(8611)));
        customButton.setBackground(bg);
        customButton.setText(ResourceHelper.getString(context, SigL360.d(63882)));
        customButton.setTextSize(isPortrait() ? 14 : 12);
        Drawable chevron = ResourceHelper.getDrawable(context, SigL360.d(63883));
        // setCompoundDrawables draws with the drawable's own bounds, so these must be set, here to
        // a 12dp square, or the chevron may not show.
        chevron.setBounds(0, 0, marginMedium, marginMedium);
        customButton.setCompoundDrawables(null, null, chevron, null);
        customButton.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger.d(SigL360.d(63875));
                        SigL360.d(583);
                        CreativeInfoManager.onViewClicked(SigL360.d(583), v);
                        // Tapping the custom-reason button opens the input mode and may store the
                        // current selection.
                        showSelectedView();
                    }
                });
        hintPanel.addView(customButton, customParams);
        return hintPanel;
    }
    private void initScreenSize() {
        // The size is read and passed to the controller only once. If the screen width comes back
        // as 0, the next call tries again.
        if (screenWidth > 0)
            return;
        screenWidth = DisplayUtils.getScreenWidth(getContext());
        screenHeight = DisplayUtils.getScreenHeight(getContext());
        controller.setScreenSize(screenWidth, screenHeight);
    }
    private View createInputPanel(final Context context) {
        TouchLinearLayout inputPanel = new TouchLinearLayout(context);
        inputPanel.setOrientation(LinearLayout.VERTICAL);
        // The input panel has a fixed height: 358dp in portrait and 200dp in landscape.
        int inputPanelHeight = isPortrait() ? DisplayUtils.dpToPx(context, 358) : DisplayUtils.dpToPx(context, 200);
        inputPanel.setLayoutParams(
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        inputPanelHeight));

        TextView hintTitle = new TextView(context);
        hintTitle.setText(ResourceHelper.getString(context, SigL360.d(63877)));
        hintTitle.setTextSize(isPortrait() ? 23 : 16);
        hintTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        hintTitle.setTextColor(Color.parseColor(SigL360.d(8612)));
        LinearLayout.LayoutParams titleParams =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.CENTER_HORIZONTAL;
        titleParams.bottomMargin = DisplayUtils.dpToPx(context, isPortrait() ? 24 : 4);
        inputPanel.addView(hintTitle, titleParams);

        wordList = new FilterWordListView(context, controller);
        inputPanel.addView(wordList);

        inputField = new TouchTextView(context);
        inputField.setId(ViewIds.FILTER_INPUT_ID);
        FrameLayout.LayoutParams inputFieldParams =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        int marginMedium = DisplayUtils.dpToPx(context, 14);
        inputFieldParams.topMargin = isPortrait() ? marginLarge : DisplayUtils.dpToPx(context, 6);
        inputFieldParams.gravity = Gravity.CENTER;
        inputField.setLayoutParams(inputFieldParams);
        // The field does not take focus or typing. A tap asks the controller to open input, and
        // the text comes back through onInputChanged.
        inputField.setFocusable(false);
        inputField.setHint(ResourceHelper.getString(context, SigL360.d(63878)));
        inputField.setHintTextColor(Color.parseColor(SigL360.d(8412)));
        inputField.setTextColor(Color.rgb(22, 24, 35));
        inputField.setTextSize(15);
        inputField.setGravity(Gravity.RELATIVE_LAYOUT_DIRECTION | Gravity.FILL_HORIZONTAL);
        inputField.setVisibility(View.VISIBLE);
        inputField.setPadding(0, DisplayUtils.dpToPx(context, 15), 0, marginMedium);
        // The text stays on one line and is cut with an ellipsis at the end.
        inputField.setEllipsize(TextUtils.TruncateAt.END);
        inputField.setSingleLine();
        inputField.setMaxLines(1);
        inputField.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger.d(SigL360.d(63876));
                        SigL360.d(583);
                        CreativeInfoManager.onViewClicked(SigL360.d(583), v);
                        controller.open();
                    }
                });
        inputPanel.addView(inputField, inputFieldParams);

        DividerView divider = new DividerView(context, Color.argb(128, 0, 0, 0));
        inputPanel.addView(divider);
        // The panel starts hidden, and showSelectedView reveals it.
        inputPanel.setVisibility(View.GONE);

        return inputPanel;
    }
    private TouchTextView createSubmitButton(Context context) {
        TouchTextView submitButton = new TouchTextView(context);
        LinearLayout.LayoutParams buttonParams =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = isPortrait() ? marginLarge : DisplayUtils.dpToPx(context, 12);
        buttonParams.gravity = Gravity.BOTTOM;
        GradientDrawable disableBg = new GradientDrawable();
        disableBg.setCornerRadius(cornerRadius);
        disableBg.setColor(Color.rgb(254, 44, 85));
        disableBg.setAlpha(102);
        GradientDrawable enableBg = new GradientDrawable();
        enableBg.setCornerRadius(cornerRadius);
        enableBg.setColor(Color.rgb(254, 44, 85));
        // The state list uses the first entry that matches. The enabled entry must come first,
        // because the empty state set matches every state. With it first, a disabled button falls
        // through to the faded background with alpha 102 out of 255.
        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(new int[]{android.R.attr.state_enabled}, enableBg);
        stateDrawable.addState(new int[]{}, disableBg);
        // The vertical padding equals the 8dp corner radius.
        submitButton.setPadding(0, cornerRadius, 0, cornerRadius);
        submitButton.setGravity(Gravity.CENTER);
        submitButton.setBackground(stateDrawable);
        submitButton.setTextColor(Color.WHITE);
        submitButton.setTextSize(16);
        submitButton.setText(ResourceHelper.getString(context, SigL360.d(63879)));
        // The button starts disabled until a real filter is selected or some input is entered.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger.d(SigL360.d(63874));
                        SigL360.d(583);
                        CreativeInfoManager.onViewClicked(SigL360.d(583), v);
                        controller.confirm();
                    }
                });
        submitButton.setLayoutParams(buttonParams);
        return submitButton;
    }
    private void setFilterWords(List<FilterWord> words) {
        wordList.setFilterWords(words);
    }

    private void initViews(Context context) {
        cornerRadius = DisplayUtils.dpToPx(context, 8);
        marginLarge = DisplayUtils.dpToPx(context, 20);
        int marginTopL = DisplayUtils.dpToPx(context, 56);
        int marginTopS = DisplayUtils.dpToPx(context, 30);
        int closeBtnMargin = DisplayUtils.dpToPx(context, 12);
        // The close and back icons and the container use a 20dp inset in portrait and 12dp in
        // landscape. The container's top offset is 56dp in portrait and 30dp in landscape.
        int closeBtnMarginR = isPortrait() ? marginLarge : closeBtnMargin;
        int marginTop = isPortrait() ? marginTopL : marginTopS;

        View gradientView = new View(getContext());
        ViewGroup.LayoutParams gradientParams =
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DisplayUtils.dpToPx(getContext(), 98));
        gradientView.setBackground(ResourceHelper.getDrawable(context, SigL360.d(35389)));
        // It is added first, so the other children are drawn over this 98dp strip.
        addView(gradientView, gradientParams);

        ViewGroup.LayoutParams rootLayoutParams =
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        GradientDrawable filterViewBg = new GradientDrawable();
        filterViewBg.setCornerRadius(cornerRadius);
        filterViewBg.setColor(Color.WHITE);
        setBackground(filterViewBg);
        // This goes through the override below, so the width is replaced with the capped screen
        // width.
        setLayoutParams(rootLayoutParams);

        TouchImageView closeButton = new TouchImageView(context);
        int iconSize = DisplayUtils.dpToPx(context, 24);
        FrameLayout.LayoutParams closeParams =
                new FrameLayout.LayoutParams(iconSize, iconSize);
        // The close icon sits at the top end corner, inset by the same margin on its top and end
        // sides.
        closeParams.setMargins(0, closeBtnMarginR, closeBtnMarginR, 0);
        closeParams.gravity = Gravity.TOP | Gravity.END;
        closeButton.setImageDrawable(ResourceHelper.getDrawable(context, SigL360.d(27747)));
        addView(closeButton, closeParams);
        closeButton.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger.d(SigL360.d(63872));
                        SigL360.d(583);
                        CreativeInfoManager.onViewClicked(SigL360.d(583), v);
                        controller.close();
                    }
                });

        backButton = new TouchImageView(context);
        backButton.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger.d(SigL360.d(63873));
                        SigL360.d(583);
                        CreativeInfoManager.onViewClicked(SigL360.d(583), v);
                        showDefaultView();
                    }
                });
        backButton.setVisibility(GONE);
        FrameLayout.LayoutParams backParams =
                new FrameLayout.LayoutParams(iconSize, iconSize);
        backParams.setMargins(closeBtnMarginR, closeBtnMarginR, 0, 0);
        backParams.gravity = Gravity.TOP | Gravity.START;
        Drawable backDrawable = ResourceHelper.getDrawable(context, SigL360.d(27795));
        // Auto-mirroring flips the back arrow under right-to-left layouts, matching its start-side
        // placement.
        backDrawable.setAutoMirrored(true);
        backButton.setImageDrawable(backDrawable);
        addView(backButton, backParams);

        TouchLinearLayout mainContainer = new TouchLinearLayout(context);
        ViewGroup.MarginLayoutParams containerParams =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        containerParams.setMargins(
                closeBtnMarginR,
                marginTop,
                closeBtnMarginR,
                closeBtnMarginR);
        mainContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mainContainer, containerParams);

        // The container's order is fixed: hint panel, then input panel, then submit button. The
        // two panels swap visibility while submit stays below them.
        mainView = createHintPanel(context);
        mainContainer.addView(mainView);

        inputPanel = createInputPanel(context);
        mainContainer.addView(inputPanel);

        confirmButton = createSubmitButton(context);
        mainContainer.addView(confirmButton);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.viewOnTouch(SigL360.d(583), this, ev);
        return super.dispatchTouchEvent(ev);
    }
    /**
     * Returns to the hint panel. It re-selects the remembered word, or NO_FILTER when none was
     * stored, and clears the controller's input. Each step is null-checked because controller
     * callbacks can arrive during construction.
     */
    public void showDefaultView() {
        if (inputPanel != null)
            inputPanel.setVisibility(GONE);
        if (mainView != null)
            mainView.setVisibility(VISIBLE);
        if (backButton != null)
            backButton.setVisibility(GONE);
        if (controller != null) {
            if (selectedWord != null)
                controller.select(selectedWord);
            else
                controller.select(FilterController.NO_FILTER);
            controller.setInput(null);
        }
    }
    public void showSelectedView() {
        if (inputPanel != null)
            inputPanel.setVisibility(VISIBLE);
        if (mainView != null)
            mainView.setVisibility(GONE);
        if (backButton != null)
            backButton.setVisibility(VISIBLE);
        // The word is remembered only when the controller says the current choice can be
        // confirmed. Otherwise selectedWord keeps its earlier value, which may be null.
        if (controller != null && controller.isConfirmable())
            selectedWord = controller.getSelectedWord();
    }
    @Override
    public void onStateChanged(int state) {
        // Only the reset state is handled. The remembered word is cleared first, so
        // showDefaultView selects NO_FILTER.
        if (FilterController.STATE_RESET == state) {
            selectedWord = null;
            showDefaultView();
        }
    }
    @Override
    public void onFilterSelected(FilterWord filterWord) {
        if (filterWord == null)
            return;
        // The selection drives the submit button only while no input text exists, so typed input
        // keeps it enabled. Selecting NO_FILTER disables it.
        if (confirmButton != null && TextUtils.isEmpty(controller.getInput()))
            confirmButton.setEnabled(!FilterController.NO_FILTER.equals(filterWord));
        // Options one and two hide the custom-reason button and its divider. Option three or
        // NO_FILTER shows them. Any other word leaves them as they were.
        if (FilterOptionView.optionOne.equals(filterWord) || FilterOptionView.optionTwo.equals(filterWord)) {
            customButton.setVisibility(GONE);
            divider.setVisibility(GONE);
        }
        if (FilterOptionView.optionThree.equals(filterWord) || FilterController.NO_FILTER.equals(filterWord)) {
            customButton.setVisibility(VISIBLE);
            divider.setVisibility(VISIBLE);
        }
    }
    @Override
    public void onInputChanged(String input) {
        if (inputField != null)
            inputField.setText(input);
        // Empty or null input hands the decision to the controller. Any non-empty text enables
        // submit.
        if (TextUtils.isEmpty(input)) {
            if (controller != null && confirmButton != null)
                confirmButton.setEnabled(controller.isConfirmable());
        } else if (confirmButton != null)
            confirmButton.setEnabled(true);
    }
    @Override
    public void onWordsChanged(List<FilterWord> words) {
        // Replaces the words shown in the input panel's list.
        setFilterWords(words);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        SigL360.d(583);
        // Constant check: the view is always measured normally.
        if (1 == 0)
            setMeasuredDimension(0, 0);
        else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        if (params != null) {
            if (screenWidth == 0)
                initScreenSize();
            // The width is capped at the shorter screen side minus 16dp on each side. For example,
            // if dpToPx(16) returns 48, a 1080×2340 screen gives 1080 − 96 = 984 pixels.
            params.width = Math.min(screenWidth, screenHeight) - DisplayUtils.dpToPx(getContext(), 16) * 2;
        }
    }
}
