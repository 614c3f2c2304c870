/*
 * Wraps the movie_vod_tag_item_half layout, which is a single ShapeTextView root and nothing else.
 * Both inflate routes finish in bind, which casts that root and uses it for both fields.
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

public final class MovieVodTagItemHalfBinding implements ViewBinding {
  @NonNull
  public final ShapeTextView rootView;

  @NonNull
  public final ShapeTextView tagText;

  public MovieVodTagItemHalfBinding(@NonNull ShapeTextView rootView,
      @NonNull ShapeTextView tagText) {
    this.rootView = rootView;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ShapeTextView getRootView() {
    return rootView;
  }

  @NonNull
  public static MovieVodTagItemHalfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieVodTagItemHalfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets it supply layout params. The addView
    // below attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.movie_vod_tag_item_half, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieVodTagItemHalfBinding bind(@NonNull View rootView) {
    // A null root is rejected before the cast, with a message from StringDecoder.decode(6808).
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(6808));
    }

    // A root of any type other than ShapeTextView fails here with a ClassCastException.
    ShapeTextView tagText = (ShapeTextView) rootView;

    return new MovieVodTagItemHalfBinding((ShapeTextView) rootView, tagText);
  }
}
