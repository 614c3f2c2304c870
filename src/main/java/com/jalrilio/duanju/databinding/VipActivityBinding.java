/*
 * Binds the VIP screen layout, whose ConstraintLayout root holds a charge button, two images, a
 * list view, a setting bar, a title bar and three text views. inflate creates the tree from
 * R.layout.vip_activity and passes it to bind; bind can also be called on a root inflated
 * elsewhere. bind finds the nine children one by one and throws a NullPointerException naming the
 * first missing id. Every reference in a returned binding is therefore non-null.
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
import com.hjq.widget.layout.SettingBar;
import com.hjq.widget.layout.WrapRecyclerView;

public final class VipActivityBinding implements ViewBinding {
  /**
   * The root is cast to ConstraintLayout in bind, so a layout whose top-level view has another
   * type fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton apbCharge;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ImageView ivViptag;

  @NonNull
  public final WrapRecyclerView recyclerView;

  @NonNull
  public final SettingBar sbValidate;

  @NonNull
  public final TitleBar tbVip;

  @NonNull
  public final TextView tvAccout;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvNickname;

  /**
   * Arguments arrive in the same order bind looks them up, and each is stored unchanged in its
   * field.
   */
  public VipActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton apbCharge, @NonNull ImageView ivTopBg,
      @NonNull ImageView ivViptag, @NonNull WrapRecyclerView recyclerView,
      @NonNull SettingBar sbValidate, @NonNull TitleBar tbVip, @NonNull TextView tvAccout,
      @NonNull TextView tvIntro, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.apbCharge = apbCharge;
    this.ivTopBg = ivTopBg;
    this.ivViptag = ivViptag;
    this.recyclerView = recyclerView;
    this.sbValidate = sbValidate;
    this.tbVip = tbVip;
    this.tvAccout = tvAccout;
    this.tvIntro = tvIntro;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Same object as getRoot, exposed with its concrete ConstraintLayout type.
   */
  @NonNull
  public ConstraintLayout getTypedRoot() {
    return rootView;
  }

  @NonNull
  public static VipActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here; attaching happens separately and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.vip_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipActivityBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return below and leaves id set to the view that
    // was not found.
    missingId: {
      // The lookup order fixes which id the error reports: if both apb_charge and tv_intro are
      // absent, the first check fails and apb_charge is named.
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

      id = R.id.iv_viptag;
      ImageView ivViptag = ViewBindings.findChildViewById(rootView, id);
      if (ivViptag == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      WrapRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sb_validate;
      SettingBar sbValidate = ViewBindings.findChildViewById(rootView, id);
      if (sbValidate == null) {
        break missingId;
      }

      id = R.id.tb_vip;
      TitleBar tbVip = ViewBindings.findChildViewById(rootView, id);
      if (tbVip == null) {
        break missingId;
      }

      id = R.id.tv_accout;
      TextView tvAccout = ViewBindings.findChildViewById(rootView, id);
      if (tvAccout == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // Only reached when all nine lookups returned a view.
      return new VipActivityBinding((ConstraintLayout) rootView, apbCharge, ivTopBg, ivViptag,
          recyclerView, sbValidate, tbVip, tvAccout, tvIntro, tvNickname);
    }
    // Resolves the failing id to its resource name and attaches it to the StringDecoder message
    // prefix in the thrown exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
