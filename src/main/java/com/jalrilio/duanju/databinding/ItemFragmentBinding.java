/*
 * Wraps the item_fragment layout, whose root is a StatusLayout holding a refresh layout and a
 * list. inflate builds the tree and passes the root to bind. bind finds the list and the refresh
 * layout by id and reuses the root as statusLayout. If either child is missing, it throws a
 * NullPointerException naming it.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.jalrilio.duanju.widget.StatusLayout;
import com.hjq.widget.layout.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ItemFragmentBinding implements ViewBinding {
  @NonNull
  public final StatusLayout rootView;

  @NonNull
  public final WrapRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * Same object as rootView when the instance comes from bind.
   */
  @NonNull
  public final StatusLayout statusLayout;

  public ItemFragmentBinding(@NonNull StatusLayout rootView,
      @NonNull WrapRecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull StatusLayout statusLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.smartRefresh = smartRefresh;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public StatusLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the StatusLayout root rather than parent, which
    // bind needs for its casts. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    // recycler_view is checked before smart_refresh, so if both are absent, only recycler_view is
    // named in the exception.
    missingId: {
      id = R.id.recycler_view;
      WrapRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      // A cast, not a lookup, so a non-StatusLayout root throws ClassCastException here.
      StatusLayout statusLayout = (StatusLayout) rootView;

      return new ItemFragmentBinding((StatusLayout) rootView, recyclerView, smartRefresh,
          statusLayout);
    }
    // The resource name of the failed id is appended to the string from
    // StringDecoder.decode(9305).
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
