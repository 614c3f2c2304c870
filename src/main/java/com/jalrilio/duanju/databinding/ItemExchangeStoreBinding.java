/*
 * Exposes the views of the item_exchange_store layout, rooted in a ShapeConstraintLayout: a shaped
 * text acting as a redeem control, a shaped icon, a price container and five text views. inflate
 * creates the tree and passes its root to bind. bind resolves all eight children by id, one after
 * another, before calling the constructor. A missing child ends the lookups and raises a
 * NullPointerException that names its resource.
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
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;

public final class ItemExchangeStoreBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  /**
   * Typed as ShapeTextView, so the view with id btn_redeem must be that type or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeTextView btnRedeem;

  @NonNull
  public final ShapeImageView ivIcon;

  /**
   * Found by its own id under the root, so it is a separate view from rootView.
   */
  @NonNull
  public final LinearLayout llPriceContainer;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceCash;

  @NonNull
  public final TextView tvTitle;

  public ItemExchangeStoreBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeTextView btnRedeem, @NonNull ShapeImageView ivIcon,
      @NonNull LinearLayout llPriceContainer, @NonNull TextView tvIntro,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceCash, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRedeem = btnRedeem;
    this.ivIcon = ivIcon;
    this.llPriceContainer = llPriceContainer;
    this.tvIntro = tvIntro;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvPriceCash = tvPriceCash;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Gives rootView typed as ShapeConstraintLayout; getRoot returns the same object as a plain
   * View.
   */
  @NonNull
  public ShapeConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ItemExchangeStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExchangeStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the returned view is the item root, not parent. A non-null
    // parent still shapes the root's layout params. With attachToParent true, parent must not be
    // null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_exchange_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExchangeStoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    // id always holds the id being searched. If tv_original_price is missing, the break leaves id
    // at R.id.tv_original_price, and tv_price, tv_price_cash and tv_title are not searched.
    missingId: {
      id = R.id.btn_redeem;
      ShapeTextView btnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ShapeImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_price_container;
      LinearLayout llPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPriceContainer == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_cash;
      TextView tvPriceCash = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceCash == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ShapeConstraintLayout; otherwise this cast throws ClassCastException
      // after the lookups succeed.
      return new ItemExchangeStoreBinding((ShapeConstraintLayout) rootView, btnRedeem, ivIcon,
          llPriceContainer, tvIntro, tvOriginalPrice, tvPrice, tvPriceCash, tvTitle);
    }
    // The message is the string from StringDecoder.decode(9305) joined with a name such as
    // package:id/tv_intro.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
