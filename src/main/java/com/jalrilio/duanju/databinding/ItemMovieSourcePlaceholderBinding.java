/*
 * Wraps the item_movie_source_placeholder layout, whose root is a ShapeRelativeLayout holding an
 * ImageView and a TextView for the movie source. Both inflate overloads create the tree and
 * delegate to bind. bind looks up the two children by id and throws naming the first one it cannot
 * find.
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
import com.hjq.shape.layout.ShapeRelativeLayout;

public final class ItemMovieSourcePlaceholderBinding implements ViewBinding {
  @NonNull
  public final ShapeRelativeLayout rootView;

  @NonNull
  public final ImageView ivMovieSource;

  @NonNull
  public final TextView tvMovieSource;

  public ItemMovieSourcePlaceholderBinding(@NonNull ShapeRelativeLayout rootView,
      @NonNull ImageView ivMovieSource, @NonNull TextView tvMovieSource) {
    this.rootView = rootView;
    this.ivMovieSource = ivMovieSource;
    this.tvMovieSource = tvMovieSource;
  }

  @Override
  @NonNull
  public ShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovieSourcePlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovieSourcePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the parent only contributes layout params. Attaching is
    // done by hand and fails at addView for a null parent.
    View root = inflater.inflate(R.layout.item_movie_source_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovieSourcePlaceholderBinding bind(@NonNull View rootView) {
    int id;
    // iv_movie_source is checked before tv_movie_source, and id always holds the id being checked.
    // A layout missing both therefore reports iv_movie_source.
    missingId: {
      id = R.id.iv_movie_source;
      ImageView ivMovieSource = ViewBindings.findChildViewById(rootView, id);
      if (ivMovieSource == null) {
        break missingId;
      }

      id = R.id.tv_movie_source;
      TextView tvMovieSource = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieSource == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the layout root is a
      // ShapeRelativeLayout.
      return new ItemMovieSourcePlaceholderBinding((ShapeRelativeLayout) rootView, ivMovieSource,
          tvMovieSource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
