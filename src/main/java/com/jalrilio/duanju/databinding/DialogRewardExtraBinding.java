/*
 * Binds the dialog_reward_extra layout, which has a LinearLayout root, to eight typed child
 * fields. Several of these use com.hjq.shape view classes. inflate builds the layout and hands the
 * root to bind. bind resolves each child by id in order and either returns a complete binding or
 * throws for the first id it cannot find.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;

public final class DialogRewardExtraBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeTextView btnWatchAd;

  @NonNull
  public final ShapeImageView ivClose;

  @NonNull
  public final ShapeImageView ivTopBg;

  @NonNull
  public final ShapeLinearLayout llCardBg;

  @NonNull
  public final TextView tvBaseReward;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View vPlaceholderAnchor;

  /**
   * Typed as ShapeView, so the view at v_top_placeholder must be that class or a subclass for the
   * generic lookup's result to be usable.
   */
  @NonNull
  public final ShapeView vTopPlaceholder;

  public DialogRewardExtraBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView btnWatchAd, @NonNull ShapeImageView ivClose,
      @NonNull ShapeImageView ivTopBg, @NonNull ShapeLinearLayout llCardBg,
      @NonNull TextView tvBaseReward, @NonNull TextView tvTitle,
      @NonNull View vPlaceholderAnchor, @NonNull ShapeView vTopPlaceholder) {
    this.rootView = rootView;
    this.btnWatchAd = btnWatchAd;
    this.ivClose = ivClose;
    this.ivTopBg = ivTopBg;
    this.llCardBg = llCardBg;
    this.tvBaseReward = tvBaseReward;
    this.tvTitle = tvTitle;
    this.vPlaceholderAnchor = vPlaceholderAnchor;
    this.vTopPlaceholder = vTopPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardExtraBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, producing a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the root is added only through the explicit addView.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_reward_extra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardExtraBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup updates id first. For example, if btn_watch_ad, iv_close and iv_top_bg are found
    // but ll_card_bg is not, id is R.id.ll_card_bg when the break leaves the block.
    missingId: {
      id = R.id.btn_watch_ad;
      ShapeTextView btnWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchAd == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ShapeImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ShapeImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.ll_card_bg;
      ShapeLinearLayout llCardBg = ViewBindings.findChildViewById(rootView, id);
      if (llCardBg == null) {
        break missingId;
      }

      id = R.id.tv_base_reward;
      TextView tvBaseReward = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseReward == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_placeholder_anchor;
      View vPlaceholderAnchor = ViewBindings.findChildViewById(rootView, id);
      if (vPlaceholderAnchor == null) {
        break missingId;
      }

      id = R.id.v_top_placeholder;
      ShapeView vTopPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vTopPlaceholder == null) {
        break missingId;
      }

      // Reached only after all eight children were found. The cast needs the root to be a
      // LinearLayout.
      return new DialogRewardExtraBinding((LinearLayout) rootView, btnWatchAd, ivClose, ivTopBg,
          llCardBg, tvBaseReward, tvTitle, vPlaceholderAnchor, vTopPlaceholder);
    }
    // The error message is StringDecoder.decode's text for a fixed key, followed by the missing
    // view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
