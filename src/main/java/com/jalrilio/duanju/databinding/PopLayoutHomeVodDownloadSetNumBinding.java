/*
 * Binds the pop_layout_home_vod_download_set_num layout. Its RelativeLayout root holds a
 * horizontal tab scroller with its tab container, top and set-number sections, cache and
 * download-all rows, a RecyclerView, four TextViews and a plain divider view. inflate creates the
 * tree detached, attaches it to the parent on request, and delegates to bind. bind resolves
 * thirteen children by id in a fixed order; the first that comes back null ends the search and is
 * reported by resource name in a NullPointerException. Only when all thirteen exist is the binding
 * built, with the root cast to RelativeLayout.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;

public final class PopLayoutHomeVodDownloadSetNumBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final HorizontalScrollView tabsScrollView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final LinearLayout cacheLookLayout;

  @NonNull
  public final LinearLayout downloadAllLayout;

  /**
   * Although its id is ll_set_num, this field is typed RelativeLayout, matching the lookup in
   * bind. The same id is a LinearLayout in the info set-number layout.
   */
  @NonNull
  public final RelativeLayout setNumLayout;

  @NonNull
  public final LinearLayout tabContainerLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView availableSpaceTextView;

  @NonNull
  public final TextView cacheLookTextView;

  @NonNull
  public final TextView downloadAllTextView;

  @NonNull
  public final TextView setNumTextView;

  /**
   * Declared as a plain View, so any view class placed under view_line satisfies the lookup
   * without a cast failure.
   */
  @NonNull
  public final View lineView;

  public PopLayoutHomeVodDownloadSetNumBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalScrollView tabsScrollView, @NonNull ImageView closeImageView,
      @NonNull LinearLayout cacheLookLayout, @NonNull LinearLayout downloadAllLayout,
      @NonNull RelativeLayout setNumLayout, @NonNull LinearLayout tabContainerLayout,
      @NonNull RelativeLayout topLayout, @NonNull RecyclerView itemList,
      @NonNull TextView availableSpaceTextView, @NonNull TextView cacheLookTextView,
      @NonNull TextView downloadAllTextView, @NonNull TextView setNumTextView,
      @NonNull View lineView) {
    this.rootView = rootView;
    this.tabsScrollView = tabsScrollView;
    this.closeImageView = closeImageView;
    this.cacheLookLayout = cacheLookLayout;
    this.downloadAllLayout = downloadAllLayout;
    this.setNumLayout = setNumLayout;
    this.tabContainerLayout = tabContainerLayout;
    this.topLayout = topLayout;
    this.itemList = itemList;
    this.availableSpaceTextView = availableSpaceTextView;
    this.cacheLookTextView = cacheLookTextView;
    this.downloadAllTextView = downloadAllTextView;
    this.setNumTextView = setNumTextView;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static PopLayoutHomeVodDownloadSetNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutHomeVodDownloadSetNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach false lets the parent supply layout parameters
    // while bind still receives this layout's own root. With attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.pop_layout_home_vod_download_set_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLayoutHomeVodDownloadSetNumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first records its id, so the value left in id after a break is exactly the
      // child that was missing.
      id = R.id.hsv_tabs;
      HorizontalScrollView tabsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (tabsScrollView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.ll_cache_look;
      LinearLayout cacheLookLayout = ViewBindings.findChildViewById(rootView, id);
      if (cacheLookLayout == null) {
        break missingId;
      }

      id = R.id.ll_download_all;
      LinearLayout downloadAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadAllLayout == null) {
        break missingId;
      }

      // The declared type must match the view in the layout. A view other than a RelativeLayout
      // under ll_set_num makes this assignment throw ClassCastException instead of reaching the
      // missing-id path.
      id = R.id.ll_set_num;
      RelativeLayout setNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (setNumLayout == null) {
        break missingId;
      }

      id = R.id.ll_tab_container;
      LinearLayout tabContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabContainerLayout == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.tv_available_space;
      TextView availableSpaceTextView = ViewBindings.findChildViewById(rootView, id);
      if (availableSpaceTextView == null) {
        break missingId;
      }

      id = R.id.tv_cache_look;
      TextView cacheLookTextView = ViewBindings.findChildViewById(rootView, id);
      if (cacheLookTextView == null) {
        break missingId;
      }

      id = R.id.tv_download_all;
      TextView downloadAllTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadAllTextView == null) {
        break missingId;
      }

      id = R.id.tv_set_num;
      TextView setNumTextView = ViewBindings.findChildViewById(rootView, id);
      if (setNumTextView == null) {
        break missingId;
      }

      // view_line is the last check, so a layout lacking only the divider still runs all twelve
      // earlier lookups before failing.
      id = R.id.view_line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which matches the field order.
      // Swapping two of the same type, such as the four TextViews, would still compile but bind
      // the wrong views.
      return new PopLayoutHomeVodDownloadSetNumBinding((RelativeLayout) rootView, tabsScrollView,
          closeImageView, cacheLookLayout, downloadAllLayout, setNumLayout, tabContainerLayout,
          topLayout, itemList, availableSpaceTextView, cacheLookTextView, downloadAllTextView,
          setNumTextView, lineView);
    }
    // For instance, with tv_available_space absent but the first eight children found, id equals
    // R.id.tv_available_space and that name is appended to the decoded message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
