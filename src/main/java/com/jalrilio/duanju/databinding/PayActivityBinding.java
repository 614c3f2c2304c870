/*
 * Gives typed access to the pay_activity layout. It has a NestedScrollView root holding an
 * ImageView iv_code, six ShapeTextViews, a VipCountdownView stv_time and a TextView tv_tip. The
 * inflate overloads and direct callers all go through bind, which resolves the nine children by id
 * in a fixed order and builds the binding only when every one is present. The first absent id
 * stops the search and is reported, by resource name, in a NullPointerException.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.jalrilio.duanju.widget.VipCountdownView;
import com.hjq.shape.view.ShapeTextView;

public final class PayActivityBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ShapeTextView sbCopyCode;

  @NonNull
  public final ShapeTextView stvOrderid;

  @NonNull
  public final ShapeTextView stvPayOk;

  @NonNull
  public final ShapeTextView stvPaytime;

  @NonNull
  public final ShapeTextView stvPixcode;

  @NonNull
  public final ShapeTextView stvPrice;

  /**
   * Typed VipCountdownView, unlike the ShapeTextView fields with the same stv_ prefix. The view
   * with id stv_time must be of that type, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final VipCountdownView stvTime;

  @NonNull
  public final TextView tvTip;

  public PayActivityBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivCode,
      @NonNull ShapeTextView sbCopyCode, @NonNull ShapeTextView stvOrderid,
      @NonNull ShapeTextView stvPayOk, @NonNull ShapeTextView stvPaytime,
      @NonNull ShapeTextView stvPixcode, @NonNull ShapeTextView stvPrice,
      @NonNull VipCountdownView stvTime, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivCode = ivCode;
    this.sbCopyCode = sbCopyCode;
    this.stvOrderid = stvOrderid;
    this.stvPayOk = stvPayOk;
    this.stvPaytime = stvPaytime;
    this.stvPixcode = stvPixcode;
    this.stvPrice = stvPrice;
    this.stvTime = stvTime;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public NestedScrollView getRootView() {
    return rootView;
  }

  @NonNull
  public static PayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attachment is done by addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.pay_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Nine lookups run in a fixed order, each first storing its id. For example, if only
      // stv_price is absent, the six lookups before it succeed, the search stops there, and
      // stv_time and tv_tip are never tried.
      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.sb_copy_code;
      ShapeTextView sbCopyCode = ViewBindings.findChildViewById(rootView, id);
      if (sbCopyCode == null) {
        break missingId;
      }

      id = R.id.stv_orderid;
      ShapeTextView stvOrderid = ViewBindings.findChildViewById(rootView, id);
      if (stvOrderid == null) {
        break missingId;
      }

      id = R.id.stv_pay_ok;
      ShapeTextView stvPayOk = ViewBindings.findChildViewById(rootView, id);
      if (stvPayOk == null) {
        break missingId;
      }

      id = R.id.stv_paytime;
      ShapeTextView stvPaytime = ViewBindings.findChildViewById(rootView, id);
      if (stvPaytime == null) {
        break missingId;
      }

      id = R.id.stv_pixcode;
      ShapeTextView stvPixcode = ViewBindings.findChildViewById(rootView, id);
      if (stvPixcode == null) {
        break missingId;
      }

      id = R.id.stv_price;
      ShapeTextView stvPrice = ViewBindings.findChildViewById(rootView, id);
      if (stvPrice == null) {
        break missingId;
      }

      id = R.id.stv_time;
      VipCountdownView stvTime = ViewBindings.findChildViewById(rootView, id);
      if (stvTime == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws a ClassCastException.
      return new PayActivityBinding((NestedScrollView) rootView, ivCode, sbCopyCode, stvOrderid,
          stvPayOk, stvPaytime, stvPixcode, stvPrice, stvTime, tvTip);
    }
    // id here is the one whose lookup returned null, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
