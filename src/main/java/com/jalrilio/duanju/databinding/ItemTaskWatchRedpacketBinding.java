/*
 * Gives typed access to the item_task_watch_redpacket layout: a ConstraintLayout root and eleven
 * descendant views, namely a FrameLayout, two ImageViews, two TextViews, four plain Views and two
 * ShapeViews. Both inflate overloads create the tree and hand it to bind. bind resolves every id
 * in a fixed order before building the binding. When any id is absent it throws with that id's
 * resource name, so no field of a returned binding is null.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.hjq.shape.view.ShapeView;

public final class ItemTaskWatchRedpacketBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout redpacketContainer;

  @NonNull
  public final ImageView dotIcon;

  @NonNull
  public final ImageView redpacketIcon;

  @NonNull
  public final TextView watchCoin;

  @NonNull
  public final TextView watchTime;

  @NonNull
  public final View leftLineBg;

  @NonNull
  public final View leftLineProgress;

  @NonNull
  public final View rightLineBg;

  @NonNull
  public final View rightLineProgress;

  @NonNull
  public final ShapeView redDot;

  @NonNull
  public final ShapeView redpacketMask;

  public ItemTaskWatchRedpacketBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout redpacketContainer, @NonNull ImageView dotIcon,
      @NonNull ImageView redpacketIcon, @NonNull TextView watchCoin, @NonNull TextView watchTime,
      @NonNull View leftLineBg, @NonNull View leftLineProgress, @NonNull View rightLineBg,
      @NonNull View rightLineProgress, @NonNull ShapeView redDot,
      @NonNull ShapeView redpacketMask) {
    this.rootView = rootView;
    this.redpacketContainer = redpacketContainer;
    this.dotIcon = dotIcon;
    this.redpacketIcon = redpacketIcon;
    this.watchCoin = watchCoin;
    this.watchTime = watchTime;
    this.leftLineBg = leftLineBg;
    this.leftLineProgress = leftLineProgress;
    this.rightLineBg = rightLineBg;
    this.rightLineProgress = rightLineProgress;
    this.redDot = redDot;
    this.redpacketMask = redpacketMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskWatchRedpacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root without parent layout params and detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskWatchRedpacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, parent only shapes the layout params. The view is attached by the addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_task_watch_redpacket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskWatchRedpacketBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // The eleven lookups stop at the first miss. For example, if fl_redpacket_container and iv_dot
    // resolve but iv_watch_redpacket does not, id still holds R.id.iv_watch_redpacket at the
    // break, so the message names that id and no later one.
    missingId: {
      id = R.id.fl_redpacket_container;
      FrameLayout redpacketContainer = ViewBindings.findChildViewById(rootView, id);
      if (redpacketContainer == null) {
        break missingId;
      }

      id = R.id.iv_dot;
      ImageView dotIcon = ViewBindings.findChildViewById(rootView, id);
      if (dotIcon == null) {
        break missingId;
      }

      id = R.id.iv_watch_redpacket;
      ImageView redpacketIcon = ViewBindings.findChildViewById(rootView, id);
      if (redpacketIcon == null) {
        break missingId;
      }

      id = R.id.tv_watch_coin;
      TextView watchCoin = ViewBindings.findChildViewById(rootView, id);
      if (watchCoin == null) {
        break missingId;
      }

      id = R.id.tv_watch_time;
      TextView watchTime = ViewBindings.findChildViewById(rootView, id);
      if (watchTime == null) {
        break missingId;
      }

      // The four line views are taken as plain View, so any view type under these ids passes the
      // assignment and only their presence is checked.
      id = R.id.v_line_left_bg;
      View leftLineBg = ViewBindings.findChildViewById(rootView, id);
      if (leftLineBg == null) {
        break missingId;
      }

      id = R.id.v_line_left_progress;
      View leftLineProgress = ViewBindings.findChildViewById(rootView, id);
      if (leftLineProgress == null) {
        break missingId;
      }

      id = R.id.v_line_right_bg;
      View rightLineBg = ViewBindings.findChildViewById(rootView, id);
      if (rightLineBg == null) {
        break missingId;
      }

      id = R.id.v_line_right_progress;
      View rightLineProgress = ViewBindings.findChildViewById(rootView, id);
      if (rightLineProgress == null) {
        break missingId;
      }

      // v_red_dot and v_redpacket_mask must be ShapeViews. Another type under either id makes the
      // assignment cast throw ClassCastException.
      id = R.id.v_red_dot;
      ShapeView redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.v_redpacket_mask;
      ShapeView redpacketMask = ViewBindings.findChildViewById(rootView, id);
      if (redpacketMask == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type fails this cast even after all
      // eleven children were found.
      return new ItemTaskWatchRedpacketBinding((ConstraintLayout) rootView, redpacketContainer,
          dotIcon, redpacketIcon, watchCoin, watchTime, leftLineBg, leftLineProgress, rightLineBg,
          rightLineProgress, redDot, redpacketMask);
    }
    // The thrown message joins the prefix from StringDecoder.decode(9305) with the full
    // package:id/entry name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
