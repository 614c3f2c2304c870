/*
 * Wraps the search rank tag item layout, whose only view is a ShapeTextView root. inflate builds
 * it from R.layout.vod_search_rank_tag_item and then calls bind, which casts the root and stores
 * it twice, once as rootView and once as tagView.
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

public final class VodSearchRankTagItemBinding implements ViewBinding {
  @NonNull
  public final ShapeTextView rootView;

  @NonNull
  public final ShapeTextView tagView;

  public VodSearchRankTagItemBinding(@NonNull ShapeTextView rootView,
      @NonNull ShapeTextView tagView) {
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
  public static VodSearchRankTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VodSearchRankTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vod_search_rank_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodSearchRankTagItemBinding bind(@NonNull View rootView) {
    // Explicit null check so a null root fails with a NullPointerException carrying the
    // StringDecoder message instead of failing at the cast or constructor.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(6808));
    }

    // The layout has no child lookups; the root itself must be a ShapeTextView or this cast throws
    // ClassCastException.
    ShapeTextView view = (ShapeTextView) rootView;
    // The same view is passed as both root and tag, so rootView and tagView always refer to one
    // object.
    return new VodSearchRankTagItemBinding(view, view);
  }
}
