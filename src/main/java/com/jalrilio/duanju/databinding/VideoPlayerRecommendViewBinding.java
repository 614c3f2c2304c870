/*
 * Wraps the video_player_recommend_view layout, a CardView with no child views bound, so the
 * binding exposes only its root. inflate creates the view and passes it to bind. bind rejects a
 * null root and casts the rest.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.StringDecoder;
import com.jalrilio.duanju.R;

public final class VideoPlayerRecommendViewBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public VideoPlayerRecommendViewBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public CardView getRootView() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerRecommendViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is returned detached, without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerRecommendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only addView below attaches the root, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.video_player_recommend_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerRecommendViewBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException whose message is
    // StringDecoder.decode(6808). This check runs before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(6808));
    }

    // Any root that is not a CardView ends in ClassCastException here.
    return new VideoPlayerRecommendViewBinding((CardView) rootView);
  }
}
