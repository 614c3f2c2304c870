/*
 * Binds the movie_item_vod_one_third card, a LinearLayout root holding a thumbnail, a gradient
 * overlay, a FlowOneLineLayout, a ShapeTextView and four TextViews. The inflate overloads produce
 * the root and call bind, which resolves eight child ids in a fixed order and casts the root last.
 * Compared with MovieItemVodOneHalfBinding, it adds tv_tags_topic, types flow_layout as
 * FlowOneLineLayout and expects a plain LinearLayout root. Any absent id stops the lookups and is
 * named in a NullPointerException.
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

public final class MovieItemVodOneThirdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FlowOneLineLayout flowLayout;

  @NonNull
  public final ImageView thumbView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView localView;

  @NonNull
  public final TextView tagView;

  /**
   * This field is typed ShapeTextView, so bind casts the view found under tv_tags_topic to that
   * class and throws ClassCastException if it is a plain TextView.
   */
  @NonNull
  public final ShapeTextView topicTagView;

  @NonNull
  public final TextView titleView;

  /**
   * The declared type is View, so any view class with the v_cover_bottom_gradient id is accepted.
   */
  @NonNull
  public final View coverBottomGradient;

  public MovieItemVodOneThirdBinding(@NonNull LinearLayout rootView,
      @NonNull FlowOneLineLayout flowLayout, @NonNull ImageView thumbView,
      @NonNull TextView countView, @NonNull TextView localView, @NonNull TextView tagView,
      @NonNull ShapeTextView topicTagView, @NonNull TextView titleView,
      @NonNull View coverBottomGradient) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.thumbView = thumbView;
    this.countView = countView;
    this.localView = localView;
    this.tagView = tagView;
    this.topicTagView = topicTagView;
    this.titleView = titleView;
    this.coverBottomGradient = coverBottomGradient;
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
  public static MovieItemVodOneThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieItemVodOneThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; when attachToParent is true, the next
    // lines add the root themselves and need parent to be non-null.
    View root = inflater.inflate(R.layout.movie_item_vod_one_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieItemVodOneThirdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is flow_layout, iv_thumb, tv_count, tv_local, tv_tag, tv_tags_topic, tv_title,
      // v_cover_bottom_gradient. If only tv_tags_topic and v_cover_bottom_gradient are missing,
      // tv_tags_topic is named because it comes first.
      id = R.id.flow_layout;
      // The generic result is cast to FlowOneLineLayout here; a view under flow_layout of another
      // class throws ClassCastException before any later id is checked.
      FlowOneLineLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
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

      id = R.id.tv_tags_topic;
      ShapeTextView topicTagView = ViewBindings.findChildViewById(rootView, id);
      if (topicTagView == null) {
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

      // The root is cast after every lookup succeeds, so a root that is not a LinearLayout
      // surfaces only once all eight children are present.
      return new MovieItemVodOneThirdBinding((LinearLayout) rootView, flowLayout, thumbView,
          countView, localView, tagView, topicTagView, titleView, coverBottomGradient);
    }
    // id still names the lookup that returned null; its resource name is appended to
    // StringDecoder's text for key 9305.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
