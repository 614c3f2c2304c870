/*
 * Wraps the half-width tag item layout, a single ShapeTextView with no children. inflate builds it
 * from R.layout.vod_tag_item_half and hands it to bind, which rejects a null root, casts it to
 * ShapeTextView, and stores that one view as both rootView and tagView.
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

public final class VodTagItemHalfBinding implements ViewBinding {
  @NonNull
  public final ShapeTextView rootView;

  @NonNull
  public final ShapeTextView tagView;

  public VodTagItemHalfBinding(@NonNull ShapeTextView rootView, @NonNull ShapeTextView tagView) {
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
  public static VodTagItemHalfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VodTagItemHalfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; it must be non-null when attachToParent is true
    // because addView is called on it.
    View root = inflater.inflate(R.layout.vod_tag_item_half, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodTagItemHalfBinding bind(@NonNull View rootView) {
    // Null is rejected up front with a NullPointerException carrying the StringDecoder message.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(6808));
    }

    // No child lookup is made: the root view is the tag, so a root of another type fails here with
    // ClassCastException.
    ShapeTextView view = (ShapeTextView) rootView;
    // Both fields receive this one view, so changes through either reference affect the same
    // widget.
    return new VodTagItemHalfBinding(view, view);
  }
}
