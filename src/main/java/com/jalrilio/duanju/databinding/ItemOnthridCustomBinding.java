/*
 * Wraps the item_onthrid_custom layout: a LinearLayout root with a title, a WrapRecyclerView, a
 * LinearLayout under layout_isshow and two ShapeRelativeLayout children under srl_change and
 * srl_more. bind treats the root itself as rootLayout and looks up the five children in a fixed
 * order. It throws with the resource name of the first one absent. The result only holds
 * references to views owned by the inflated tree.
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

public final class ItemOnthridCustomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutIsshow;

  @NonNull
  public final WrapRecyclerView recyclerView;

  @NonNull
  public final ShapeRelativeLayout srlChange;

  @NonNull
  public final ShapeRelativeLayout srlMore;

  @NonNull
  public final TextView tvTitle;

  /**
   * This field is set from the root view itself in bind, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * The parameter order differs from the field order: rootLayout comes second here, so positional
   * callers must pass it right after the root.
   */
  public ItemOnthridCustomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull LinearLayout layoutIsshow,
      @NonNull WrapRecyclerView recyclerView, @NonNull ShapeRelativeLayout srlChange,
      @NonNull ShapeRelativeLayout srlMore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutIsshow = layoutIsshow;
    this.recyclerView = recyclerView;
    this.srlChange = srlChange;
    this.srlMore = srlMore;
    this.tvTitle = tvTitle;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnthridCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnthridCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached. The addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_onthrid_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnthridCustomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs first, so a root that is not a LinearLayout throws ClassCastException
      // before any id check.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // The lookup order is layout_isshow, recycler_view, srl_change, srl_more, then tv_title. For
      // example, if only srl_more is missing, id is R.id.srl_more when the block is left.
      id = R.id.layout_isshow;
      LinearLayout layoutIsshow = ViewBindings.findChildViewById(rootView, id);
      if (layoutIsshow == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      WrapRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srl_change;
      ShapeRelativeLayout srlChange = ViewBindings.findChildViewById(rootView, id);
      if (srlChange == null) {
        break missingId;
      }

      id = R.id.srl_more;
      ShapeRelativeLayout srlMore = ViewBindings.findChildViewById(rootView, id);
      if (srlMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemOnthridCustomBinding((LinearLayout) rootView, rootLayout, layoutIsshow,
          recyclerView, srlChange, srlMore, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
