/*
 * Binds the item_vod_set_num_lonnight layout in the same way as ItemVodSetNumBinding, with the
 * same three ids and a RelativeLayout root. inflate creates the view and always ends in bind. bind
 * returns a binding only when iv_is_lock, iv_is_play and tv_set_num are all found under the root.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;

public final class ItemVodSetNumLonnightBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIsLock;

  @NonNull
  public final ImageView ivIsPlay;

  @NonNull
  public final TextView tvSetNum;

  public ItemVodSetNumLonnightBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIsLock, @NonNull ImageView ivIsPlay, @NonNull TextView tvSetNum) {
    this.rootView = rootView;
    this.ivIsLock = ivIsLock;
    this.ivIsPlay = ivIsPlay;
    this.tvSetNum = tvSetNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ItemVodSetNumLonnightBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, no attach, so whoever adds the returned root to a container
    // must give it layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVodSetNumLonnightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the parent is used only for layout params, and
    // the root is attached by addView below, which fails if parent is null.
    View root = inflater.inflate(R.layout.item_vod_set_num_lonnight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVodSetNumLonnightBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the view just searched for, which lets the code after the block name
    // exactly one missing view, the first in lookup order.
    missingId: {
      id = R.id.iv_is_lock;
      ImageView ivIsLock = ViewBindings.findChildViewById(rootView, id);
      if (ivIsLock == null) {
        break missingId;
      }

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

      // Reached only when all three lookups returned views; a root of any other type than
      // RelativeLayout fails here with ClassCastException.
      return new ItemVodSetNumLonnightBinding((RelativeLayout) rootView, ivIsLock, ivIsPlay,
          tvSetNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int id back into its full resource name for the exception message.
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
