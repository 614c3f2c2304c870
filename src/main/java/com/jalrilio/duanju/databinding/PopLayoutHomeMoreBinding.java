/*
 * Binds the pop_layout_home_more layout, a LinearLayout root with a close ImageView, a second
 * ImageView under iv_right1 and a RelativeLayout under rl_share. bind checks the three ids one
 * after another. It returns a binding only when all three resolve, and otherwise throws with the
 * resource name of the first one missing.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;

public final class PopLayoutHomeMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ImageView rightImageView;

  @NonNull
  public final RelativeLayout shareLayout;

  public PopLayoutHomeMoreBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeImageView, @NonNull ImageView rightImageView,
      @NonNull RelativeLayout shareLayout) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.rightImageView = rightImageView;
    this.shareLayout = shareLayout;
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
  public static PopLayoutHomeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutHomeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_layout_home_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLayoutHomeMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten before each lookup, so it always names the view being sought at the
      // moment a break leaves the block.
      id = R.id.iv_close;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.iv_right1;
      ImageView rightImageView = ViewBindings.findChildViewById(rootView, id);
      if (rightImageView == null) {
        break missingId;
      }

      // rl_share is fetched as a RelativeLayout. Because findChildViewById is generic, a different
      // view type under this id throws ClassCastException on assignment rather than returning
      // null.
      id = R.id.rl_share;
      RelativeLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      return new PopLayoutHomeMoreBinding((LinearLayout) rootView, closeImageView, rightImageView,
          shareLayout);
    }
    // Not reached on success, since the return inside the block exits first. getResourceName
    // throws Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
