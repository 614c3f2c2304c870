/*
 * Binds the eight named children of the pop_layout_home_vod_more layout, whose root is a
 * LinearLayout, into final fields. Both inflate overloads pass the inflated root to bind. bind
 * checks each id in a fixed order, returns a binding only when all eight views exist, and
 * otherwise throws a NullPointerException naming the first missing one.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;

public final class PopLayoutHomeVodMoreBinding implements ViewBinding {
  
  @NonNull
  public final LinearLayout rootLayout;
  
  @NonNull
  public final ImageView closeIcon;
  
  @NonNull
  public final ImageView pipIcon;
  
  @NonNull
  public final ImageView rightIcon;
  
  @NonNull
  public final RelativeLayout feedbackLayout;
  
  @NonNull
  public final RelativeLayout pipLayout;
  
  @NonNull
  public final RelativeLayout shareLayout;
  
  @NonNull
  public final RelativeLayout speedLayout;
  
  @NonNull
  public final TextView speedText;
  
  /**
   * Assigns the views with no checks; bind is the caller that makes sure each one is non-null.
   */
  public PopLayoutHomeVodMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIcon,
      @NonNull ImageView pipIcon, @NonNull ImageView rightIcon,
      @NonNull RelativeLayout feedbackLayout, @NonNull RelativeLayout pipLayout,
      @NonNull RelativeLayout shareLayout, @NonNull RelativeLayout speedLayout,
      @NonNull TextView speedText) {
    this.rootLayout = rootView;
    this.closeIcon = closeIcon;
    this.pipIcon = pipIcon;
    this.rightIcon = rightIcon;
    this.feedbackLayout = feedbackLayout;
    this.pipLayout = pipLayout;
    this.shareLayout = shareLayout;
    this.speedLayout = speedLayout;
    this.speedText = speedText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Typed alternative to getRoot that returns the same LinearLayout.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static PopLayoutHomeVodMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the result is a detached root without
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutHomeVodMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only shapes the layout params; attaching, if asked for, happens separately
    // below, and the returned view is the layout's root.
    View root = inflater.inflate(R.layout.pop_layout_home_vod_more, parent, false);
    // parent is used directly when this flag is true, so it must not be null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLayoutHomeVodMoreBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null lookup leaves this block early and reaches the throw with id still set to the view
    // that was not found.
    missingId: {
      // iv_close is checked first, so it is the one named when several children are missing.
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_pip;
      ImageView pipIcon = ViewBindings.findChildViewById(rootView, id);
      if (pipIcon == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.rl_feedback;
      RelativeLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.rl_pip;
      RelativeLayout pipLayout = ViewBindings.findChildViewById(rootView, id);
      if (pipLayout == null) {
        break missingId;
      }

      id = R.id.rl_share;
      RelativeLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.rl_speed;
      RelativeLayout speedLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedLayout == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type raises ClassCastException
      // here, after every lookup has passed.
      return new PopLayoutHomeVodMoreBinding((LinearLayout) rootView, closeIcon, pipIcon, rightIcon,
          feedbackLayout, pipLayout, shareLayout, speedLayout, speedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error text is StringDecoder's result for 9305 with the missing view's resource name
    // appended.
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
