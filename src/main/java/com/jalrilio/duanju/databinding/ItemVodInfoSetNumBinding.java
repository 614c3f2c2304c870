/*
 * Binds the item_vod_info_set_num layout: a RelativeLayout root with two ImageViews and one
 * TextView. It uses the iv_is_lock and tv_set_num ids like the download set-number item but also
 * requires iv_is_play, so a tree without that id fails here. inflate delegates to bind, which
 * throws, naming the first missing id.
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

public final class ItemVodInfoSetNumBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ImageView ivIsLock;

  public final ImageView ivIsPlay;

  public final TextView tvSetNum;

  public ItemVodInfoSetNumBinding(RelativeLayout rootView, ImageView ivIsLock, ImageView ivIsPlay,
      TextView tvSetNum) {
    this.rootView = rootView;
    this.ivIsLock = ivIsLock;
    this.ivIsPlay = ivIsPlay;
    this.tvSetNum = tvSetNum;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public RelativeLayout getRootLayout() {
    // Returns the same object as getRoot, typed as RelativeLayout.
    return rootView;
  }

  public static ItemVodInfoSetNumBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemVodInfoSetNumBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only; attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vod_info_set_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemVodInfoSetNumBinding bind(View rootView) {
    // Each child is looked up by id; the first missing one is reported by its resource name.
    int id;
    // Lookups run lock, play, then set-number, and that order decides which id a failure reports.
    missingId: {
      id = R.id.iv_is_lock;
      ImageView ivIsLock = ViewBindings.findChildViewById(rootView, id);
      if (ivIsLock == null) {
        break missingId;
      }

      // If iv_is_lock was found but this is missing, id now holds R.id.iv_is_play and the message
      // names it.
      id = R.id.iv_is_play;
      ImageView ivIsPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivIsPlay == null) {
        break missingId;
      }

      id = R.id.tv_set_num;
      TextView tvSetNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSetNum == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemVodInfoSetNumBinding((RelativeLayout) rootView, ivIsLock, ivIsPlay, tvSetNum);
    }
    // Converts the failing id into its package:type/entry name, which is appended to the decoded
    // text before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
