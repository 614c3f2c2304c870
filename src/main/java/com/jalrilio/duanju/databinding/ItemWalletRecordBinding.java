/*
 * Binds the item_wallet_record layout, whose root is a ShapeLinearLayout, to typed fields. It
 * holds one image, iv_icontag, and three texts: tv_coin, tv_sub_title and tv_time. inflate creates
 * the view tree and passes it to bind. bind finds the four children by id in that order and builds
 * the binding, or throws when one is absent.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class ItemWalletRecordBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView ivIcontag;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTime;

  public ItemWalletRecordBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ImageView ivIcontag, @NonNull TextView tvCoin, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivIcontag = ivIcontag;
    this.tvCoin = tvCoin;
    this.tvSubTitle = tvSubTitle;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Same object as getRoot, typed as ShapeLinearLayout so callers need no cast.
   */
  @NonNull
  public ShapeLinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ItemWalletRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached and no parent layout params
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the inflater from attaching; the explicit addView below does it
    // only when asked, and a null parent with attachToParent true throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.item_wallet_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletRecordBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as an early exit: any null lookup breaks out with id still holding
    // that lookup's id. For example, if tv_sub_title is absent, id is R.id.tv_sub_title and
    // tv_time is never searched for.
    missingId: {
      id = R.id.iv_icontag;
      ImageView ivIcontag = ViewBindings.findChildViewById(rootView, id);
      if (ivIcontag == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Runs only after all four views are found; the cast fails with ClassCastException if the
      // root is not a ShapeLinearLayout.
      return new ItemWalletRecordBinding((ShapeLinearLayout) rootView, ivIcontag, tvCoin,
          tvSubTitle, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the StringDecoder.decode(9305) text with the resolved resource name of the
    // missing id.
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
