/*
 * Binds the item_task_ad_progress layout, a ConstraintLayout holding a status image, a
 * LinearLayout card, two text views and a line view. inflate creates the tree from the resource
 * and then calls bind. bind resolves the five children by id in order and stops at the first
 * missing one with a NullPointerException naming it. A completed bind yields an object holding
 * only these final view references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;

public final class ItemTaskAdProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout llCard;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvTimes;

  @NonNull
  public final View vLineRight;

  public ItemTaskAdProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStatus, @NonNull LinearLayout llCard, @NonNull TextView tvReward,
      @NonNull TextView tvTimes, @NonNull View vLineRight) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.llCard = llCard;
    this.tvReward = tvReward;
    this.tvTimes = tvTimes;
    this.vLineRight = vLineRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskAdProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskAdProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item root; the parent, when given, only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.item_task_ad_progress, parent, false);
    // When this is true, parent must not be null, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskAdProgressBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.iv_status;
      // Lookups search below rootView, not rootView itself. Order matters only for which id is
      // reported when several are missing.
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ll_card;
      LinearLayout llCard = ViewBindings.findChildViewById(rootView, id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_times;
      TextView tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      id = R.id.v_line_right;
      View vLineRight = ViewBindings.findChildViewById(rootView, id);
      if (vLineRight == null) {
        break missingId;
      }

      // Every lookup succeeded. The root is cast to ConstraintLayout, and any other root type
      // throws ClassCastException.
      return new ItemTaskAdProgressBinding((ConstraintLayout) rootView, ivStatus, llCard, tvReward,
          tvTimes, vLineRight);
    }
    // Produces a message such as the StringDecoder.d(9305) text followed by
    // com.jalrilio.duanju:id/ll_card when the card is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.d(9305).concat(missingId));
  }
}
