/*
 * Binds the item_vod_set_num layout to typed fields. inflate builds the view tree and hands it to
 * bind, which looks up the iv_is_lock and iv_is_play images and the tv_set_num text by id. The
 * views go into final fields next to the RelativeLayout root. Any view that bind cannot find stops
 * it with an exception, so a returned binding never holds a null view.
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

public final class ItemVodSetNumBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIsLock;

  @NonNull
  public final ImageView ivIsPlay;

  @NonNull
  public final TextView tvSetNum;

  public ItemVodSetNumBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIsLock,
      @NonNull ImageView ivIsPlay, @NonNull TextView tvSetNum) {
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
  public static ItemVodSetNumBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVodSetNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the parent only supplies layout params, then adds
    // the root by hand below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vod_set_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVodSetNumBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. Lookups
    // run iv_is_lock, iv_is_play, tv_set_num, and only the first missing one is reported.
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

      // The cast throws ClassCastException if the root passed in is not a RelativeLayout.
      return new ItemVodSetNumBinding((RelativeLayout) rootView, ivIsLock, ivIsPlay, tvSetNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the StringDecoder.decode(9305) text followed by the resource name
    // that getResourceName gives for the missing id.
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
