/*
 * Wraps the tag item layout, which consists of a single ShapeTextView. inflate creates it from
 * R.layout.vod_tag_item and calls bind, which checks the root for null, casts it, and stores that
 * one view in both rootView and tagView.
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

public final class VodTagItemBinding implements ViewBinding {
  @NonNull
  public final ShapeTextView rootView;

  @NonNull
  public final ShapeTextView tagView;

  public VodTagItemBinding(@NonNull ShapeTextView rootView, @NonNull ShapeTextView tagView) {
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
  public static VodTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VodTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent supplies layout params only; attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.vod_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodTagItemBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the StringDecoder message rather than failing
    // later at the cast.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(6808));
    }

    // The root must itself be a ShapeTextView, since no child is searched; any other type throws
    // ClassCastException here.
    ShapeTextView view = (ShapeTextView) rootView;
    // rootView and tagView end up as the same object.
    return new VodTagItemBinding(view, view);
  }
}
