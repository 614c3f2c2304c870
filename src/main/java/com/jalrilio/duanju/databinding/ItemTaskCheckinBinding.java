/*
 * Gives typed access to the item_task_checkin layout: a ShapeLinearLayout root plus an icon, an
 * inner ShapeLinearLayout and two TextViews found by id. Both inflate overloads end in bind. bind
 * either returns a binding with every field set or throws, naming the first id it could not find.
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
import com.hjq.shape.layout.ShapeLinearLayout;

public final class ItemTaskCheckinBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final ShapeLinearLayout sllLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public ItemTaskCheckinBinding(@NonNull ShapeLinearLayout rootView, @NonNull ImageView coinIcon,
      @NonNull ShapeLinearLayout sllLayout, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.coinIcon = coinIcon;
    this.sllLayout = sllLayout;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskCheckinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent without
    // adding the view. The addView below does the attaching, and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_task_checkin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskCheckinBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Lookups run in this order and stop at the first miss. If iv_coin is found but sll_layout is
    // not, id still holds R.id.sll_layout at the break, so that id is the one reported.
    missingId: {
      id = R.id.iv_coin;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.sll_layout;
      ShapeLinearLayout sllLayout = ViewBindings.findChildViewById(rootView, id);
      if (sllLayout == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must itself be a ShapeLinearLayout; any other root type throws ClassCastException
      // here rather than the exception below.
      return new ItemTaskCheckinBinding((ShapeLinearLayout) rootView, coinIcon, sllLayout,
          subtitle, title);
    }
    // getResourceName returns the full package:id/entry name, which is appended to the prefix from
    // StringDecoder.decode(9305).
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
