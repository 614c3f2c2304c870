/*
 * Gives typed access to the item_task_daily_signin_dialog layout: a ShapeRelativeLayout root, two
 * ImageViews and two TextViews found by id, and the root exposed a second time as layout. Both
 * inflate overloads end in bind, which returns a fully set binding or throws with the name of the
 * first id it could not find.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.hjq.shape.layout.ShapeRelativeLayout;

public final class ItemTaskDailySigninDialogBinding implements ViewBinding {
  @NonNull
  public final ShapeRelativeLayout rootView;

  @NonNull
  public final ImageView checkedIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ShapeRelativeLayout layout;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final TextView dayText;

  public ItemTaskDailySigninDialogBinding(@NonNull ShapeRelativeLayout rootView,
      @NonNull ImageView checkedIcon, @NonNull ImageView icon,
      @NonNull ShapeRelativeLayout layout, @NonNull TextView coinText, @NonNull TextView dayText) {
    this.rootView = rootView;
    this.checkedIcon = checkedIcon;
    this.icon = icon;
    this.layout = layout;
    this.coinText = coinText;
    this.dayText = dayText;
  }

  @Override
  @NonNull
  public ShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskDailySigninDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskDailySigninDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_task_daily_signin_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskDailySigninDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Lookups stop at the first miss. For example, with iv_checked present but iv_icon absent, id
    // holds R.id.iv_icon at the break, and that name is reported.
    missingId: {
      id = R.id.iv_checked;
      ImageView checkedIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkedIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // layout is not looked up by id. It is the root under a second name, so it cannot be
      // missing, and layout and rootView always refer to the same view.
      ShapeRelativeLayout layout = (ShapeRelativeLayout) rootView;

      id = R.id.tv_coin;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      // Both the root and layout come from casting the same view. A root that is not a
      // ShapeRelativeLayout already fails at the cast above, before any later lookup runs.
      return new ItemTaskDailySigninDialogBinding((ShapeRelativeLayout) rootView, checkedIcon, icon,
          layout, coinText, dayText);
    }
    // The message is the prefix from StringDecoder.decode(9305) followed by the full
    // package:id/entry name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
