/*
 * Wraps the item_long_drama_episode_port layout: a LinearLayout root with a lock icon, a play icon
 * and a text for the set number. inflate creates the tree and passes it to bind. bind resolves the
 * three children in order and throws with the resource name of the first one missing. The returned
 * object only holds references and keeps no other state.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;

public final class ItemLongDramaEpisodePortBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivIsLock;

  @NonNull
  public final ImageView ivIsPlay;

  @NonNull
  public final TextView tvSetNum;

  public ItemLongDramaEpisodePortBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIsLock, @NonNull ImageView ivIsPlay, @NonNull TextView tvSetNum) {
    this.rootView = rootView;
    this.ivIsLock = ivIsLock;
    this.ivIsPlay = ivIsPlay;
    this.tvSetNum = tvSetNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLongDramaEpisodePortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLongDramaEpisodePortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the parent only sets layout params. The manual addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_long_drama_episode_port, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLongDramaEpisodePortBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_is_lock, iv_is_play, then tv_set_num, and id tracks the current one. If both
    // icons exist but tv_set_num is absent, the message names tv_set_num.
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

      // The root cast fails with ClassCastException for any root type other than LinearLayout.
      return new ItemLongDramaEpisodePortBinding((LinearLayout) rootView, ivIsLock, ivIsPlay,
          tvSetNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
