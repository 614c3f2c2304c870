/*
 * Binds the item_series_compact layout: a LinearLayout row with a checkbox, a thumbnail and three
 * text views. Callers either inflate it, which ends in bind, or call bind on an already inflated
 * view. bind checks the five ids in declaration order; a missing one raises a NullPointerException
 * naming it, and success yields an instance that only keeps the view references.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;

public final class ItemSeriesCompactBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvEpisodeCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalSize;

  public ItemSeriesCompactBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull ImageView ivThumbnail,
      @NonNull TextView tvEpisodeCount, @NonNull TextView tvTitle, @NonNull TextView tvTotalSize) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.ivThumbnail = ivThumbnail;
    this.tvEpisodeCount = tvEpisodeCount;
    this.tvTitle = tvTitle;
    this.tvTotalSize = tvTotalSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeriesCompactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached, with null for the parent and false for attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeriesCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is fixed to false so the returned view is the row itself, while a
    // non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.item_series_compact, parent, false);
    // addView is called on parent with no null check, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeriesCompactBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.checkbox;
      // The checkbox is looked up first. If it is missing, the message names checkbox even when
      // later views are also absent.
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_episode_count;
      TextView tvEpisodeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_size;
      TextView tvTotalSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSize == null) {
        break missingId;
      }

      // All five children were found. rootView is cast to LinearLayout, so binding a view of
      // another type throws ClassCastException.
      return new ItemSeriesCompactBinding((LinearLayout) rootView, checkbox, ivThumbnail,
          tvEpisodeCount, tvTitle, tvTotalSize);
    }
    // Builds the error text from StringDecoder.d(9305) plus the resource name of the id left in
    // id, for example com.jalrilio.duanju:id/tv_total_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.d(9305).concat(missingId));
  }
}
