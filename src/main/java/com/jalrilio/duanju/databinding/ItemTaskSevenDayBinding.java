/*
 * Gives typed access to the item_task_seven_day layout: a LinearLayout root and ten descendant
 * views, namely three ImageViews, a plain and a shape LinearLayout, four TextViews and a
 * ShapeView. Both inflate overloads create the view tree and pass it to bind. bind looks up each
 * id in a fixed order and builds the binding only when all ten are found. Otherwise it throws and
 * names the first missing id, so a returned binding never holds a null field.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeView;

public final class ItemTaskSevenDayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView extraIcon;

  @NonNull
  public final ImageView normalCoinIcon;

  @NonNull
  public final ImageView specialCoinIcon;

  @NonNull
  public final LinearLayout normalLayout;

  @NonNull
  public final ShapeLinearLayout specialLayout;

  @NonNull
  public final TextView extraDesc;

  @NonNull
  public final TextView normalTitle;

  @NonNull
  public final TextView specialTitle;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ShapeView mask;

  public ItemTaskSevenDayBinding(@NonNull LinearLayout rootView, @NonNull ImageView extraIcon,
      @NonNull ImageView normalCoinIcon, @NonNull ImageView specialCoinIcon,
      @NonNull LinearLayout normalLayout, @NonNull ShapeLinearLayout specialLayout,
      @NonNull TextView extraDesc, @NonNull TextView normalTitle, @NonNull TextView specialTitle,
      @NonNull TextView subtitle, @NonNull ShapeView mask) {
    this.rootView = rootView;
    this.extraIcon = extraIcon;
    this.normalCoinIcon = normalCoinIcon;
    this.specialCoinIcon = specialCoinIcon;
    this.normalLayout = normalLayout;
    this.specialLayout = specialLayout;
    this.extraDesc = extraDesc;
    this.normalTitle = normalTitle;
    this.specialTitle = specialTitle;
    this.subtitle = subtitle;
    this.mask = mask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskSevenDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent. The root then has no layout params from a parent
    // and is not added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskSevenDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given so the inflater can build matching layout params, but attach is false.
    // Adding the view is left to the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_task_seven_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskSevenDayBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Ten lookups run in the order written, and the first one that returns null jumps past the
    // constructor call. For example, if the three icons are found but ll_normal is missing, id
    // equals R.id.ll_normal at the break, and the message names ll_normal even if later ids are
    // also absent.
    missingId: {
      id = R.id.iv_extra_icon;
      ImageView extraIcon = ViewBindings.findChildViewById(rootView, id);
      if (extraIcon == null) {
        break missingId;
      }

      id = R.id.iv_normal_coin;
      ImageView normalCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (normalCoinIcon == null) {
        break missingId;
      }

      id = R.id.iv_special_coin;
      ImageView specialCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (specialCoinIcon == null) {
        break missingId;
      }

      // normalLayout only has to be a LinearLayout, while ll_special below must be a
      // ShapeLinearLayout. A layout that declares either with an incompatible type fails the
      // assignment cast and throws ClassCastException, not the NullPointerException.
      id = R.id.ll_normal;
      LinearLayout normalLayout = ViewBindings.findChildViewById(rootView, id);
      if (normalLayout == null) {
        break missingId;
      }

      id = R.id.ll_special;
      ShapeLinearLayout specialLayout = ViewBindings.findChildViewById(rootView, id);
      if (specialLayout == null) {
        break missingId;
      }

      id = R.id.tv_extra_desc;
      TextView extraDesc = ViewBindings.findChildViewById(rootView, id);
      if (extraDesc == null) {
        break missingId;
      }

      id = R.id.tv_normal_title;
      TextView normalTitle = ViewBindings.findChildViewById(rootView, id);
      if (normalTitle == null) {
        break missingId;
      }

      id = R.id.tv_special_title;
      TextView specialTitle = ViewBindings.findChildViewById(rootView, id);
      if (specialTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // v_mask must be a ShapeView. This is the last lookup, so it is reached only after the nine
      // ids above all resolved.
      id = R.id.v_mask;
      ShapeView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      // The root must be a LinearLayout or a subclass; any other root type throws
      // ClassCastException at this cast.
      return new ItemTaskSevenDayBinding((LinearLayout) rootView, extraIcon, normalCoinIcon,
          specialCoinIcon, normalLayout, specialLayout, extraDesc, normalTitle, specialTitle,
          subtitle, mask);
    }
    // Builds the message from the prefix that StringDecoder.decode(9305) returns plus the full
    // package:id/entry name of the id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
