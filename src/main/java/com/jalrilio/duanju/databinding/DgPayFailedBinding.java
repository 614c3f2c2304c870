/*
 * Binds the dg_pay_failed dialog layout. inflate loads it, and bind resolves the close ImageView
 * and four TextViews by id and returns a holder of final references. The root LinearLayout is kept
 * twice, as rootView and as rootLayout, and both point at the same object. bind stops at the first
 * absent id and throws, so the holder is created only when every child exists.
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

public final class DgPayFailedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Same object as rootView; bind assigns both from the one root view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvRequery;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  public DgPayFailedBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvFeedback, @NonNull TextView tvRequery,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rootLayout = rootLayout;
    this.tvFeedback = tvFeedback;
    this.tvRequery = tvRequery;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static DgPayFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return DgPayFailedBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static DgPayFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so a non-null parent only supplies layout params; addView then
    // attaches the root when asked, which needs parent non-null.
    View root = inflater.inflate(R.layout.dg_pay_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return DgPayFailedBinding.bind(root);
  }

  @NonNull
  public static DgPayFailedBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // This cast sits between the lookups: if iv_close is found but the root is not a
      // LinearLayout, bind throws ClassCastException here before tv_feedback is ever checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_requery;
      TextView tvRequery = ViewBindings.findChildViewById(rootView, id);
      if (tvRequery == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DgPayFailedBinding((LinearLayout) rootView, ivClose, rootLayout, tvFeedback,
          tvRequery, tvSubtitle, tvTitle);
    }
    // Example: with tv_requery absent, id still holds R.id.tv_requery from its last assignment, so
    // getResourceName returns a name ending in id/tv_requery, which is appended to the
    // StringDecoder.d(9305) text in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.d(9305).concat(missingId));
  }
}
