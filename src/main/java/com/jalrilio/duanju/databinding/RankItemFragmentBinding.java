/*
 * Binds the SmartRefreshLayout and WrapRecyclerView of rank_item_fragment, whose root is a
 * FrameLayout, to final fields. inflate passes the inflated root to bind. bind resolves
 * rl_status_refresh and then rv_status_list, and throws a NullPointerException naming the first id
 * it cannot find.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.hjq.widget.layout.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RankItemFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout statusRefreshLayout;

  @NonNull
  public final WrapRecyclerView statusList;

  public RankItemFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull SmartRefreshLayout statusRefreshLayout, @NonNull WrapRecyclerView statusList) {
    this.rootView = rootView;
    this.statusRefreshLayout = statusRefreshLayout;
    this.statusList = statusList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as FrameLayout.
   */
  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static RankItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, as parent.addView is called.
   */
  @NonNull
  public static RankItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps layout params from parent but leaves any attachment to
    // addView, so bind gets the layout root.
    View root = inflater.inflate(R.layout.rank_item_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a FrameLayout root, or the cast fails with ClassCastException; both children are
   * required.
   */
  @NonNull
  public static RankItemFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // With the refresh layout checked first, a layout missing both views reports
    // rl_status_refresh.
    missingId: {
      id = R.id.rl_status_refresh;
      SmartRefreshLayout statusRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_status_list;
      WrapRecyclerView statusList = ViewBindings.findChildViewById(rootView, id);
      if (statusList == null) {
        break missingId;
      }

      return new RankItemFragmentBinding((FrameLayout) rootView, statusRefreshLayout, statusList);
    }
    // Converts the failing id into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
