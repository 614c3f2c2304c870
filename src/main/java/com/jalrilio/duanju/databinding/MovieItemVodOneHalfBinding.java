/*
 * Binds the movie_item_vod_one_half card. A ShapeLinearLayout root holds a thumbnail, a gradient
 * overlay, a FlowLayout and four TextViews. The inflate overloads inflate the layout and hand the
 * root to bind. bind resolves seven child ids one after another and, only after all succeed, casts
 * the root and builds the binding. On the first null lookup it leaves the labelled block and
 * throws, naming that id.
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
import com.jalrilio.duanju.widget.FlowLayout;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class MovieItemVodOneHalfBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final ImageView thumbView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView localView;

  @NonNull
  public final TextView tagView;

  @NonNull
  public final TextView titleView;

  /**
   * This is typed as a plain View, so any view class carrying v_cover_bottom_gradient satisfies
   * the lookup.
   */
  @NonNull
  public final View coverBottomGradient;

  public MovieItemVodOneHalfBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull FlowLayout flowLayout, @NonNull ImageView thumbView, @NonNull TextView countView,
      @NonNull TextView localView, @NonNull TextView tagView, @NonNull TextView titleView,
      @NonNull View coverBottomGradient) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.thumbView = thumbView;
    this.countView = countView;
    this.localView = localView;
    this.tagView = tagView;
    this.titleView = titleView;
    this.coverBottomGradient = coverBottomGradient;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ShapeLinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static MovieItemVodOneHalfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieItemVodOneHalfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout params but not attached; attachToParent set to
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.movie_item_vod_one_half, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieItemVodOneHalfBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The check order is flow_layout, iv_thumb, tv_count, tv_local, tv_tag, tv_title,
      // v_cover_bottom_gradient. The first null found decides the reported id: if tv_count and
      // tv_title are both missing, tv_count is named.
      id = R.id.flow_layout;
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      // Each assignment casts the generic result, so a view found under this id but of another
      // class throws ClassCastException rather than taking the missing-id path.
      ImageView thumbView = ViewBindings.findChildViewById(rootView, id);
      if (thumbView == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.tv_local;
      TextView localView = ViewBindings.findChildViewById(rootView, id);
      if (localView == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.v_cover_bottom_gradient;
      View coverBottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (coverBottomGradient == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a missing child is reported ahead of a root that
      // is not a ShapeLinearLayout.
      return new MovieItemVodOneHalfBinding((ShapeLinearLayout) rootView, flowLayout, thumbView,
          countView, localView, tagView, titleView, coverBottomGradient);
    }
    // id holds the value from the failed lookup; its resource name is appended to StringDecoder's
    // text for key 9305.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
