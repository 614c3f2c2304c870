/*
 * Binds the goods screen layout: a ConstraintLayout root with a charge button, a top background
 * image, two WrapRecyclerView lists, a TitleBar and an intro text. Inflation produces an
 * unattached view first and then goes through bind, so views built either way get the same checks.
 * bind looks up the six children in field order and stops at the first missing one, reporting its
 * resource name in a NullPointerException.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.hjq.bar.TitleBar;
import com.hjq.widget.layout.WrapRecyclerView;

public final class GoodsActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton apbCharge;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final WrapRecyclerView recyclerView;

  @NonNull
  public final WrapRecyclerView recyclerVip;

  @NonNull
  public final TitleBar ttbGood;

  @NonNull
  public final TextView tvIntro;

  public GoodsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton apbCharge, @NonNull ImageView ivTopBg,
      @NonNull WrapRecyclerView recyclerView, @NonNull WrapRecyclerView recyclerVip,
      @NonNull TitleBar ttbGood, @NonNull TextView tvIntro) {
    this.rootView = rootView;
    this.apbCharge = apbCharge;
    this.ivTopBg = ivTopBg;
    this.recyclerView = recyclerView;
    this.recyclerVip = recyclerVip;
    this.ttbGood = ttbGood;
    this.tvIntro = tvIntro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the parent provide layout params; addView below
    // attaches only when requested, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.goods_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsActivityBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing child can be reported by name.
    int id;
    // Each lookup overwrites id before searching, so on break the variable names exactly the child
    // that failed; for example, if ttb_good is missing, apb_charge through recycler_vip have
    // already passed and tv_intro is never checked.
    missingId: {
      id = R.id.apb_charge;
      AppCompatButton apbCharge = ViewBindings.findChildViewById(rootView, id);
      if (apbCharge == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      WrapRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_vip;
      WrapRecyclerView recyclerVip = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVip == null) {
        break missingId;
      }

      id = R.id.ttb_good;
      TitleBar ttbGood = ViewBindings.findChildViewById(rootView, id);
      if (ttbGood == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root must be a ConstraintLayout or the cast
      // throws.
      return new GoodsActivityBinding((ConstraintLayout) rootView, apbCharge, ivTopBg, recyclerView,
          recyclerVip, ttbGood, tvIntro);
    }
    // getResourceName gives the full package:id/entry form, which is appended to the StringDecoder
    // prefix to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
