/*
 * Gives typed access to the views of the theater_fragment layout, whose root is a RelativeLayout.
 * The inflate overloads inflate R.layout.theater_fragment and pass the result to bind. bind finds
 * seventeen children by id in a fixed order and then calls the constructor, or throws a
 * NullPointerException naming the first id it could not find. Every field is a view reference;
 * none is a nested binding.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.airbnb.lottie.LottieAnimationView;
import com.jalrilio.duanju.R;
import com.jalrilio.duanju.widget.StatusLayout;
import com.jalrilio.duanju.widget.UpView;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.widget.layout.NestedViewPager;

/**
 * Implements ViewBinding, so code that knows only that interface can still reach the layout's root
 * through getRoot.
 */
public final class TheaterFragmentBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts whatever view it receives to RelativeLayout, so the layout
   * root must stay that type.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flTaskEntry;

  @NonNull
  public final ImageView ivHistoryCover;

  @NonNull
  public final ImageView ivHistoryDelete;

  @NonNull
  public final AppCompatImageView ivTheaterSearchIcon;

  @NonNull
  public final LottieAnimationView lavTaskEntry;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RelativeLayout rlHistoryHistory;

  @NonNull
  public final RecyclerView rvTheaterTab;

  @NonNull
  public final ShapeRelativeLayout srlTheaterSearch;

  /**
   * Uses the id status_layout, the same name TaskFragmentBinding looks up; each lookup searches
   * only under its own root, so the two bindings never pick up each other's view.
   */
  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final ShapeTextView stvSearch;

  @NonNull
  public final ShapeTextView stvTaskEntryBadge;

  @NonNull
  public final TextView tvHistoryName;

  @NonNull
  public final TextView tvHistoryPlay;

  @NonNull
  public final TextView tvHistorySetNum;

  @NonNull
  public final UpView upview;

  @NonNull
  public final NestedViewPager vpTheaterPager;

  /**
   * Assigns the views without checks; bind is the path that ensures none is null and all come from
   * one tree.
   */
  public TheaterFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flTaskEntry, @NonNull ImageView ivHistoryCover,
      @NonNull ImageView ivHistoryDelete, @NonNull AppCompatImageView ivTheaterSearchIcon,
      @NonNull LottieAnimationView lavTaskEntry, @NonNull LinearLayout llTop,
      @NonNull RelativeLayout rlHistoryHistory, @NonNull RecyclerView rvTheaterTab,
      @NonNull ShapeRelativeLayout srlTheaterSearch, @NonNull StatusLayout statusLayout,
      @NonNull ShapeTextView stvSearch, @NonNull ShapeTextView stvTaskEntryBadge,
      @NonNull TextView tvHistoryName, @NonNull TextView tvHistoryPlay,
      @NonNull TextView tvHistorySetNum, @NonNull UpView upview,
      @NonNull NestedViewPager vpTheaterPager) {
    this.rootView = rootView;
    this.flTaskEntry = flTaskEntry;
    this.ivHistoryCover = ivHistoryCover;
    this.ivHistoryDelete = ivHistoryDelete;
    this.ivTheaterSearchIcon = ivTheaterSearchIcon;
    this.lavTaskEntry = lavTaskEntry;
    this.llTop = llTop;
    this.rlHistoryHistory = rlHistoryHistory;
    this.rvTheaterTab = rvTheaterTab;
    this.srlTheaterSearch = srlTheaterSearch;
    this.statusLayout = statusLayout;
    this.stvSearch = stvSearch;
    this.stvTaskEntryBadge = stvTaskEntryBadge;
    this.tvHistoryName = tvHistoryName;
    this.tvHistoryPlay = tvHistoryPlay;
    this.tvHistorySetNum = tvHistorySetNum;
    this.upview = upview;
    this.vpTheaterPager = vpTheaterPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Same object as getRoot, typed as RelativeLayout so callers avoid a cast.
   */
  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static TheaterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes get no container to resolve
    // against and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TheaterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, which bind needs for its
    // cast; attaching happens separately below.
    View root = inflater.inflate(R.layout.theater_fragment, parent, false);
    // Needs a non-null parent whenever attachToParent is true, otherwise addView is called on null
    // and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TheaterFragmentBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup leaves this block through break with id set to the missing view's id; for
    // example, a missing upview skips the return, and the throw reports R.id.upview.
    missingId: {
      id = R.id.fl_task_entry;
      // findChildViewById searches only below the root and returns null when nothing matches; a
      // view of a different class under this id fails the cast at this assignment.
      FrameLayout flTaskEntry = ViewBindings.findChildViewById(rootView, id);
      if (flTaskEntry == null) {
        break missingId;
      }

      id = R.id.iv_history_cover;
      ImageView ivHistoryCover = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryCover == null) {
        break missingId;
      }

      id = R.id.iv_history_delete;
      ImageView ivHistoryDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryDelete == null) {
        break missingId;
      }

      id = R.id.iv_theater_search_icon;
      AppCompatImageView ivTheaterSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTheaterSearchIcon == null) {
        break missingId;
      }

      id = R.id.lav_task_entry;
      LottieAnimationView lavTaskEntry = ViewBindings.findChildViewById(rootView, id);
      if (lavTaskEntry == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rl_history_history;
      RelativeLayout rlHistoryHistory = ViewBindings.findChildViewById(rootView, id);
      if (rlHistoryHistory == null) {
        break missingId;
      }

      id = R.id.rv_theater_tab;
      RecyclerView rvTheaterTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTheaterTab == null) {
        break missingId;
      }

      id = R.id.srl_theater_search;
      ShapeRelativeLayout srlTheaterSearch = ViewBindings.findChildViewById(rootView, id);
      if (srlTheaterSearch == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.stv_search;
      ShapeTextView stvSearch = ViewBindings.findChildViewById(rootView, id);
      if (stvSearch == null) {
        break missingId;
      }

      id = R.id.stv_task_entry_badge;
      ShapeTextView stvTaskEntryBadge = ViewBindings.findChildViewById(rootView, id);
      if (stvTaskEntryBadge == null) {
        break missingId;
      }

      id = R.id.tv_history_name;
      TextView tvHistoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryName == null) {
        break missingId;
      }

      id = R.id.tv_history_play;
      TextView tvHistoryPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryPlay == null) {
        break missingId;
      }

      id = R.id.tv_history_set_num;
      TextView tvHistorySetNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHistorySetNum == null) {
        break missingId;
      }

      id = R.id.upview;
      UpView upview = ViewBindings.findChildViewById(rootView, id);
      if (upview == null) {
        break missingId;
      }

      id = R.id.vp_theater_pager;
      NestedViewPager vpTheaterPager = ViewBindings.findChildViewById(rootView, id);
      if (vpTheaterPager == null) {
        break missingId;
      }

      // Runs only after all seventeen lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new TheaterFragmentBinding((RelativeLayout) rootView, flTaskEntry, ivHistoryCover,
          ivHistoryDelete, ivTheaterSearchIcon, lavTaskEntry, llTop, rlHistoryHistory, rvTheaterTab,
          srlTheaterSearch, statusLayout, stvSearch, stvTaskEntryBadge, tvHistoryName, tvHistoryPlay,
          tvHistorySetNum, upview, vpTheaterPager);
    }
    // Maps the id to its resource name so the failure names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the text StringDecoder.decode returns for 9305 with that name.
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
