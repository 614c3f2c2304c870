/*
 * Gives typed access to the thirteen views of the dialog_promotion layout, with a ConstraintLayout
 * root. inflate creates the layout, optionally adds it to a parent and passes the root to bind.
 * bind looks up the twelve children in a fixed order and returns a binding holding all of them. If
 * any child is absent, bind throws a NullPointerException naming the first missing id.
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

public final class DialogPromotionBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; every other field is a view found beneath
   * it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLeftTag;

  @NonNull
  public final ImageView ivTopTag;

  @NonNull
  public final LinearLayout llBenefits;

  @NonNull
  public final LinearLayout llCountdown;

  /**
   * A ConstraintLayout found by id under the root, so it is a separate view from rootView even
   * though both share a type.
   */
  @NonNull
  public final ConstraintLayout rlBgContainer;

  @NonNull
  public final TextView sbPayNow;

  @NonNull
  public final TextView tvCountdownHour;

  @NonNull
  public final TextView tvCountdownMin;

  @NonNull
  public final TextView tvCountdownSec;

  @NonNull
  public final TextView tvPriceOnCard;

  @NonNull
  public final TextView tvTitle;

  public DialogPromotionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivLeftTag, @NonNull ImageView ivTopTag,
      @NonNull LinearLayout llBenefits, @NonNull LinearLayout llCountdown,
      @NonNull ConstraintLayout rlBgContainer, @NonNull TextView sbPayNow,
      @NonNull TextView tvCountdownHour, @NonNull TextView tvCountdownMin,
      @NonNull TextView tvCountdownSec, @NonNull TextView tvPriceOnCard,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivLeftTag = ivLeftTag;
    this.ivTopTag = ivTopTag;
    this.llBenefits = llBenefits;
    this.llCountdown = llCountdown;
    this.rlBgContainer = rlBgContainer;
    this.sbPayNow = sbPayNow;
    this.tvCountdownHour = tvCountdownHour;
    this.tvCountdownMin = tvCountdownMin;
    this.tvCountdownSec = tvCountdownSec;
    this.tvPriceOnCard = tvPriceOnCard;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false in every case, and the root is added by hand
    // afterwards. A true attachToParent with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.dialog_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromotionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and id is set before each one. For example, if iv_close
    // and iv_left_tag exist but iv_top_tag does not, the break leaves id at R.id.iv_top_tag. None
    // of the later views are searched.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_left_tag;
      ImageView ivLeftTag = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftTag == null) {
        break missingId;
      }

      id = R.id.iv_top_tag;
      ImageView ivTopTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTopTag == null) {
        break missingId;
      }

      id = R.id.ll_benefits;
      LinearLayout llBenefits = ViewBindings.findChildViewById(rootView, id);
      if (llBenefits == null) {
        break missingId;
      }

      id = R.id.ll_countdown;
      LinearLayout llCountdown = ViewBindings.findChildViewById(rootView, id);
      if (llCountdown == null) {
        break missingId;
      }

      id = R.id.rl_bg_container;
      ConstraintLayout rlBgContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlBgContainer == null) {
        break missingId;
      }

      id = R.id.sb_pay_now;
      TextView sbPayNow = ViewBindings.findChildViewById(rootView, id);
      if (sbPayNow == null) {
        break missingId;
      }

      id = R.id.tv_countdown_hour;
      TextView tvCountdownHour = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownHour == null) {
        break missingId;
      }

      id = R.id.tv_countdown_min;
      TextView tvCountdownMin = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownMin == null) {
        break missingId;
      }

      id = R.id.tv_countdown_sec;
      TextView tvCountdownSec = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownSec == null) {
        break missingId;
      }

      id = R.id.tv_price_on_card;
      TextView tvPriceOnCard = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOnCard == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The cast requires the layout's
      // root to be a ConstraintLayout.
      return new DialogPromotionBinding((ConstraintLayout) rootView, ivClose, ivLeftTag, ivTopTag,
          llBenefits, llCountdown, rlBgContainer, sbPayNow, tvCountdownHour, tvCountdownMin,
          tvCountdownSec, tvPriceOnCard, tvTitle);
    }
    // getResourceName returns the full name, in package:type/entry form, of the id that failed. It
    // is appended to the text that StringDecoder.decode returns for a fixed key.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
