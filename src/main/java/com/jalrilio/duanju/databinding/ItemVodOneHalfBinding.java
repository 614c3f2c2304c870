/*
 * Wraps the item_vod_one_half layout, whose root is a ShapeLinearLayout, and holds six of its
 * child views in final fields. inflate inflates the layout and hands the root to bind. bind looks
 * up each child by id and builds the object once all six are found; otherwise it throws, naming
 * the first missing id.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.jalrilio.duanju.widget.FlowLayout;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class ItemVodOneHalfBinding implements ViewBinding {
  /**
   * The same object that getRoot returns, kept with its ShapeLinearLayout type.
   */
  @NonNull
  public final ShapeLinearLayout rootLayout;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvLocal;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns the given views directly. Only bind checks that each one exists.
   */
  public ItemVodOneHalfBinding(@NonNull ShapeLinearLayout rootView, @NonNull FlowLayout flowLayout,
      @NonNull ImageView ivThumb, @NonNull TextView tvCount, @NonNull TextView tvLocal,
      @NonNull TextView tvTag, @NonNull TextView tvTitle) {
    this.rootLayout = rootView;
    this.flowLayout = flowLayout;
    this.ivThumb = ivThumb;
    this.tvCount = tvCount;
    this.tvLocal = tvLocal;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public ShapeLinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static ItemVodOneHalfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVodOneHalfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. A non-null parent still supplies LayoutParams. If attachToParent
    // is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.item_vod_one_half, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ShapeLinearLayout. The cast at the end throws ClassCastException otherwise,
   * and it is checked only after all six children are found.
   */
  @NonNull
  public static ItemVodOneHalfBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order. If several views are missing, only the first in this order is
      // reported.
      id = R.id.flow_layout;
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_local;
      TextView tvLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvLocal == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view.
      return new ItemVodOneHalfBinding((ShapeLinearLayout) rootView, flowLayout, ivThumb, tvCount,
          tvLocal, tvTag, tvTitle);
    }
    // Reached only when a required child view is missing; id holds the first missing one.
    String missingId = rootView.getResources().getResourceName(id);
    // Builds the message by appending the missing view's resource name, in the form
    // package:id/name, to the string from StringDecoder.d(9305).
    throw new NullPointerException(StringDecoder.d(9305).concat(missingId));
  }
}
