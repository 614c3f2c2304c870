/*
 * Binds the video_player_view_cache layout, whose root is a ConstraintLayout, to ten typed
 * children. These are a media3 PlayerView found under the id playerViewCache, loading and
 * play/pause images, a seek bar with current and total time texts, and an error panel with text
 * and a retry button. inflate creates the view tree and passes it to bind. bind looks the ids up
 * one by one in field order and calls the constructor only when all ten resolve. Otherwise it
 * throws a NullPointerException carrying the name of the first id that matched nothing.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;

/**
 * All references are final and set once by the constructor. The binding keeps no other state.
 */
public final class VideoPlayerViewCacheBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final ImageView playLoadingImage;

  @NonNull
  public final ImageView playPauseImage;

  @NonNull
  public final LinearLayout timeLayout;

  /**
   * The field is named playerView, but bind finds it with R.id.playerViewCache, not
   * R.id.playerView.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView totalTime;

  /**
   * Argument order matches the field order and bind's lookup order. Several parameters share a
   * type, so keep the call in bind aligned with this list.
   */
  public VideoPlayerViewCacheBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button retryButton, @NonNull LinearLayout errorLayout,
      @NonNull ImageView playLoadingImage, @NonNull ImageView playPauseImage,
      @NonNull LinearLayout timeLayout, @NonNull PlayerView playerView,
      @NonNull SeekBar seekBar, @NonNull TextView currentTime, @NonNull TextView errorText,
      @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.errorLayout = errorLayout;
    this.playLoadingImage = playLoadingImage;
    this.playPauseImage = playPauseImage;
    this.timeLayout = timeLayout;
    this.playerView = playerView;
    this.seekBar = seekBar;
    this.currentTime = currentTime;
    this.errorText = errorText;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerViewCacheBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root comes back detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerViewCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. addView below does that at most once, when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.video_player_view_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerViewCacheBinding bind(@NonNull View rootView) {
    // On the first missing child view, falls through to throw with its resource name.
    int id;
    missingId: {
      id = R.id.btnRetry;
      // Each generic lookup casts to the declared type. A matching id on a view of another class
      // fails with ClassCastException rather than the missing-id exception.
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.ivPlayLoading;
      ImageView playLoadingImage = ViewBindings.findChildViewById(rootView, id);
      if (playLoadingImage == null) {
        break missingId;
      }

      // For example, if ivPlayPause is absent, the three lookups before it succeed and id stays
      // R.id.ivPlayPause. The thrown message then ends with that resource name.
      id = R.id.ivPlayPause;
      ImageView playPauseImage = ViewBindings.findChildViewById(rootView, id);
      if (playPauseImage == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.playerViewCache;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvCurrentTime;
      TextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.tvTotalTime;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Another root class fails here, even after all ten
      // children were found.
      return new VideoPlayerViewCacheBinding((ConstraintLayout) rootView, retryButton, errorLayout,
          playLoadingImage, playPauseImage, timeLayout, playerView, seekBar, currentTime, errorText,
          totalTime);
    }
    // id holds the failed lookup's id. Its full resource name is appended to the
    // StringDecoder.decode(9305) prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
