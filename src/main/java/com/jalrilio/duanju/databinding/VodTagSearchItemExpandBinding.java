/*
 * Binds the expandable search tag layout, a ShapeLinearLayout root that holds an expand ImageView.
 * inflate builds it from R.layout.vod_tag_search_item_expand and calls bind, which looks up the
 * ivExpand child and throws a NullPointerException naming that id if it is absent. The container
 * field is not looked up separately; it is the root view itself.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class VodTagSearchItemExpandBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView ivExpand;

  /**
   * Always the same object as rootView, since bind assigns the root to it.
   */
  @NonNull
  public final ShapeLinearLayout container;

  public VodTagSearchItemExpandBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ImageView ivExpand, @NonNull ShapeLinearLayout container) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ShapeLinearLayout getTypedRoot() {
    return rootView;
  }

  @NonNull
  public static VodTagSearchItemExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VodTagSearchItemExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vod_tag_search_item_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodTagSearchItemExpandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only child that has to be found; if it is missing, the break leaves id set to this
      // resource and the error reports ivExpand.
      id = R.id.ivExpand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      // container is the root cast to ShapeLinearLayout, so a root of another type throws
      // ClassCastException here.
      ShapeLinearLayout container = (ShapeLinearLayout) rootView;

      // The root is passed twice, as rootView and as container, so both fields hold the same view.
      return new VodTagSearchItemExpandBinding((ShapeLinearLayout) rootView, ivExpand, container);
    }
    // Reached only when ivExpand was not found; the id is turned into its resource name and
    // appended to the StringDecoder message prefix.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingResourceName));
  }
}
