/*
 * Binds the safe_dialog layout: a LinearLayout root holding a CountdownView, an AppCompatEditText
 * and an AppCompatTextView. inflate builds the tree and hands it to bind. bind resolves the three
 * children in the order cv_safe_countdown, et_safe_code, tv_safe_phone, and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.hjq.widget.view.CountdownView;

public final class SafeDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CountdownView countdownView;

  @NonNull
  public final AppCompatEditText safeCodeInput;

  @NonNull
  public final AppCompatTextView safePhoneText;

  /**
   * The arguments are stored as given, with no checks. Non-null fields therefore depend on callers
   * going through bind, which rejects any missing view before it reaches this constructor.
   */
  public SafeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CountdownView countdownView, @NonNull AppCompatEditText safeCodeInput,
      @NonNull AppCompatTextView safePhoneText) {
    this.rootView = rootView;
    this.countdownView = countdownView;
    this.safeCodeInput = safeCodeInput;
    this.safePhoneText = safePhoneText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static SafeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SafeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here. Attachment, if requested, is done by addView below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.safe_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafeDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cv_safe_countdown;
      CountdownView countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      id = R.id.et_safe_code;
      AppCompatEditText safeCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (safeCodeInput == null) {
        break missingId;
      }

      id = R.id.tv_safe_phone;
      AppCompatTextView safePhoneText = ViewBindings.findChildViewById(rootView, id);
      if (safePhoneText == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null. The cast requires the root itself
      // to be a LinearLayout.
      return new SafeDialogBinding((LinearLayout) rootView, countdownView, safeCodeInput,
          safePhoneText);
    }
    // id still holds the id of the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
