/*
 * Binds the views of register_activity, a LinearLayout root, to final fields: a title bar, phone
 * and answer inputs, a password input, a submit button and a text view under
 * btn_dialog_center_menu. inflate builds the layout and passes its root to bind. bind looks up all
 * six ids in a fixed order and builds the binding only if each is found. Otherwise it throws a
 * NullPointerException naming the first missing id.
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
import com.hjq.bar.TitleBar;
import com.hjq.widget.view.PasswordEditText;
import com.hjq.widget.view.RegexEditText;
import com.hjq.widget.view.SubmitButton;

public final class RegisterActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from the id btn_dialog_center_menu but typed as TextView, so the view with that id must
   * be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView dialogCenterMenuText;

  @NonNull
  public final SubmitButton registerCommitButton;

  @NonNull
  public final RegexEditText registerAnswerEdit;

  @NonNull
  public final PasswordEditText registerPasswordEdit;

  @NonNull
  public final RegexEditText registerPhoneEdit;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Stores the given views as they are; bind supplies only non-null ones.
   */
  public RegisterActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogCenterMenuText, @NonNull SubmitButton registerCommitButton,
      @NonNull RegexEditText registerAnswerEdit, @NonNull PasswordEditText registerPasswordEdit,
      @NonNull RegexEditText registerPhoneEdit, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.dialogCenterMenuText = dialogCenterMenuText;
    this.registerCommitButton = registerCommitButton;
    this.registerAnswerEdit = registerAnswerEdit;
    this.registerPasswordEdit = registerPasswordEdit;
    this.registerPhoneEdit = registerPhoneEdit;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as LinearLayout.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is unattached and gets no layout params from a container.
   */
  @NonNull
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is called.
   */
  @NonNull
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that bind always sees the layout root; the addView below does any
    // attachment.
    View root = inflater.inflate(R.layout.register_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with ClassCastException if the root is not a LinearLayout, and with NullPointerException
   * if any of the six children is missing.
   */
  @NonNull
  public static RegisterActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // findChildViewById returns an unchecked generic type, so a view whose class does not match
    // its field type, such as a plain EditText under et_register_phone, throws ClassCastException
    // at the assignment rather than being treated as missing.
    missingId: {
      id = R.id.btn_dialog_center_menu;
      TextView dialogCenterMenuText = ViewBindings.findChildViewById(rootView, id);
      if (dialogCenterMenuText == null) {
        break missingId;
      }

      id = R.id.btn_register_commit;
      SubmitButton registerCommitButton = ViewBindings.findChildViewById(rootView, id);
      if (registerCommitButton == null) {
        break missingId;
      }

      id = R.id.et_register_answer;
      RegexEditText registerAnswerEdit = ViewBindings.findChildViewById(rootView, id);
      if (registerAnswerEdit == null) {
        break missingId;
      }

      // The field is registerPasswordEdit, but the id it binds is et_register_password1; renaming
      // either side breaks this lookup.
      id = R.id.et_register_password1;
      PasswordEditText registerPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (registerPasswordEdit == null) {
        break missingId;
      }

      id = R.id.et_register_phone;
      RegexEditText registerPhoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (registerPhoneEdit == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new RegisterActivityBinding((LinearLayout) rootView, dialogCenterMenuText,
          registerCommitButton, registerAnswerEdit, registerPasswordEdit, registerPhoneEdit,
          titleBar);
    }
    // Resolves the id of the first missing view into its resource name, which is appended to the
    // StringDecoder prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
