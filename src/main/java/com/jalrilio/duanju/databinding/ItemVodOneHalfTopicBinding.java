/*
 * Wraps the item_vod_one_half_topic layout: a ShapeLinearLayout root, a title, and four numbered
 * sets of views, each set holding an ImageView, a ShapeLinearLayout and a TextView. inflate
 * inflates the layout and passes the root to bind. bind finds all thirteen children by id, then
 * casts the root and builds the object. The first id that cannot be found stops the lookups and is
 * reported in a NullPointerException. Field names do not always match the ids they come from:
 * ivImg01 is read from R.id.ivimg01, and tvText01 from R.id.tvtext01.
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
import com.hjq.shape.layout.ShapeLinearLayout;

public final class ItemVodOneHalfTopicBinding implements ViewBinding {
  /**
   * The same object that getRoot and getRootLayout return.
   */
  @NonNull
  public final ShapeLinearLayout rootLayout;

  /**
   * Numbered 01 to 04. Each number also appears on one layout and one text field, and all twelve
   * are read by separate lookups.
   */
  @NonNull
  public final ImageView ivImg01;

  @NonNull
  public final ImageView ivImg02;

  @NonNull
  public final ImageView ivImg03;

  @NonNull
  public final ImageView ivImg04;

  @NonNull
  public final ShapeLinearLayout layout01;

  @NonNull
  public final ShapeLinearLayout layout02;

  @NonNull
  public final ShapeLinearLayout layout03;

  @NonNull
  public final ShapeLinearLayout layout04;

  /**
   * The only child here whose id has an underscore, tv_title. The same id is used in the other
   * item layouts.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvText01;

  @NonNull
  public final TextView tvText02;

  @NonNull
  public final TextView tvText03;

  @NonNull
  public final TextView tvText04;

  /**
   * Keeps the views exactly as passed. Nothing here checks that the numbered fields belong
   * together; that holds only when the object is built by bind.
   */
  public ItemVodOneHalfTopicBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ImageView ivImg01, @NonNull ImageView ivImg02, @NonNull ImageView ivImg03,
      @NonNull ImageView ivImg04, @NonNull ShapeLinearLayout layout01,
      @NonNull ShapeLinearLayout layout02, @NonNull ShapeLinearLayout layout03,
      @NonNull ShapeLinearLayout layout04, @NonNull TextView tvTitle, @NonNull TextView tvText01,
      @NonNull TextView tvText02, @NonNull TextView tvText03, @NonNull TextView tvText04) {
    this.rootLayout = rootView;
    this.ivImg01 = ivImg01;
    this.ivImg02 = ivImg02;
    this.ivImg03 = ivImg03;
    this.ivImg04 = ivImg04;
    this.layout01 = layout01;
    this.layout02 = layout02;
    this.layout03 = layout03;
    this.layout04 = layout04;
    this.tvTitle = tvTitle;
    this.tvText01 = tvText01;
    this.tvText02 = tvText02;
    this.tvText03 = tvText03;
    this.tvText04 = tvText04;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public ShapeLinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static ItemVodOneHalfTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the root gets no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVodOneHalfTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. Attaching happens below only when asked for,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_vod_one_half_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs every one of the thirteen ids under rootView and a ShapeLinearLayout root. A missing id
   * throws NullPointerException; a wrong root type throws ClassCastException.
   */
  @NonNull
  public static ItemVodOneHalfTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids here have no underscore. Renaming an id in the layout changes the R.id constant this
      // line reads.
      id = R.id.ivimg01;
      ImageView ivImg01 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg01 == null) {
        break missingId;
      }

      id = R.id.ivimg02;
      ImageView ivImg02 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg02 == null) {
        break missingId;
      }

      id = R.id.ivimg03;
      ImageView ivImg03 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg03 == null) {
        break missingId;
      }

      id = R.id.ivimg04;
      ImageView ivImg04 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg04 == null) {
        break missingId;
      }

      id = R.id.layout01;
      // The generic lookup result is assigned to ShapeLinearLayout, so a view with this id of
      // another class throws ClassCastException rather than returning null.
      ShapeLinearLayout layout01 = ViewBindings.findChildViewById(rootView, id);
      if (layout01 == null) {
        break missingId;
      }

      id = R.id.layout02;
      ShapeLinearLayout layout02 = ViewBindings.findChildViewById(rootView, id);
      if (layout02 == null) {
        break missingId;
      }

      id = R.id.layout03;
      ShapeLinearLayout layout03 = ViewBindings.findChildViewById(rootView, id);
      if (layout03 == null) {
        break missingId;
      }

      id = R.id.layout04;
      ShapeLinearLayout layout04 = ViewBindings.findChildViewById(rootView, id);
      if (layout04 == null) {
        break missingId;
      }

      // Checked after the four images and four layouts. A tree missing both ivimg02 and tv_title
      // reports only ivimg02.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvtext01;
      TextView tvText01 = ViewBindings.findChildViewById(rootView, id);
      if (tvText01 == null) {
        break missingId;
      }

      id = R.id.tvtext02;
      TextView tvText02 = ViewBindings.findChildViewById(rootView, id);
      if (tvText02 == null) {
        break missingId;
      }

      id = R.id.tvtext03;
      TextView tvText03 = ViewBindings.findChildViewById(rootView, id);
      if (tvText03 == null) {
        break missingId;
      }

      id = R.id.tvtext04;
      TextView tvText04 = ViewBindings.findChildViewById(rootView, id);
      if (tvText04 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view. The root is cast here, after every
      // child check.
      return new ItemVodOneHalfTopicBinding((ShapeLinearLayout) rootView, ivImg01, ivImg02, ivImg03,
          ivImg04, layout01, layout02, layout03, layout04, tvTitle, tvText01, tvText02, tvText03,
          tvText04);
    }
    // Reached only when a required child view is missing; id holds the first missing one.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the string from StringDecoder.d(9305) with the missing view's resource name
    // appended, for example a name of the form package:id/layout03.
    throw new NullPointerException(StringDecoder.d(9305).concat(missingId));
  }
}
