/*
 * Wraps the item_vod_series layout: a RelativeLayout root and four child views. The root is held
 * twice, in rootLayout and in rootView, both pointing to the same object. inflate inflates the
 * layout and passes the root to bind. bind casts the root and looks up each child by id, throwing
 * with the first missing id's name.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.jalrilio.duanju.ui.home.widget.RoundedImageView;

public final class ItemVodSeriesBinding implements ViewBinding {
  /**
   * The object that getRoot and getRootLayout return. It is always the same object as the rootView
   * field.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RoundedImageView ivCover;

  /**
   * A second reference to the root, set from the same view as rootLayout. It is never looked up by
   * id.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlay;

  /**
   * rootView and rootView0 are both stored. Inside bind, they are the same view.
   */
  public ItemVodSeriesBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView ivCover,
      @NonNull RelativeLayout rootView0, @NonNull TextView tvLabel, @NonNull TextView tvName,
      @NonNull TextView tvPlay) {
    this.rootLayout = rootView;
    this.ivCover = ivCover;
    this.rootView = rootView0;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.tvPlay = tvPlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static ItemVodSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVodSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. If attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.item_vod_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The parameter rootView is the View being bound, not the field of the same name.
   */
  @NonNull
  public static ItemVodSeriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // This cast runs after iv_cover is found but before the other lookups. A non-RelativeLayout
      // root throws ClassCastException here, even if later ids are missing.
      RelativeLayout rootView0 = (RelativeLayout) rootView;

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      // Passes the same root object as both the first and third arguments.
      return new ItemVodSeriesBinding((RelativeLayout) rootView, ivCover, rootView0, tvLabel,
          tvName, tvPlay);
    }
    // Reached only when a required child view is missing; id holds the first missing one.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the string from StringDecoder.d(9305) followed by the missing view's resource
    // name, for example one of the form package:id/tv_play.
    throw new NullPointerException(StringDecoder.d(9305).concat(missingId));
  }
}
