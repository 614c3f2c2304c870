/*
 * Gives typed access to the movie_vendor_vod_item layout. It has a LinearLayout root holding a
 * FlowLayout, an ImageView iv_thumb, five TextViews (tv_actor, tv_corner, tv_director, tv_title,
 * tv_year) and a plain View v_cover_bottom_gradient. The inflate overloads end in bind, which
 * looks up all eight children by id in a fixed order and constructs the binding only when every
 * lookup succeeds. A failed lookup ends the search at once and becomes a NullPointerException
 * carrying that id's resource name, so later ids are never checked.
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
import com.jalrilio.duanju.widget.FlowLayout;

public final class MovieVendorVodItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvActor;

  @NonNull
  public final TextView tvCorner;

  @NonNull
  public final TextView tvDirector;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYear;

  /**
   * Typed only as View, so bind accepts a view of any type under this id and callers get no
   * subclass methods.
   */
  @NonNull
  public final View vCoverBottomGradient;

  public MovieVendorVodItemBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout flowLayout, @NonNull ImageView ivThumb, @NonNull TextView tvActor,
      @NonNull TextView tvCorner, @NonNull TextView tvDirector, @NonNull TextView tvTitle,
      @NonNull TextView tvYear, @NonNull View vCoverBottomGradient) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.ivThumb = ivThumb;
    this.tvActor = tvActor;
    this.tvCorner = tvCorner;
    this.tvDirector = tvDirector;
    this.tvTitle = tvTitle;
    this.tvYear = tvYear;
    this.vCoverBottomGradient = vCoverBottomGradient;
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
  public static MovieVendorVodItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated outside any container and gets no layout params from
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieVendorVodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.movie_vendor_vod_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieVendorVodItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step records its id first so the failure path can report exactly which lookup broke.
      // For example, if tv_director is absent, then flow_layout, iv_thumb, tv_actor and tv_corner
      // were found and the message names tv_director.
      id = R.id.flow_layout;
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tv_actor;
      TextView tvActor = ViewBindings.findChildViewById(rootView, id);
      if (tvActor == null) {
        break missingId;
      }

      id = R.id.tv_corner;
      TextView tvCorner = ViewBindings.findChildViewById(rootView, id);
      if (tvCorner == null) {
        break missingId;
      }

      id = R.id.tv_director;
      TextView tvDirector = ViewBindings.findChildViewById(rootView, id);
      if (tvDirector == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.v_cover_bottom_gradient;
      View vCoverBottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (vCoverBottomGradient == null) {
        break missingId;
      }

      // All eight lookups succeeded at this point. The cast expects a LinearLayout root and throws
      // a ClassCastException otherwise.
      return new MovieVendorVodItemBinding((LinearLayout) rootView, flowLayout, ivThumb, tvActor,
          tvCorner, tvDirector, tvTitle, tvYear, vCoverBottomGradient);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
