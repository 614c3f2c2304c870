/*
 * Wraps the dg_notification_permission dialog layout so callers get typed references to its root
 * LinearLayout, the open-notification ShapeTextView, the close ImageView, the Lottie hand
 * animation and the top ShapeLinearLayout. Either inflate overload loads the layout and hands the
 * root to bind. bind looks up each child by id in a fixed order and only then builds the holder. A
 * layout missing any of the four ids makes bind throw rather than return a partial binding.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.airbnb.lottie.LottieAnimationView;
import com.jalrilio.duanju.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

public final class DgNotificationPermissionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeTextView btnOpenNotification;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView ivHandClick;

  @NonNull
  public final ShapeLinearLayout sllTop;

  public DgNotificationPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView btnOpenNotification, @NonNull ImageView ivClose,
      @NonNull LottieAnimationView ivHandClick, @NonNull ShapeLinearLayout sllTop) {
    this.rootView = rootView;
    this.btnOpenNotification = btnOpenNotification;
    this.ivClose = ivClose;
    this.ivHandClick = ivHandClick;
    this.sllTop = sllTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    // getRoot and getRootLayout return the same object; getRootLayout keeps the LinearLayout type
    // so callers need no cast.
    return rootView;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static DgNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent and is never
    // attached.
    return DgNotificationPermissionBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static DgNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can derive layout params from it without
    // attaching; attaching is done by hand below. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dg_notification_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return DgNotificationPermissionBinding.bind(root);
  }

  @NonNull
  public static DgNotificationPermissionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_open_notification;
      ShapeTextView btnOpenNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenNotification == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_hand_click;
      LottieAnimationView ivHandClick = ViewBindings.findChildViewById(rootView, id);
      if (ivHandClick == null) {
        break missingId;
      }

      id = R.id.sll_top;
      ShapeLinearLayout sllTop = ViewBindings.findChildViewById(rootView, id);
      if (sllTop == null) {
        break missingId;
      }

      // The root cast runs only after all four children are found, so a root of another type fails
      // with ClassCastException rather than the missing-id message.
      return new DgNotificationPermissionBinding((LinearLayout) rootView, btnOpenNotification,
          ivClose, ivHandClick, sllTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.d(9305).concat(missingId));
  }
}
