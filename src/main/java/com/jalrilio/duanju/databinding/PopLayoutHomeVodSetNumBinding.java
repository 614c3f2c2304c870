/*
 * Binds the nine named children of the pop_layout_home_vod_set_num layout, whose root is a
 * LinearLayout, into final fields. These are a HorizontalScrollView, an ImageView, three
 * LinearLayouts, two RecyclerViews and two TextViews. Either inflate overload ends in bind. bind
 * checks the ids in a fixed order and throws a NullPointerException naming the first absent one,
 * so any binding it returns has all fields set.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;

public final class PopLayoutHomeVodSetNumBinding implements ViewBinding {
  
  @NonNull
  public final LinearLayout rootLayout;
  
  @NonNull
  public final HorizontalScrollView tabScrollView;
  
  @NonNull
  public final ImageView closeIcon;
  
  @NonNull
  public final LinearLayout seriesSetNumLayout;
  
  @NonNull
  public final LinearLayout setNumLayout;
  
  @NonNull
  public final LinearLayout tabContainer;
  
  /**
   * listRecyclerView comes from rv_list and seriesListRecyclerView from rv_series_list; both are
   * plain RecyclerViews, so mixing them up compiles but binds the wrong list.
   */
  @NonNull
  public final RecyclerView listRecyclerView;
  
  @NonNull
  public final RecyclerView seriesListRecyclerView;
  
  @NonNull
  public final TextView seriesNumText;
  
  @NonNull
  public final TextView setNumText;
  
  /**
   * No checks are done here; any caller other than bind must make sure every view is non-null.
   */
  public PopLayoutHomeVodSetNumBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollView tabScrollView, @NonNull ImageView closeIcon,
      @NonNull LinearLayout seriesSetNumLayout, @NonNull LinearLayout setNumLayout,
      @NonNull LinearLayout tabContainer, @NonNull RecyclerView listRecyclerView,
      @NonNull RecyclerView seriesListRecyclerView, @NonNull TextView seriesNumText,
      @NonNull TextView setNumText) {
    this.rootLayout = rootView;
    this.tabScrollView = tabScrollView;
    this.closeIcon = closeIcon;
    this.seriesSetNumLayout = seriesSetNumLayout;
    this.setNumLayout = setNumLayout;
    this.tabContainer = tabContainer;
    this.listRecyclerView = listRecyclerView;
    this.seriesListRecyclerView = seriesListRecyclerView;
    this.seriesNumText = seriesNumText;
    this.setNumText = setNumText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Returns the root typed as LinearLayout, the same object as getRoot.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static PopLayoutHomeVodSetNumBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and a false flag return the root unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutHomeVodSetNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root comes back; parent only informs its layout
    // params.
    View root = inflater.inflate(R.layout.pop_layout_home_vod_set_num, parent, false);
    // parent is dereferenced on this path, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows attaching, so a failed lookup throws after the root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static PopLayoutHomeVodSetNumBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // On any null lookup, control leaves this block with id unchanged and goes to the throw.
    missingId: {
      // hsv_tabs is first in the order, so it is the one named whenever it is missing, whatever
      // happens with later ids.
      id = R.id.hsv_tabs;
      HorizontalScrollView tabScrollView = ViewBindings.findChildViewById(rootView, id);
      if (tabScrollView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ll_series_set_num;
      LinearLayout seriesSetNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (seriesSetNumLayout == null) {
        break missingId;
      }

      id = R.id.ll_set_num;
      LinearLayout setNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (setNumLayout == null) {
        break missingId;
      }

      id = R.id.ll_tab_container;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      // A view under rv_list whose class is not a RecyclerView fails with ClassCastException at
      // this assignment, not at the null check.
      id = R.id.rv_list;
      RecyclerView listRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (listRecyclerView == null) {
        break missingId;
      }

      id = R.id.rv_series_list;
      RecyclerView seriesListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (seriesListRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_series_num;
      TextView seriesNumText = ViewBindings.findChildViewById(rootView, id);
      if (seriesNumText == null) {
        break missingId;
      }

      id = R.id.tv_set_num;
      TextView setNumText = ViewBindings.findChildViewById(rootView, id);
      if (setNumText == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root must be a LinearLayout for this cast
      // to pass.
      return new PopLayoutHomeVodSetNumBinding((LinearLayout) rootView, tabScrollView, closeIcon,
          seriesSetNumLayout, setNumLayout, tabContainer, listRecyclerView, seriesListRecyclerView,
          seriesNumText, setNumText);
    }
    // getResourceName maps the numeric id to the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message has the same form as in the other bindings: the text decoded for 9305, followed
    // by the name.
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
