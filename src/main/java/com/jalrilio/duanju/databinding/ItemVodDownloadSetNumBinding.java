/*
 * Binds the item_vod_download_set_num layout: a RelativeLayout root holding one ImageView and one
 * TextView. inflate delegates to bind, which finds both children by id and throws, naming the
 * first missing one.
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

public final class ItemVodDownloadSetNumBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ImageView ivIsLock;

  public final TextView tvSetNum;

  public ItemVodDownloadSetNumBinding(RelativeLayout rootView, ImageView ivIsLock,
      TextView tvSetNum) {
    this.rootView = rootView;
    this.ivIsLock = ivIsLock;
    this.tvSetNum = tvSetNum;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as RelativeLayout.
   */
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  public static ItemVodDownloadSetNumBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemVodDownloadSetNumBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater uses parent for layout params only; the attach happens below when requested,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_vod_download_set_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemVodDownloadSetNumBinding bind(View rootView) {
    // Each child is looked up by id; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // iv_is_lock is checked first, so if both children are missing the message names iv_is_lock.
      id = R.id.iv_is_lock;
      ImageView ivIsLock = ViewBindings.findChildViewById(rootView, id);
      if (ivIsLock == null) {
        break missingId;
      }

      id = R.id.tv_set_num;
      TextView tvSetNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSetNum == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemVodDownloadSetNumBinding((RelativeLayout) rootView, ivIsLock, tvSetNum);
    }
    // The name of whichever id was set last before the break is appended to the decoded text and
    // thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
