/*
 * Shows filter words in a vertically scrolling list without a scrollbar. setFilterWords first
 * folds words lacking second-level options into a single target word, then renders every remaining
 * word as a FilterWordItemView, separated by DividerViews. The shared FilterController supplies
 * the large-screen flag and receives the screen size if it has none.
 */
package com.bytedance.sdk.openadsdk.filter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.utils.DisplayUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.Iterator;
import java.util.List;

public class FilterWordListView extends ScrollView {

  private final com.bytedance.sdk.openadsdk.core.widget.TouchLinearLayout container;
  private final FilterController host;

  public FilterWordListView(Context context, FilterController host) {
    super(context);
    this.host = host;
    container = new com.bytedance.sdk.openadsdk.core.widget.TouchLinearLayout(context);
    container.setOrientation(LinearLayout.VERTICAL);

    addView(container, new LayoutParams(
      LayoutParams.MATCH_PARENT,
      LayoutParams.WRAP_CONTENT
    ));

    // Screen size is measured only when the host has no height yet, so a host that already holds
    // one is left untouched.
    if (host.getScreenHeight() == 0) {
      updateScreenSize();
    }

    // Zero height with weight 1 lets this view take the remaining space of a vertical LinearLayout
    // parent.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
    params.weight = 1;
    setLayoutParams(params);
    setVerticalScrollBarEnabled(false);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    DetectTouchUtils.viewOnTouch(StringDecoder.decode(583), this, ev);
    return super.dispatchTouchEvent(ev);
  }

  private void renderWords(List<FilterWord> filterWords) {
    // Clearing first makes each call replace the previous list instead of appending to it.
    container.removeAllViews();
    for (int i = 0; i < filterWords.size(); i++) {
      FilterWord word = filterWords.get(i);
      if (word != null) {
        FilterWordItemView wordItem = new FilterWordItemView(getContext(), word, host);
        container.addView(wordItem);
      }
      // Dividers depend on the index, not on whether the word was null, so three entries always
      // give two dividers.
      if (i < filterWords.size() - 1) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = params.bottomMargin = DisplayUtils.dpToPx(getContext(),
          host.isLargeScreen() ? 16.0F : 8.0F);
        container.addView(new DividerView(getContext()), params);
      }
    }
  }

  public void setFilterWords(List<FilterWord> filterWords) {
    filterWords = mergeOptions(filterWords);
    // Null or empty input leaves the current views as they are.
    if (filterWords == null) {
      return;
    }
    renderWords(filterWords);
  }

  /** Moves every word without second-level options into the last word that has them. */
  private static List<FilterWord> mergeOptions(List<FilterWord> filterWords) {
    if (filterWords == null || filterWords.isEmpty()) {
      return null;
    }

    // Ends as the index of the last word with second-level options; if none has them, the first
    // word becomes the target instead.
    int pId = -1;
    for (int i = 0; i < filterWords.size(); i++) {
      FilterWord word = filterWords.get(i);
      if (word.hasSecondOptions()) {
        pId = i;
      }
    }
    FilterWord secondO;
    if (pId != -1 && pId <= filterWords.size()) {
      secondO = filterWords.get(pId);
    } else {
      secondO = filterWords.get(0);
    }
    // Removal goes through the iterator to avoid a ConcurrentModificationException, and it edits
    // the caller's list in place. Example: [A, B*, C, D*, E] with * marking second options gives
    // target D; A, C and E become D's options, leaving [B, D].
    Iterator<FilterWord> iterator = filterWords.iterator();
    while (iterator.hasNext()) {
      FilterWord word = iterator.next();
      if (!word.hasSecondOptions() && word != secondO) {
        secondO.addOption(word);
        iterator.remove();
      }
    }

    return filterWords;
  }

  private void updateScreenSize() {
    if (host.getScreenHeight() != 0) {
      return;
    }
    int height = DisplayUtils.getScreenHeight(getContext());
    int width = DisplayUtils.getScreenWidth(getContext());
    host.setScreenSize(height, width);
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
