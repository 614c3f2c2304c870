/*
 * Holds typed references into the dg_task_daily_signin dialog layout, whose root is a
 * ConstraintLayout. inflate loads the layout, optionally adds it to a parent, and passes the root
 * to bind. bind finds the sign-in button, the close and hand-animation images, the RecyclerView
 * and the ShapeRelativeLayout in that order. The first id not found ends the lookup with an
 * exception, so no binding exists with a null child.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;

public final class DgTaskDailySigninBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView btnSignIn;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHandAnim;

  @NonNull
  public final RecyclerView rvSignIn;

  @NonNull
  public final ShapeRelativeLayout srlCon;

  public DgTaskDailySigninBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView btnSignIn, @NonNull ImageView ivClose, @NonNull ImageView ivHandAnim,
      @NonNull RecyclerView rvSignIn, @NonNull ShapeRelativeLayout srlCon) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.ivClose = ivClose;
    this.ivHandAnim = ivHandAnim;
    this.rvSignIn = rvSignIn;
    this.srlCon = srlCon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static DgTaskDailySigninBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root comes back detached and the caller
    // decides where it goes.
    return DgTaskDailySigninBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static DgTaskDailySigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dg_task_daily_signin, parent, false);
    // Attaching here rather than in the inflater means bind always receives the layout's own root
    // view; a null parent with attachToParent true throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return DgTaskDailySigninBinding.bind(root);
  }

  @NonNull
  public static DgTaskDailySigninBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_sign_in;
      ShapeTextView btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_hand_anim;
      ImageView ivHandAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivHandAnim == null) {
        break missingId;
      }

      id = R.id.rv_sign_in;
      RecyclerView rvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (rvSignIn == null) {
        break missingId;
      }

      id = R.id.srl_con;
      ShapeRelativeLayout srlCon = ViewBindings.findChildViewById(rootView, id);
      if (srlCon == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, so a root of another type passes every child lookup
      // and then fails with ClassCastException.
      return new DgTaskDailySigninBinding((ConstraintLayout) rootView, btnSignIn, ivClose,
          ivHandAnim, rvSignIn, srlCon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.d(9305).concat(missingId));
  }
}
