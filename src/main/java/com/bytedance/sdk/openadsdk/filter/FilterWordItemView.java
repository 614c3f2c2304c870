/*
 * Builds one filter-word block: a centred, semi-transparent label with the word's name above a
 * FilterChipGroup holding its options. Sizes depend on the FilterController's large-screen flag,
 * and the same controller is passed down to the chip group. Touch events are reported to
 * DetectTouchUtils before normal dispatch.
 */
package com.bytedance.sdk.openadsdk.filter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.utils.DisplayUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class FilterWordItemView extends LinearLayout {

  private FilterChipGroup optionsView;
  private final FilterWord word;
  private final FilterController host;

  public FilterWordItemView(Context context, FilterWord word, FilterController host) {
    super(context);
    setOrientation(LinearLayout.VERTICAL);
    this.word = word;
    this.host = host;
    // The label is added before the chip group, so the name always sits above the options in this
    // vertical layout.
    init();
  }

  private void initOptionsView() {
    optionsView = new FilterChipGroup(getContext(), this.host);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    optionsView.setWords(word.getOptions());
    addView(optionsView);
  }

  private void initLabel() {
    String label = word.getName();
    com.bytedance.sdk.openadsdk.core.widget.TouchTextView labelView = new com.bytedance.sdk.openadsdk.core.widget.TouchTextView(getContext());
    LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
      LayoutParams.WRAP_CONTENT);
    // A 12dp gap separates the label from the chips below it.
    params.bottomMargin = DisplayUtils.dpToPx(getContext(), 12.0F);
    params.gravity = Gravity.CENTER;
    labelView.setGravity(Gravity.CENTER);
    labelView.setText(label);
    // Alpha 0x55 is 85 of 255, roughly a third opaque.
    labelView.setTextColor(Color.argb(0x55, 0x16, 0x18, 0x23));
    labelView.setTextSize(host.isLargeScreen() ? 14 : 10);
    addView(labelView, params);
  }

  private void init() {
    initLabel();
    initOptionsView();
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Touch is reported first; the return value still comes from the normal LinearLayout dispatch.
    DetectTouchUtils.viewOnTouch(StringDecoder.decode(583), this, ev);
    return super.dispatchTouchEvent(ev);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    StringDecoder.decode(583);
    if (1 == 0) {
      setMeasuredDimension(0, 0);
      return;
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
