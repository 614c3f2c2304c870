/*
 * Binds the item_search_ranking_inner layout. The inflate overloads build the view tree, and bind
 * finds seven child views by id and passes them, with the LinearLayout root, to the constructor,
 * which exposes them as final fields. Lookups run in a fixed order and stop at the first absent
 * id, which is then named in the exception. The instance holds only these view references.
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
import com.hjq.shape.view.ShapeTextView;

public final class ItemSearchRankingInnerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FlowLayout flTags;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvCorner;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final ShapeTextView tvRankPosition;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vCoverBottomGradient;

  public ItemSearchRankingInnerBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout flTags, @NonNull ImageView ivThumb, @NonNull TextView tvCorner,
      @NonNull TextView tvInfo, @NonNull ShapeTextView tvRankPosition, @NonNull TextView tvTitle,
      @NonNull View vCoverBottomGradient) {
    this.rootView = rootView;
    this.flTags = flTags;
    this.ivThumb = ivThumb;
    this.tvCorner = tvCorner;
    this.tvInfo = tvInfo;
    this.tvRankPosition = tvRankPosition;
    this.tvTitle = tvTitle;
    this.vCoverBottomGradient = vCoverBottomGradient;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind received and cast, which is the top of the inflated tree.
    return rootView;
  }

  @NonNull
  public static ItemSearchRankingInnerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchRankingInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params. Adding the view is
    // done separately below so that bind receives the layout root; inflating with attach true
    // would return the parent instead.
    View root = inflater.inflate(R.layout.item_search_ranking_inner, parent, false);
    // Passing true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchRankingInnerBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.fl_tags;
      // findChildViewById searches only the root's descendants, so an id carried by rootView
      // itself would not match.
      FlowLayout flTags = ViewBindings.findChildViewById(rootView, id);
      if (flTags == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tv_corner;
      TextView tvCorner = ViewBindings.findChildViewById(rootView, id);
      if (tvCorner == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_rank_position;
      ShapeTextView tvRankPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvRankPosition == null) {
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

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemSearchRankingInnerBinding((LinearLayout) rootView, flTags, ivThumb, tvCorner,
          tvInfo, tvRankPosition, tvTitle, vCoverBottomGradient);
    }
    // Turns the failing id into its full resource name, such as com.jalrilio.duanju:id/tv_title,
    // and appends it to the text from StringDecoder.d(9305).
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.d(9305).concat(missingId));
  }
}
