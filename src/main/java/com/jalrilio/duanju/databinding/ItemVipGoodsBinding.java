/*
 * Wraps the item_vip_goods layout: a ConstraintLayout root and eight children, three of them shape
 * views from the com.hjq.shape library. inflate builds the tree and hands it to bind, which looks
 * up each child in a fixed order. bind either returns a fully populated holder or throws, naming
 * the first id it could not find.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;

public final class ItemVipGoodsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ShapeImageView ivBg;

  public final ImageView ivVipIcon;

  public final ShapeConstraintLayout sllLayout;

  public final ShapeTextView stvTag;

  public final ShapeTextView stvTime;

  public final TextView tvOriginalPrice;

  public final TextView tvPrice;

  public final TextView tvTitle;

  /**
   * Stores each reference unchecked; bind calls this only once all eight lookups have returned
   * non-null.
   */
  public ItemVipGoodsBinding(ConstraintLayout rootView, ShapeImageView ivBg, ImageView ivVipIcon,
      ShapeConstraintLayout sllLayout, ShapeTextView stvTag, ShapeTextView stvTime,
      TextView tvOriginalPrice, TextView tvPrice, TextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivVipIcon = ivVipIcon;
    this.sllLayout = sllLayout;
    this.stvTag = stvTag;
    this.stvTime = stvTime;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout.
   */
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static ItemVipGoodsBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout_ attributes are not applied to
    // any container.
    return inflate(inflater, null, false);
  }

  public static ItemVipGoodsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Layout params come from parent when one is given; the add is done manually, so
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.item_vip_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of item_vip_goods; the ids are looked up among its descendants.
   */
  public static ItemVipGoodsBinding bind(View rootView) {
    // Each child is looked up by id; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Ids here are snake_case (iv_bg) while fields are camelCase (ivBg); only the R.id value
      // affects the lookup.
      id = R.id.iv_bg;
      ShapeImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.sll_layout;
      ShapeConstraintLayout sllLayout = ViewBindings.findChildViewById(rootView, id);
      if (sllLayout == null) {
        break missingId;
      }

      id = R.id.stv_tag;
      ShapeTextView stvTag = ViewBindings.findChildViewById(rootView, id);
      if (stvTag == null) {
        break missingId;
      }

      id = R.id.stv_time;
      ShapeTextView stvTime = ViewBindings.findChildViewById(rootView, id);
      if (stvTime == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemVipGoodsBinding((ConstraintLayout) rootView, ivBg, ivVipIcon, sllLayout,
          stvTag, stvTime, tvOriginalPrice, tvPrice, tvTitle);
    }
    // Example: if only stv_time is missing, iv_bg through stv_tag are found, id stays at
    // R.id.stv_time, and the thrown message ends with the name id/stv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
