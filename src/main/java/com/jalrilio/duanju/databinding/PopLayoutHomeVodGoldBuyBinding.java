/*
 * Binds the children of the pop_layout_home_vod_gold_buy layout into typed final fields, so
 * callers can reach each view without their own findViewById calls. Both inflate overloads inflate
 * that layout and pass its root to bind, and a caller can also call bind directly on a root it
 * already has. bind looks up nineteen children by id in a fixed order. It builds the object only
 * when every lookup succeeds, and otherwise throws an error naming the first missing id. The root
 * must be a ConstraintLayout, because bind casts it.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.widget.layout.WrapRecyclerView;

/**
 * Holds one final reference for each bound child, plus the root; the fields never change once the
 * constructor has run.
 */
public final class PopLayoutHomeVodGoldBuyBinding implements ViewBinding {
  
  /**
   * Layout root, returned by both getRoot and getRootLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;
  
  @NonNull
  public final AppCompatButton chargeButton;
  
  @NonNull
  public final FrameLayout earlyAccessLayout;
  
  @NonNull
  public final ImageView closeIcon;
  
  @NonNull
  public final ImageView earlyAccessBg;
  
  @NonNull
  public final ProgressBar loadingProgress;
  
  /**
   * Bound from recycler_view; vipRecyclerView below is a separate WrapRecyclerView bound from
   * recycler_vip, so swapping the two would still compile but bind the wrong list.
   */
  @NonNull
  public final WrapRecyclerView recyclerView;
  
  @NonNull
  public final WrapRecyclerView vipRecyclerView;
  
  @NonNull
  public final RelativeLayout topLayout;
  
  @NonNull
  public final ShapeTextView joinNowButton;
  
  @NonNull
  public final RelativeLayout sllLayout;
  
  @NonNull
  public final TextView balanceCoinText;
  
  @NonNull
  public final TextView earlyAccessDescText;
  
  @NonNull
  public final TextView earlyAccessNameText;
  
  @NonNull
  public final TextView earlyAccessPriceText;
  
  @NonNull
  public final TextView goldIconText;
  
  @NonNull
  public final TextView introText;
  
  @NonNull
  public final TextView setCoinText;
  
  @NonNull
  public final TextView setGoldIconText;
  
  @NonNull
  public final TextView titleEarlyAccessText;
  
  /**
   * Stores each argument without checking it; only bind ensures the views are non-null, so any
   * other caller must pass real views itself.
   */
  public PopLayoutHomeVodGoldBuyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton chargeButton, @NonNull FrameLayout earlyAccessLayout,
      @NonNull ImageView closeIcon, @NonNull ImageView earlyAccessBg,
      @NonNull ProgressBar loadingProgress, @NonNull WrapRecyclerView recyclerView,
      @NonNull WrapRecyclerView vipRecyclerView, @NonNull RelativeLayout topLayout,
      @NonNull ShapeTextView joinNowButton, @NonNull RelativeLayout sllLayout,
      @NonNull TextView balanceCoinText, @NonNull TextView earlyAccessDescText,
      @NonNull TextView earlyAccessNameText, @NonNull TextView earlyAccessPriceText,
      @NonNull TextView goldIconText, @NonNull TextView introText, @NonNull TextView setCoinText,
      @NonNull TextView setGoldIconText, @NonNull TextView titleEarlyAccessText) {
    this.rootLayout = rootView;
    this.chargeButton = chargeButton;
    this.earlyAccessLayout = earlyAccessLayout;
    this.closeIcon = closeIcon;
    this.earlyAccessBg = earlyAccessBg;
    this.loadingProgress = loadingProgress;
    this.recyclerView = recyclerView;
    this.vipRecyclerView = vipRecyclerView;
    this.topLayout = topLayout;
    this.joinNowButton = joinNowButton;
    this.sllLayout = sllLayout;
    this.balanceCoinText = balanceCoinText;
    this.earlyAccessDescText = earlyAccessDescText;
    this.earlyAccessNameText = earlyAccessNameText;
    this.earlyAccessPriceText = earlyAccessPriceText;
    this.goldIconText = goldIconText;
    this.introText = introText;
    this.setCoinText = setCoinText;
    this.setGoldIconText = setGoldIconText;
    this.titleEarlyAccessText = titleEarlyAccessText;
  }

  /**
   * Meets the ViewBinding contract by exposing the root as a plain View.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static PopLayoutHomeVodGoldBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutHomeVodGoldBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // while still returning the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.pop_layout_home_vod_gold_buy, parent, false);
    // A true flag dereferences parent, so a parent must be supplied whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a child is missing, the root is already in the parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static PopLayoutHomeVodGoldBuyBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Any failed lookup breaks out of this block, skipping the return and falling through to the
    // throw; later lookups are not attempted.
    missingId: {
      // Lookup order decides what is reported: if both apb_charge and iv_close were absent, id
      // would still hold apb_charge at the break, so that name is the one in the error.
      id = R.id.apb_charge;
      // findChildViewById returns null when no descendant of rootView has this id; a view of
      // another class under this id fails with ClassCastException on assignment instead of
      // reaching the null check.
      AppCompatButton chargeButton = ViewBindings.findChildViewById(rootView, id);
      if (chargeButton == null) {
        break missingId;
      }

      id = R.id.fl_early_access;
      FrameLayout earlyAccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (earlyAccessLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_early_access_bg;
      ImageView earlyAccessBg = ViewBindings.findChildViewById(rootView, id);
      if (earlyAccessBg == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      WrapRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_vip;
      WrapRecyclerView vipRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vipRecyclerView == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.sb_now_join;
      ShapeTextView joinNowButton = ViewBindings.findChildViewById(rootView, id);
      if (joinNowButton == null) {
        break missingId;
      }

      id = R.id.sll_layout;
      RelativeLayout sllLayout = ViewBindings.findChildViewById(rootView, id);
      if (sllLayout == null) {
        break missingId;
      }

      id = R.id.tv_blance_coin;
      TextView balanceCoinText = ViewBindings.findChildViewById(rootView, id);
      if (balanceCoinText == null) {
        break missingId;
      }

      id = R.id.tv_early_access_desc;
      TextView earlyAccessDescText = ViewBindings.findChildViewById(rootView, id);
      if (earlyAccessDescText == null) {
        break missingId;
      }

      id = R.id.tv_early_access_name;
      TextView earlyAccessNameText = ViewBindings.findChildViewById(rootView, id);
      if (earlyAccessNameText == null) {
        break missingId;
      }

      id = R.id.tv_early_access_price;
      TextView earlyAccessPriceText = ViewBindings.findChildViewById(rootView, id);
      if (earlyAccessPriceText == null) {
        break missingId;
      }

      id = R.id.tv_gold_icon;
      TextView goldIconText = ViewBindings.findChildViewById(rootView, id);
      if (goldIconText == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      id = R.id.tv_set_coin;
      TextView setCoinText = ViewBindings.findChildViewById(rootView, id);
      if (setCoinText == null) {
        break missingId;
      }

      id = R.id.tv_set_gold_icon;
      TextView setGoldIconText = ViewBindings.findChildViewById(rootView, id);
      if (setGoldIconText == null) {
        break missingId;
      }

      id = R.id.tv_title_early_access;
      TextView titleEarlyAccessText = ViewBindings.findChildViewById(rootView, id);
      if (titleEarlyAccessText == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast throws ClassCastException
      // unless the root is a ConstraintLayout.
      return new PopLayoutHomeVodGoldBuyBinding((ConstraintLayout) rootView, chargeButton,
          earlyAccessLayout, closeIcon, earlyAccessBg, loadingProgress, recyclerView,
          vipRecyclerView, topLayout, joinNowButton, sllLayout, balanceCoinText,
          earlyAccessDescText, earlyAccessNameText, earlyAccessPriceText, goldIconText, introText,
          setCoinText, setGoldIconText, titleEarlyAccessText);
    }
    // Turns the numeric id left by the failed lookup into its full resource name, with package,
    // type and entry, so the error names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the text StringDecoder returns for 9305, followed by that resource name.
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
