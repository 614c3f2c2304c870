/*
 * Binds the dialog_exchange_confirm layout and exposes seven of its children plus the root
 * LinearLayout as final fields. inflate loads the layout and routes the root through bind. bind
 * checks each id in field order and builds the holder only after all seven are found. The two
 * placeholder views are looked up like the rest, so the layout must contain both, even though one
 * is a plain View and the other a ShapeView.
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

public final class DialogExchangeConfirmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeTextView btnConfirm;

  @NonNull
  public final ShapeImageView ivClose;

  @NonNull
  public final ShapeImageView ivTopBg;

  @NonNull
  public final ShapeLinearLayout llCardBg;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so only View methods are available without a cast; it is found under the
   * id v_placeholder_anchor.
   */
  @NonNull
  public final View placeholderAnchor;

  /**
   * Found under v_top_placeholder. Field and id names differ, so a search by either name must
   * allow for the v_ prefix.
   */
  @NonNull
  public final ShapeView topPlaceholder;

  public DialogExchangeConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView btnConfirm, @NonNull ShapeImageView ivClose,
      @NonNull ShapeImageView ivTopBg, @NonNull ShapeLinearLayout llCardBg,
      @NonNull TextView tvTitle, @NonNull View placeholderAnchor,
      @NonNull ShapeView topPlaceholder) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.ivTopBg = ivTopBg;
    this.llCardBg = llCardBg;
    this.tvTitle = tvTitle;
    this.placeholderAnchor = placeholderAnchor;
    this.topPlaceholder = topPlaceholder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static DialogExchangeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; with no parent, the inflater has none to take layout params from.
    return DialogExchangeConfirmBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExchangeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment under this method's control: addView runs only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_exchange_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return DialogExchangeConfirmBinding.bind(root);
  }

  @NonNull
  public static DialogExchangeConfirmBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      ShapeTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Ids are checked in this order, so if both placeholders are missing the message names
      // v_placeholder_anchor, the first to fail.
      id = R.id.v_placeholder_anchor;
      View placeholderAnchor = ViewBindings.findChildViewById(rootView, id);
      if (placeholderAnchor == null) {
        break missingId;
      }

      id = R.id.v_top_placeholder;
      ShapeView topPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (topPlaceholder == null) {
        break missingId;
      }

      return new DialogExchangeConfirmBinding((LinearLayout) rootView, btnConfirm, ivClose, ivTopBg,
          llCardBg, tvTitle, placeholderAnchor, topPlaceholder);
    }
    // Reached only by a break, with id still set to the failed lookup; getResourceName turns it
    // into a readable name that is appended to the StringDecoder.d(9305) text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.d(9305).concat(missingId));
  }
}
