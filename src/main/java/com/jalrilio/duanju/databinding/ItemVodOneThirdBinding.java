/*
 * Wraps the item_vod_one_third layout: a LinearLayout root and eight child views, one of them a
 * FlowOneLineLayout and one a ShapeTextView. inflate inflates the layout and passes the root to
 * bind. bind finds each child by id and casts the root last, then builds the object. If an id has
 * no matching view, it throws a NullPointerException that names that id.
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
import com.jalrilio.duanju.widget.FlowOneLineLayout;
import com.hjq.shape.view.ShapeTextView;

public final class ItemVodOneThirdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Read from R.id.flow_layout, the same id that holds a FlowLayout in the other item layouts.
   * Here the view under that id must be a FlowOneLineLayout.
   */
  @NonNull
  public final FlowOneLineLayout flowLayout;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvLocal;

  @NonNull
  public final TextView tvTag;

  /**
   * The only child here typed as ShapeTextView rather than a plain TextView.
   */
  @NonNull
  public final ShapeTextView tvTagsTopic;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vCoverBottomGradient;

  /**
   * Takes the views as given and does no lookup. Only bind checks that each one exists.
   */
  public ItemVodOneThirdBinding(@NonNull LinearLayout rootView,
      @NonNull FlowOneLineLayout flowLayout, @NonNull ImageView ivThumb, @NonNull TextView tvCount,
      @NonNull TextView tvLocal, @NonNull TextView tvTag, @NonNull ShapeTextView tvTagsTopic,
      @NonNull TextView tvTitle, @NonNull View vCoverBottomGradient) {
    this.rootLayout = rootView;
    this.flowLayout = flowLayout;
    this.ivThumb = ivThumb;
    this.tvCount = tvCount;
    this.tvLocal = tvLocal;
    this.tvTag = tvTag;
    this.tvTagsTopic = tvTagsTopic;
    this.tvTitle = tvTitle;
    this.vCoverBottomGradient = vCoverBottomGradient;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static ItemVodOneThirdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVodOneThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. A non-null parent still provides LayoutParams. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_vod_one_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout whose descendants carry all eight ids. A missing id gives
   * NullPointerException; a wrong root type gives ClassCastException, but only after every child
   * is found.
   */
  @NonNull
  public static ItemVodOneThirdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flow_layout;
      // Assigning the generic result to FlowOneLineLayout throws ClassCastException if the view
      // with this id is of another class. It returns null only when no view has the id.
      FlowOneLineLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_local;
      TextView tvLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvLocal == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // Checked before tv_title and v_cover_bottom_gradient. If several ids are missing, the first
      // in this order is the one reported.
      id = R.id.tv_tags_topic;
      ShapeTextView tvTagsTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTagsTopic == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_cover_bottom_gradient;
      View vCoverBottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (vCoverBottomGradient == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed.
      return new ItemVodOneThirdBinding((LinearLayout) rootView, flowLayout, ivThumb, tvCount,
          tvLocal, tvTag, tvTagsTopic, tvTitle, vCoverBottomGradient);
    }
    // Reached only when a required child view is missing; id holds the first missing one.
    String missingId = rootView.getResources().getResourceName(id);
    // Appends the resource name of the missing id, in the form package:id/name, to the string from
    // StringDecoder.d(9305).
    throw new NullPointerException(StringDecoder.d(9305).concat(missingId));
  }
}
