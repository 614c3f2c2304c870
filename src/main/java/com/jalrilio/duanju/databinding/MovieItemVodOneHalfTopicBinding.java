/*
 * Binds the movie_item_vod_one_half_topic layout, a ShapeLinearLayout root with a title and four
 * numbered item slots. Each slot is made of a ShapeLinearLayout, an ImageView and a TextView. The
 * inflate overloads delegate to bind, which resolves thirteen child ids in sequence. It builds the
 * binding only when every one resolves; the first absent id ends the block and is named in the
 * thrown exception.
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

public final class MovieItemVodOneHalfTopicBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  /**
   * The numeric suffix ties fields to ids: image0N comes from ivimgNN, item0N from layoutNN and
   * text0N from tvtextNN. So image01View, item01Layout and text01View are the views looked up for
   * slot 01.
   */
  @NonNull
  public final ImageView image01View;

  @NonNull
  public final ImageView image02View;

  @NonNull
  public final ImageView image03View;

  @NonNull
  public final ImageView image04View;

  @NonNull
  public final ShapeLinearLayout item01Layout;

  @NonNull
  public final ShapeLinearLayout item02Layout;

  @NonNull
  public final ShapeLinearLayout item03Layout;

  @NonNull
  public final ShapeLinearLayout item04Layout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView text01View;

  @NonNull
  public final TextView text02View;

  @NonNull
  public final TextView text03View;

  @NonNull
  public final TextView text04View;

  public MovieItemVodOneHalfTopicBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ImageView image01View, @NonNull ImageView image02View,
      @NonNull ImageView image03View, @NonNull ImageView image04View,
      @NonNull ShapeLinearLayout item01Layout, @NonNull ShapeLinearLayout item02Layout,
      @NonNull ShapeLinearLayout item03Layout, @NonNull ShapeLinearLayout item04Layout,
      @NonNull TextView titleView, @NonNull TextView text01View, @NonNull TextView text02View,
      @NonNull TextView text03View, @NonNull TextView text04View) {
    this.rootView = rootView;
    this.image01View = image01View;
    this.image02View = image02View;
    this.image03View = image03View;
    this.image04View = image04View;
    this.item01Layout = item01Layout;
    this.item02Layout = item02Layout;
    this.item03Layout = item03Layout;
    this.item04Layout = item04Layout;
    this.titleView = titleView;
    this.text01View = text01View;
    this.text02View = text02View;
    this.text03View = text03View;
    this.text04View = text04View;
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
  public static MovieItemVodOneHalfTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieItemVodOneHalfTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true requires a non-null parent, since the add happens here by hand
    // after inflation with attachToParent false.
    View root = inflater.inflate(R.layout.movie_item_vod_one_half_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieItemVodOneHalfTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups are grouped by kind, not by slot: all four images, then the four layouts, then
      // tv_title, then the four texts. For example, if layout02 and tvtext01 are both absent,
      // layout02 is reported because layouts are checked first.
      id = R.id.ivimg01;
      ImageView image01View = ViewBindings.findChildViewById(rootView, id);
      if (image01View == null) {
        break missingId;
      }

      id = R.id.ivimg02;
      ImageView image02View = ViewBindings.findChildViewById(rootView, id);
      if (image02View == null) {
        break missingId;
      }

      id = R.id.ivimg03;
      ImageView image03View = ViewBindings.findChildViewById(rootView, id);
      if (image03View == null) {
        break missingId;
      }

      id = R.id.ivimg04;
      ImageView image04View = ViewBindings.findChildViewById(rootView, id);
      if (image04View == null) {
        break missingId;
      }

      id = R.id.layout01;
      // The result is cast to ShapeLinearLayout at this assignment, so a view with this id of
      // another class throws ClassCastException instead of reaching the missing-id message.
      ShapeLinearLayout item01Layout = ViewBindings.findChildViewById(rootView, id);
      if (item01Layout == null) {
        break missingId;
      }

      id = R.id.layout02;
      ShapeLinearLayout item02Layout = ViewBindings.findChildViewById(rootView, id);
      if (item02Layout == null) {
        break missingId;
      }

      id = R.id.layout03;
      ShapeLinearLayout item03Layout = ViewBindings.findChildViewById(rootView, id);
      if (item03Layout == null) {
        break missingId;
      }

      id = R.id.layout04;
      ShapeLinearLayout item04Layout = ViewBindings.findChildViewById(rootView, id);
      if (item04Layout == null) {
        break missingId;
      }

      // tv_title is resolved between the layout and text groups, so a missing title is reported
      // before any missing tvtextNN.
      id = R.id.tv_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvtext01;
      TextView text01View = ViewBindings.findChildViewById(rootView, id);
      if (text01View == null) {
        break missingId;
      }

      id = R.id.tvtext02;
      TextView text02View = ViewBindings.findChildViewById(rootView, id);
      if (text02View == null) {
        break missingId;
      }

      id = R.id.tvtext03;
      TextView text03View = ViewBindings.findChildViewById(rootView, id);
      if (text03View == null) {
        break missingId;
      }

      id = R.id.tvtext04;
      TextView text04View = ViewBindings.findChildViewById(rootView, id);
      if (text04View == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups succeed, so a root that is not a
      // ShapeLinearLayout fails here with ClassCastException, not with the missing-id message.
      return new MovieItemVodOneHalfTopicBinding((ShapeLinearLayout) rootView, image01View,
          image02View, image03View, image04View, item01Layout, item02Layout, item03Layout,
          item04Layout, titleView, text01View, text02View, text03View, text04View);
    }
    // This is reached only through a break while id still holds the failed lookup's value; its
    // resource name follows StringDecoder's text for key 9305.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
