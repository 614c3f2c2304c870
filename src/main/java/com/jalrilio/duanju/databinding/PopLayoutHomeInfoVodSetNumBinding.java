/*
 * Binds the pop_layout_home_info_vod_set_num layout, a LinearLayout root holding a close
 * ImageView, two LinearLayouts, a RecyclerView and five TextViews. The inflate overloads create
 * the view tree and hand it to bind, which resolves all nine children by id in a fixed sequence.
 * The first lookup that yields null aborts the block and leads to a NullPointerException naming
 * that id. If every lookup succeeds, the children and the cast root go into the constructor in the
 * same order.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class PopLayoutHomeInfoVodSetNumBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final LinearLayout addLayout;

  @NonNull
  public final LinearLayout setNumLayout;

  @NonNull
  public final RecyclerView itemList;

  /**
   * The four numbered set-name views are bound separately, one field per id from tv_set_name1 to
   * tv_set_name4, with no array form.
   */
  @NonNull
  public final TextView setName1TextView;

  @NonNull
  public final TextView setName2TextView;

  @NonNull
  public final TextView setName3TextView;

  @NonNull
  public final TextView setName4TextView;

  @NonNull
  public final TextView setNumTextView;

  public PopLayoutHomeInfoVodSetNumBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeImageView, @NonNull LinearLayout addLayout,
      @NonNull LinearLayout setNumLayout, @NonNull RecyclerView itemList,
      @NonNull TextView setName1TextView, @NonNull TextView setName2TextView,
      @NonNull TextView setName3TextView, @NonNull TextView setName4TextView,
      @NonNull TextView setNumTextView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.addLayout = addLayout;
    this.setNumLayout = setNumLayout;
    this.itemList = itemList;
    this.setName1TextView = setName1TextView;
    this.setName2TextView = setName2TextView;
    this.setName3TextView = setName3TextView;
    this.setName4TextView = setName4TextView;
    this.setNumTextView = setNumTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static PopLayoutHomeInfoVodSetNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutHomeInfoVodSetNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_layout_home_info_vod_set_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLayoutHomeInfoVodSetNumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent only the earliest one in the
      // sequence appears in the error.
      id = R.id.iv_close;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.ll_add;
      LinearLayout addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.ll_set_num;
      LinearLayout setNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (setNumLayout == null) {
        break missingId;
      }

      // rv_list and iv_close are also bound by other layouts in this package. The search covers
      // only this root's children, so views with the same ids elsewhere do not interfere.
      id = R.id.rv_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.tv_set_name1;
      TextView setName1TextView = ViewBindings.findChildViewById(rootView, id);
      if (setName1TextView == null) {
        break missingId;
      }

      id = R.id.tv_set_name2;
      TextView setName2TextView = ViewBindings.findChildViewById(rootView, id);
      if (setName2TextView == null) {
        break missingId;
      }

      id = R.id.tv_set_name3;
      TextView setName3TextView = ViewBindings.findChildViewById(rootView, id);
      if (setName3TextView == null) {
        break missingId;
      }

      id = R.id.tv_set_name4;
      TextView setName4TextView = ViewBindings.findChildViewById(rootView, id);
      if (setName4TextView == null) {
        break missingId;
      }

      id = R.id.tv_set_num;
      TextView setNumTextView = ViewBindings.findChildViewById(rootView, id);
      if (setNumTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child is found. A root of another
      // type therefore passes all nine lookups and then fails with ClassCastException.
      return new PopLayoutHomeInfoVodSetNumBinding((LinearLayout) rootView, closeImageView,
          addLayout, setNumLayout, itemList, setName1TextView, setName2TextView, setName3TextView,
          setName4TextView, setNumTextView);
    }
    // For example, if tv_set_name3 is absent, id still holds R.id.tv_set_name3 and the message
    // ends with its resource name, the package followed by :id/tv_set_name3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
