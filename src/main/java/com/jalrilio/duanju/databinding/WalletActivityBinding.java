/*
 * Binds the wallet screen layout, a LinearLayout root containing a switch, three setting bars, a
 * ShapeTextView and two text views. inflate builds it from R.layout.wallet_activity and hands it
 * to bind, which can also be given a root inflated elsewhere. bind resolves the seven children in
 * a fixed order and throws a NullPointerException naming the first id it cannot find. Callers can
 * therefore use every field of a returned binding without null checks.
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
import com.hjq.shape.view.ShapeTextView;
import com.hjq.widget.layout.SettingBar;
import com.hjq.widget.view.SwitchButton;

public final class WalletActivityBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a different top-level view type fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchButton sbAutoPlay;

  @NonNull
  public final SettingBar sbChargeRecord;

  @NonNull
  public final SettingBar sbConsumeRecord;

  @NonNull
  public final SettingBar sbGiveCoin;

  @NonNull
  public final ShapeTextView sbNowCharge;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvGiveCoin;

  /**
   * Takes the root and seven children in the order bind finds them and stores each one unchanged.
   */
  public WalletActivityBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchButton sbAutoPlay, @NonNull SettingBar sbChargeRecord,
      @NonNull SettingBar sbConsumeRecord, @NonNull SettingBar sbGiveCoin,
      @NonNull ShapeTextView sbNowCharge, @NonNull TextView tvCoin, @NonNull TextView tvGiveCoin) {
    this.rootView = rootView;
    this.sbAutoPlay = sbAutoPlay;
    this.sbChargeRecord = sbChargeRecord;
    this.sbConsumeRecord = sbConsumeRecord;
    this.sbGiveCoin = sbGiveCoin;
    this.sbNowCharge = sbNowCharge;
    this.tvCoin = tvCoin;
    this.tvGiveCoin = tvGiveCoin;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public LinearLayout getTypedRoot() {
    return rootView;
  }

  @NonNull
  public static WalletActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params and is attached to only when asked; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.wallet_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletActivityBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out here with id holding the missing resource, skipping the return
    // so the throw below runs.
    missingId: {
      // Checks run top to bottom, so if sb_auto_play and tv_coin are both missing the first check
      // fails and sb_auto_play is the id reported.
      id = R.id.sb_auto_play;
      SwitchButton sbAutoPlay = ViewBindings.findChildViewById(rootView, id);
      if (sbAutoPlay == null) {
        break missingId;
      }

      id = R.id.sb_charge_record;
      SettingBar sbChargeRecord = ViewBindings.findChildViewById(rootView, id);
      if (sbChargeRecord == null) {
        break missingId;
      }

      id = R.id.sb_consume_record;
      SettingBar sbConsumeRecord = ViewBindings.findChildViewById(rootView, id);
      if (sbConsumeRecord == null) {
        break missingId;
      }

      id = R.id.sb_give_coin;
      SettingBar sbGiveCoin = ViewBindings.findChildViewById(rootView, id);
      if (sbGiveCoin == null) {
        break missingId;
      }

      id = R.id.sb_now_charge;
      ShapeTextView sbNowCharge = ViewBindings.findChildViewById(rootView, id);
      if (sbNowCharge == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_give_coin;
      TextView tvGiveCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveCoin == null) {
        break missingId;
      }

      // Only reached after all seven views were found.
      return new WalletActivityBinding((LinearLayout) rootView, sbAutoPlay, sbChargeRecord,
          sbConsumeRecord, sbGiveCoin, sbNowCharge, tvCoin, tvGiveCoin);
    }
    // Converts the leftover id to its resource name and appends it to the StringDecoder message
    // prefix before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
