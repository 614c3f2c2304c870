/*
 * Binds the movie_item_onthrid_custom layout. Its LinearLayout root holds a title, a
 * WrapRecyclerView, two ShapeRelativeLayout controls and an inner LinearLayout. The inflate
 * overloads delegate to bind, which checks five child ids in a fixed order. It returns a binding
 * only when all five are found; otherwise it throws with the name of the first one that is absent.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.widget.layout.WrapRecyclerView;

public final class MovieItemOnthridCustomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is the root view again under a second name, so writes through either field affect the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final LinearLayout layoutIsShow;

  @NonNull
  public final WrapRecyclerView recyclerView;

  @NonNull
  public final ShapeRelativeLayout changeLayout;

  @NonNull
  public final ShapeRelativeLayout moreLayout;

  @NonNull
  public final TextView titleView;

  public MovieItemOnthridCustomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull LinearLayout layoutIsShow,
      @NonNull WrapRecyclerView recyclerView, @NonNull ShapeRelativeLayout changeLayout,
      @NonNull ShapeRelativeLayout moreLayout, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.layoutIsShow = layoutIsShow;
    this.recyclerView = recyclerView;
    this.changeLayout = changeLayout;
    this.moreLayout = moreLayout;
    this.titleView = titleView;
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
  public static MovieItemOnthridCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieItemOnthridCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred, so attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.movie_item_onthrid_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieItemOnthridCustomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any id check, so a root of the wrong type throws ClassCastException
      // even if a child is also missing.
      LinearLayout containerLayout = (LinearLayout) rootView;

      // The lookup order fixes which id gets reported: layout_isshow, recycler_view, srl_change,
      // srl_more, then tv_title. For example, if both srl_more and tv_title are absent, the
      // message names srl_more.
      id = R.id.layout_isshow;
      LinearLayout layoutIsShow = ViewBindings.findChildViewById(rootView, id);
      if (layoutIsShow == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      WrapRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srl_change;
      // The generic result is cast at this assignment, so a view with this id that is not a
      // ShapeRelativeLayout throws ClassCastException instead of breaking out of the block.
      ShapeRelativeLayout changeLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeLayout == null) {
        break missingId;
      }

      id = R.id.srl_more;
      ShapeRelativeLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new MovieItemOnthridCustomBinding((LinearLayout) rootView, containerLayout,
          layoutIsShow, recyclerView, changeLayout, moreLayout, titleView);
    }
    // id still holds the value from the failed lookup, which gives the resource name appended to
    // StringDecoder's text for key 9305.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
