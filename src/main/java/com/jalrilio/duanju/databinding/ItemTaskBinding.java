/*
 * Binds the item_task layout: a LinearLayout row with an AppCompatTextView button, an icon, three
 * text views and a divider. The inflate overloads converge on bind, which resolves all six
 * children by id before building the instance. The first absent child stops binding with a
 * NullPointerException naming its resource. The class keeps no state beyond the view references.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;

public final class ItemTaskBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnTask;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTaskDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  public ItemTaskBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView btnTask,
      @NonNull ImageView ivIcon, @NonNull TextView tvSubtitle, @NonNull TextView tvTaskDesc,
      @NonNull TextView tvTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnTask = btnTask;
    this.ivIcon = ivIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvTaskDesc = tvTaskDesc;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the view returned here is the row root that bind
    // expects, not its container.
    View root = inflater.inflate(R.layout.item_task, parent, false);
    // Attaching after the fact calls addView on parent, which therefore must be non-null when this
    // flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.btn_task;
      // btnTask is resolved as an AppCompatTextView. The generic lookup infers that type, so a
      // view of another class would fail with ClassCastException here.
      AppCompatTextView btnTask = ViewBindings.findChildViewById(rootView, id);
      if (btnTask == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_task_desc;
      TextView tvTaskDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only when all six children exist. The root must be a LinearLayout for the cast to
      // succeed.
      return new ItemTaskBinding((LinearLayout) rootView, btnTask, ivIcon, tvSubtitle, tvTaskDesc,
          tvTitle, vDivider);
    }
    // The id left by the failing lookup, say R.id.v_divider, becomes
    // com.jalrilio.duanju:id/v_divider and is appended to the StringDecoder.d(9305) text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.d(9305).concat(missingId));
  }
}
