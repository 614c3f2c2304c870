/*
 * Binds the views of the pop_layout_home_vod_single_download layout to final fields, so callers
 * reach each one without their own lookups. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up ten required child ids in a fixed order and builds the binding only
 * when all of them are present. At the first missing id it stops and throws a NullPointerException
 * that names that resource, so a layout edit that drops or renames an id fails at binding time
 * rather than at first use. The root must be a RelativeLayout, because bind casts it.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;

/**
 * Holds view references only: it creates no views itself and keeps no state beyond the fields the
 * constructor sets once.
 */
public final class PopLayoutHomeVodSingleDownloadBinding implements ViewBinding {
  /**
   * The inflated root; bind finds every other field somewhere beneath it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView downloadStatusImage;

  @NonNull
  public final LinearLayout cacheLookLayout;

  @NonNull
  public final RelativeLayout setNumLayout;

  @NonNull
  public final LinearLayout singleMovieDownloadLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView availableSpaceText;

  @NonNull
  public final TextView cacheLookText;

  @NonNull
  public final TextView setNumText;

  @NonNull
  public final TextView singleMovieNameText;

  /**
   * Stores the given views as they are; bind is the usual caller and has already checked that each
   * one is non-null.
   */
  public PopLayoutHomeVodSingleDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeImage, @NonNull ImageView downloadStatusImage,
      @NonNull LinearLayout cacheLookLayout, @NonNull RelativeLayout setNumLayout,
      @NonNull LinearLayout singleMovieDownloadLayout, @NonNull RelativeLayout topLayout,
      @NonNull TextView availableSpaceText, @NonNull TextView cacheLookText,
      @NonNull TextView setNumText, @NonNull TextView singleMovieNameText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.downloadStatusImage = downloadStatusImage;
    this.cacheLookLayout = cacheLookLayout;
    this.setNumLayout = setNumLayout;
    this.singleMovieDownloadLayout = singleMovieDownloadLayout;
    this.topLayout = topLayout;
    this.availableSpaceText = availableSpaceText;
    this.cacheLookText = cacheLookText;
    this.setNumText = setNumText;
    this.singleMovieNameText = singleMovieNameText;
  }

  /**
   * Returns the same root that inflate and bind produced; the ViewBinding interface needs it as a
   * plain View.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as RelativeLayout so callers can use layout-specific
   * methods without a cast.
   */
  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout params from a
   * container.
   */
  @NonNull
  public static PopLayoutHomeVodSingleDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with
   * parent.addView.
   */
  @NonNull
  public static PopLayoutHomeVodSingleDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater build layout params from parent while leaving
    // attachment to the explicit addView below, so bind always receives the layout's own root and
    // not the parent.
    View root = inflater.inflate(R.layout.pop_layout_home_vod_single_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a RelativeLayout, and NullPointerException if any
   * of the ten required children cannot be found beneath it.
   */
  @NonNull
  public static PopLayoutHomeVodSingleDownloadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Each step sets id before its lookup, so after a break id still holds the failing resource;
    // for example, if iv_close is found but iv_single_movie_download_status is not, id holds the
    // status image's id and no later lookups run.
    missingId: {
      id = R.id.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_single_movie_download_status;
      ImageView downloadStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (downloadStatusImage == null) {
        break missingId;
      }

      id = R.id.ll_cache_look;
      LinearLayout cacheLookLayout = ViewBindings.findChildViewById(rootView, id);
      if (cacheLookLayout == null) {
        break missingId;
      }

      id = R.id.ll_set_num;
      RelativeLayout setNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (setNumLayout == null) {
        break missingId;
      }

      id = R.id.ll_single_movie_download;
      LinearLayout singleMovieDownloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleMovieDownloadLayout == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_available_space;
      TextView availableSpaceText = ViewBindings.findChildViewById(rootView, id);
      if (availableSpaceText == null) {
        break missingId;
      }

      id = R.id.tv_cache_look;
      TextView cacheLookText = ViewBindings.findChildViewById(rootView, id);
      if (cacheLookText == null) {
        break missingId;
      }

      id = R.id.tv_set_num;
      TextView setNumText = ViewBindings.findChildViewById(rootView, id);
      if (setNumText == null) {
        break missingId;
      }

      id = R.id.tv_single_movie_name;
      TextView singleMovieNameText = ViewBindings.findChildViewById(rootView, id);
      if (singleMovieNameText == null) {
        break missingId;
      }

      // This line runs only when all ten lookups succeeded, so no field of the returned binding is
      // null.
      return new PopLayoutHomeVodSingleDownloadBinding((RelativeLayout) rootView, closeImage,
          downloadStatusImage, cacheLookLayout, setNumLayout, singleMovieDownloadLayout, topLayout,
          availableSpaceText, cacheLookText, setNumText, singleMovieNameText);
    }
    // Turns the numeric id into its full resource name so that the exception identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a fixed prefix from StringDecoder followed by that resource name.
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
