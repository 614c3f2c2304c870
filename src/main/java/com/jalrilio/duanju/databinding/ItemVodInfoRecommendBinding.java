/*
 * Binds the item_vod_info_recommend layout: a RelativeLayout root with eight looked-up children,
 * plus rlContainer, which is the root itself rather than a child. inflate delegates to bind, which
 * resolves the children in order and throws, naming the first missing id. Because rlContainer and
 * rootView are the same object, changes made through either field affect the one root view.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;

public final class ItemVodInfoRecommendBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ImageView ivCollection;

  public final ImageView ivCover;

  /**
   * Same object as rootView; it is not found by id.
   */
  public final RelativeLayout rlContainer;

  public final RelativeLayout rlImage;

  public final TextView tvCount;

  public final TextView tvLocal;

  public final TextView tvName;

  public final TextView tvTag;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  public final View vCoverBottomGradient;

  public ItemVodInfoRecommendBinding(RelativeLayout rootView, ImageView ivCollection,
      ImageView ivCover, RelativeLayout rlContainer, RelativeLayout rlImage, TextView tvCount,
      TextView tvLocal, TextView tvName, TextView tvTag, View vCoverBottomGradient) {
    this.rootView = rootView;
    this.ivCollection = ivCollection;
    this.ivCover = ivCover;
    this.rlContainer = rlContainer;
    this.rlImage = rlImage;
    this.tvCount = tvCount;
    this.tvLocal = tvLocal;
    this.tvName = tvName;
    this.tvTag = tvTag;
    this.vCoverBottomGradient = vCoverBottomGradient;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public RelativeLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's layout_ attributes are not resolved.
   */
  public static ItemVodInfoRecommendBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemVodInfoRecommendBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only; it is added to separately, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_vod_info_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemVodInfoRecommendBinding bind(View rootView) {
    // Each child is looked up by id; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_collection;
      ImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // The root's own id cannot be found this way, since findChildViewById searches beneath
      // rootView, so it is cast directly; there is no null check, and a root that is not a
      // RelativeLayout throws ClassCastException here, before the remaining lookups.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      // id is reassigned here so that a missing rl_image is reported under its own name, not
      // iv_cover.
      id = R.id.rl_image;
      RelativeLayout rlImage = ViewBindings.findChildViewById(rootView, id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_local;
      TextView tvLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvLocal == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.v_cover_bottom_gradient;
      View vCoverBottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (vCoverBottomGradient == null) {
        break missingId;
      }

      // rootView and rlContainer are passed as the same reference.
      return new ItemVodInfoRecommendBinding((RelativeLayout) rootView, ivCollection, ivCover,
          rlContainer, rlImage, tvCount, tvLocal, tvName, tvTag, vCoverBottomGradient);
    }
    // For example, if tv_local is the first missing view, id still holds R.id.tv_local and its
    // resource name ends the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
