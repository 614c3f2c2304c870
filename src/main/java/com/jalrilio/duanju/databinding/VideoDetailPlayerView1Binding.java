/*
 * Binds the video_detail_player_view1 layout, whose root is a RelativeLayout, to nineteen typed
 * child views. These include the media3 PlayerView, a seek bar with current and total time texts,
 * and an error panel with a retry button. They also include loading and heji images, collection
 * count texts, and an ad-coming prompt with title and cancel. inflate produces the view tree and
 * forwards it to bind; inside this class, only bind calls the constructor. bind resolves ids in
 * the order the fields are declared and stops at the first absent one. Callers therefore get
 * either every reference set or an exception naming that id.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.hjq.shape.view.ShapeTextView;

/**
 * Holds nothing but final view references. If views are later removed from the tree, these fields
 * still point at the same objects.
 */
public final class VideoDetailPlayerView1Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final ImageView hejiImage;

  /**
   * joinVipLayout is typed LinearLayout although its id is ivJoinVip. The declared type, not the
   * id's prefix, decides which cast the lookup makes.
   */
  @NonNull
  public final LinearLayout joinVipLayout;

  @NonNull
  public final ImageView playLoadingImage;

  @NonNull
  public final LinearLayout adComingPrompt;

  @NonNull
  public final LinearLayout detailBottom;

  @NonNull
  public final LinearLayout timeLayout;

  /**
   * The PlayerView comes from androidx.media3.ui. This binding only holds the reference and
   * attaches no player to it.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RelativeLayout hejiLayout;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView adComingCancel;

  /**
   * adComingTitle is a ShapeTextView from com.hjq.shape, while the other text fields here are
   * plain TextView.
   */
  @NonNull
  public final ShapeTextView adComingTitle;

  @NonNull
  public final TextView andText;

  @NonNull
  public final TextView countCollection;

  @NonNull
  public final TextView currentCollection;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView totalTime;

  /**
   * Parameters follow the same order as the fields and as bind's lookups. Many share the TextView
   * type, so a swapped pair would still compile; keep the call in bind aligned with this list.
   */
  public VideoDetailPlayerView1Binding(@NonNull RelativeLayout rootView,
      @NonNull Button retryButton, @NonNull LinearLayout errorLayout,
      @NonNull ImageView hejiImage, @NonNull LinearLayout joinVipLayout,
      @NonNull ImageView playLoadingImage, @NonNull LinearLayout adComingPrompt,
      @NonNull LinearLayout detailBottom, @NonNull LinearLayout timeLayout,
      @NonNull PlayerView playerView, @NonNull RelativeLayout hejiLayout,
      @NonNull SeekBar seekBar, @NonNull TextView adComingCancel,
      @NonNull ShapeTextView adComingTitle, @NonNull TextView andText,
      @NonNull TextView countCollection, @NonNull TextView currentCollection,
      @NonNull TextView currentTime, @NonNull TextView errorText, @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.errorLayout = errorLayout;
    this.hejiImage = hejiImage;
    this.joinVipLayout = joinVipLayout;
    this.playLoadingImage = playLoadingImage;
    this.adComingPrompt = adComingPrompt;
    this.detailBottom = detailBottom;
    this.timeLayout = timeLayout;
    this.playerView = playerView;
    this.hejiLayout = hejiLayout;
    this.seekBar = seekBar;
    this.adComingCancel = adComingCancel;
    this.adComingTitle = adComingTitle;
    this.andText = andText;
    this.countCollection = countCollection;
    this.currentCollection = currentCollection;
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
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static VideoDetailPlayerView1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the returned root carries no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailPlayerView1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only provides layout params here. The view is attached once, by addView
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.video_detail_player_view1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailPlayerView1Binding bind(@NonNull View rootView) {
    // On the first missing child view, falls through to throw with its resource name.
    int id;
    missingId: {
      id = R.id.btnRetry;
      // findChildViewById is generic, so each assignment casts to the declared type. A view with
      // the right id but another class fails with ClassCastException, not with the missing-id
      // exception.
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.ivHeji;
      ImageView hejiImage = ViewBindings.findChildViewById(rootView, id);
      if (hejiImage == null) {
        break missingId;
      }

      id = R.id.ivJoinVip;
      LinearLayout joinVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (joinVipLayout == null) {
        break missingId;
      }

      id = R.id.ivPlayLoading;
      ImageView playLoadingImage = ViewBindings.findChildViewById(rootView, id);
      if (playLoadingImage == null) {
        break missingId;
      }

      id = R.id.llAdComingPrompt;
      LinearLayout adComingPrompt = ViewBindings.findChildViewById(rootView, id);
      if (adComingPrompt == null) {
        break missingId;
      }

      id = R.id.llDetailBot;
      LinearLayout detailBottom = ViewBindings.findChildViewById(rootView, id);
      if (detailBottom == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.rlHeji;
      RelativeLayout hejiLayout = ViewBindings.findChildViewById(rootView, id);
      if (hejiLayout == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvAdComingCancel;
      TextView adComingCancel = ViewBindings.findChildViewById(rootView, id);
      if (adComingCancel == null) {
        break missingId;
      }

      id = R.id.tvAdComingTitle;
      ShapeTextView adComingTitle = ViewBindings.findChildViewById(rootView, id);
      if (adComingTitle == null) {
        break missingId;
      }

      // For example, if tvAnd is absent, the thirteen earlier lookups succeed and id is left as
      // R.id.tvAnd. The thrown message then ends with that id's resource name.
      id = R.id.tvAnd;
      TextView andText = ViewBindings.findChildViewById(rootView, id);
      if (andText == null) {
        break missingId;
      }

      id = R.id.tvCountCollection;
      TextView countCollection = ViewBindings.findChildViewById(rootView, id);
      if (countCollection == null) {
        break missingId;
      }

      id = R.id.tvCurrentCollection;
      TextView currentCollection = ViewBindings.findChildViewById(rootView, id);
      if (currentCollection == null) {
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

      // The root is cast to RelativeLayout. A layout with another root type fails here, even after
      // all nineteen lookups pass.
      return new VideoDetailPlayerView1Binding((RelativeLayout) rootView, retryButton, errorLayout,
          hejiImage, joinVipLayout, playLoadingImage, adComingPrompt, detailBottom, timeLayout,
          playerView, hejiLayout, seekBar, adComingCancel, adComingTitle, andText, countCollection,
          currentCollection, currentTime, errorText, totalTime);
    }
    // Uses the id from the failed step and appends its full resource name to the
    // StringDecoder.decode(9305) prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
