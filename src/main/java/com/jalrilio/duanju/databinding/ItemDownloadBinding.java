/*
 * Holds typed references into the item_download layout, rooted in a LinearLayout: an action text,
 * a checkbox, a thumbnail, a progress bar and four text views. Callers get an instance from
 * inflate, which creates the tree and hands the root to bind, or from bind on a tree they already
 * have. bind searches the eight ids one by one and builds the instance only after all are found.
 * The first missing id stops the search and becomes part of a NullPointerException message.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;

public final class ItemDownloadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as a TextView, so the view carrying btn_action must be a TextView or subclass; any
   * other type makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final TextView btnAction;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  public ItemDownloadBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAction,
      @NonNull AppCompatCheckBox checkbox, @NonNull ImageView ivThumbnail,
      @NonNull ProgressBar progressBar, @NonNull TextView tvProgress, @NonNull TextView tvSpeed,
      @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.checkbox = checkbox;
    this.ivThumbnail = ivThumbnail;
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
    this.tvSpeed = tvSpeed;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns rootView again, but typed as LinearLayout rather than View.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; attachToRoot false makes it return the
    // item root for bind, and the addView below is the only attaching step. A null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    // Every lookup first stores its id, so a break carries the failed one. For example, if
    // btn_action, checkbox and iv_thumbnail resolve but progress_bar does not, id is
    // R.id.progress_bar when control leaves the block.
    missingId: {
      id = R.id.btn_action;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; this is checked only after all eight lookups pass.
      return new ItemDownloadBinding((LinearLayout) rootView, btnAction, checkbox, ivThumbnail,
          progressBar, tvProgress, tvSpeed, tvStatus, tvTitle);
    }
    // getResourceName gives a name like package:id/tv_speed, which is appended to the string from
    // StringDecoder.decode(9305).
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
