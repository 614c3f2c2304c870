/*
 * Binds the movie_item_source_list layout: a LinearLayout root holding a title and a
 * HorizontalScrollView that wraps an inner LinearLayout. bind checks three child ids in order. It
 * returns a binding whose containerLayout and rootView are the same view, or throws naming the
 * first missing id.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;

public final class MovieItemSourceListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollView sourceScrollView;

  /**
   * This is the same object as rootView; bind sets it by casting the root instead of looking it
   * up.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final LinearLayout sourceLayout;

  @NonNull
  public final TextView titleView;

  public MovieItemSourceListBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollView sourceScrollView, @NonNull LinearLayout containerLayout,
      @NonNull LinearLayout sourceLayout, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.sourceScrollView = sourceScrollView;
    this.containerLayout = containerLayout;
    this.sourceLayout = sourceLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static MovieItemSourceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieItemSourceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens manually below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.movie_item_source_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieItemSourceListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // hsv_movie_source is checked before the root is cast. If this child is missing, the
      // exception names it even when the root is not a LinearLayout.
      id = R.id.hsv_movie_source;
      HorizontalScrollView sourceScrollView = ViewBindings.findChildViewById(rootView, id);
      if (sourceScrollView == null) {
        break missingId;
      }

      // findChildViewById never returns the root itself, so the root's second role is filled by
      // this cast, which throws ClassCastException for a non-LinearLayout root.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.ll_movie_source;
      LinearLayout sourceLayout = ViewBindings.findChildViewById(rootView, id);
      if (sourceLayout == null) {
        break missingId;
      }

      // tv_title is checked last, so it is reported only when hsv_movie_source and ll_movie_source
      // both resolve.
      id = R.id.tv_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new MovieItemSourceListBinding((LinearLayout) rootView, sourceScrollView,
          containerLayout, sourceLayout, titleView);
    }
    // The message is StringDecoder's text for key 9305 joined with the resource name of whichever
    // id failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
