/*
 * Wraps the search tag item layout, whose whole content is one ShapeTextView. inflate creates it
 * from R.layout.vod_tag_search_item and calls bind, which throws on a null root, casts the root,
 * and stores the same view as rootView and tagView.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.hjq.shape.view.ShapeTextView;

public final class VodTagSearchItemBinding implements ViewBinding {
  @NonNull
  public final ShapeTextView rootView;

  @NonNull
  public final ShapeTextView tagView;

  public VodTagSearchItemBinding(@NonNull ShapeTextView rootView, @NonNull ShapeTextView tagView) {
    this.rootView = rootView;
    this.tagView = tagView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ShapeTextView getTypedRoot() {
    return rootView;
  }

  @NonNull
  public static VodTagSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VodTagSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent while attaching is left to the check below;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.vod_tag_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodTagSearchItemBinding bind(@NonNull View rootView) {
    // Fails early with a NullPointerException and the StringDecoder message when no root is given.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(6808));
    }

    // The tag view is the root itself, so the root must be a ShapeTextView or this cast throws
    // ClassCastException.
    ShapeTextView view = (ShapeTextView) rootView;
    // rootView and tagView are set to one and the same object.
    return new VodTagSearchItemBinding(view, view);
  }
}
