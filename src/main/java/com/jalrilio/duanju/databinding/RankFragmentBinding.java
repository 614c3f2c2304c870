/*
 * Binds rank_fragment, whose root is itself a StatusLayout, to fields for a tab list and a
 * NestedViewPager. inflate passes the inflated root to bind. bind looks up the two child ids and
 * throws a NullPointerException naming the first one missing. The statusLayout field is the root
 * itself and needs no lookup.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.jalrilio.duanju.widget.StatusLayout;
import com.hjq.widget.layout.NestedViewPager;

public final class RankFragmentBinding implements ViewBinding {
  @NonNull
  public final StatusLayout rootView;

  @NonNull
  public final RecyclerView homeTabList;

  /**
   * Refers to the same object as rootView, not to a separate child view.
   */
  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final NestedViewPager homePager;

  public RankFragmentBinding(@NonNull StatusLayout rootView, @NonNull RecyclerView homeTabList,
      @NonNull StatusLayout statusLayout, @NonNull NestedViewPager homePager) {
    this.rootView = rootView;
    this.homeTabList = homeTabList;
    this.statusLayout = statusLayout;
    this.homePager = homePager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as StatusLayout.
   */
  @NonNull
  public StatusLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static RankFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static RankFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind receives the layout root even when a parent is given.
    View root = inflater.inflate(R.layout.rank_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a StatusLayout, or NullPointerException if
   * rv_home_tab or vp_home_pager is absent.
   */
  @NonNull
  public static RankFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.rv_home_tab;
      RecyclerView homeTabList = ViewBindings.findChildViewById(rootView, id);
      if (homeTabList == null) {
        break missingId;
      }

      // The root doubles as the status layout, so this step cannot fail and sets no id.
      StatusLayout statusLayout = (StatusLayout) rootView;

      id = R.id.vp_home_pager;
      NestedViewPager homePager = ViewBindings.findChildViewById(rootView, id);
      if (homePager == null) {
        break missingId;
      }

      return new RankFragmentBinding((StatusLayout) rootView, homeTabList, statusLayout, homePager);
    }
    // Resolves the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
