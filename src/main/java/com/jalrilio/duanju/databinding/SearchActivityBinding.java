/*
 * Holds typed references to twenty child views of the search_activity layout, whose root is a
 * LinearLayout. Creation flows from inflate into bind. bind looks up every child by id and
 * constructs the binding only after all twenty lookups succeed; at the first missing id it stops
 * and throws a NullPointerException naming that id. All references are final, so callers read them
 * straight from the fields, and a fresh bind is needed for each inflated tree.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.jalrilio.duanju.widget.ClearableEditText;
import com.jalrilio.duanju.widget.SearchFlowLayout;
import com.jalrilio.duanju.widget.StatusLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.widget.layout.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SearchActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backLayout;

  /**
   * Looked up under the id bottom_layout. That id must resolve to a ScrollView, or the assignment
   * in bind throws a ClassCastException.
   */
  @NonNull
  public final ScrollView bottomScroll;

  @NonNull
  public final ImageView deleteHistoryImage;

  /**
   * Bound from rl_history, while historyLayout is bound from history_layout; the two are separate
   * views.
   */
  @NonNull
  public final RelativeLayout historyContainer;

  @NonNull
  public final SearchFlowLayout historyFlowLayout;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final RecyclerView hotRecycler;

  /**
   * Bound from tv_Hot. Resource ids are case-sensitive, so the capital letter must match the
   * layout's id exactly.
   */
  @NonNull
  public final TextView hotText;

  @NonNull
  public final RelativeLayout refreshHotLayout;

  @NonNull
  public final RecyclerView rankingRecycler;

  /**
   * This is the only list field typed as WrapRecyclerView. hotRecycler, rankingRecycler and
   * suggestRecycler are plain RecyclerView, bound from rv_hot, rv_ranking and rv_suggest.
   */
  @NonNull
  public final WrapRecyclerView recyclerView;

  @NonNull
  public final LinearLayout resultLayout;

  /**
   * Bound from srl_request_movie. theaterSearchLayout has the same type and comes from
   * srl_theater_search.
   */
  @NonNull
  public final ShapeLinearLayout requestMovieLayout;

  @NonNull
  public final ClearableEditText searchInput;

  @NonNull
  public final ShapeTextView searchText;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final RelativeLayout suggestLayout;

  @NonNull
  public final RecyclerView suggestRecycler;

  @NonNull
  public final ShapeLinearLayout theaterSearchLayout;

  /**
   * Parameters after rootView follow bind's lookup order, which is alphabetical by id, not the
   * field order below. Several share a type: three RecyclerView, four RelativeLayout, two
   * ShapeLinearLayout and two LinearLayout besides the root. Swapping two of these at a call site
   * still compiles but silently binds a field to the wrong view.
   */
  public SearchActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView bottomScroll, @NonNull ClearableEditText searchInput,
      @NonNull LinearLayout historyLayout, @NonNull ImageView deleteHistoryImage,
      @NonNull WrapRecyclerView recyclerView, @NonNull LinearLayout resultLayout,
      @NonNull RelativeLayout backLayout, @NonNull RelativeLayout historyContainer,
      @NonNull RelativeLayout refreshHotLayout, @NonNull RecyclerView hotRecycler,
      @NonNull RecyclerView rankingRecycler, @NonNull RecyclerView suggestRecycler,
      @NonNull SearchFlowLayout historyFlowLayout, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull ShapeLinearLayout requestMovieLayout, @NonNull ShapeLinearLayout theaterSearchLayout,
      @NonNull StatusLayout statusLayout, @NonNull RelativeLayout suggestLayout,
      @NonNull TextView hotText, @NonNull ShapeTextView searchText) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.bottomScroll = bottomScroll;
    this.deleteHistoryImage = deleteHistoryImage;
    this.historyContainer = historyContainer;
    this.historyFlowLayout = historyFlowLayout;
    this.historyLayout = historyLayout;
    this.hotRecycler = hotRecycler;
    this.hotText = hotText;
    this.refreshHotLayout = refreshHotLayout;
    this.rankingRecycler = rankingRecycler;
    this.recyclerView = recyclerView;
    this.resultLayout = resultLayout;
    this.requestMovieLayout = requestMovieLayout;
    this.searchInput = searchInput;
    this.searchText = searchText;
    this.smartRefresh = smartRefresh;
    this.statusLayout = statusLayout;
    this.suggestLayout = suggestLayout;
    this.suggestRecycler = suggestRecycler;
    this.theaterSearchLayout = theaterSearchLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as LinearLayout.
   */
  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes layout params from parent but does not attach the view. addView runs only
    // when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchActivityBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in alphabetical order of id, so when several views are absent the earliest
    // id is the one reported. For example, if both rv_hot and tv_search are missing, the block
    // breaks at rv_hot and tv_search is never checked.
    missingId: {
      id = R.id.bottom_layout;
      ScrollView bottomScroll = ViewBindings.findChildViewById(rootView, id);
      if (bottomScroll == null) {
        break missingId;
      }

      id = R.id.et_search;
      ClearableEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.history_layout;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.iv_delete_history;
      ImageView deleteHistoryImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteHistoryImage == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      WrapRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.result_layout;
      LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.rl_history;
      RelativeLayout historyContainer = ViewBindings.findChildViewById(rootView, id);
      if (historyContainer == null) {
        break missingId;
      }

      id = R.id.rl_refreshhot;
      RelativeLayout refreshHotLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshHotLayout == null) {
        break missingId;
      }

      id = R.id.rv_hot;
      RecyclerView hotRecycler = ViewBindings.findChildViewById(rootView, id);
      if (hotRecycler == null) {
        break missingId;
      }

      id = R.id.rv_ranking;
      RecyclerView rankingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rankingRecycler == null) {
        break missingId;
      }

      id = R.id.rv_suggest;
      RecyclerView suggestRecycler = ViewBindings.findChildViewById(rootView, id);
      if (suggestRecycler == null) {
        break missingId;
      }

      id = R.id.search_history_flow_layout;
      SearchFlowLayout historyFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyFlowLayout == null) {
        break missingId;
      }

      // The refresh container is looked up like any other descendant. findChildViewById searches
      // the whole subtree under rootView, so nesting depth in the layout does not matter.
      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.srl_request_movie;
      ShapeLinearLayout requestMovieLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestMovieLayout == null) {
        break missingId;
      }

      id = R.id.srl_theater_search;
      ShapeLinearLayout theaterSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (theaterSearchLayout == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.suggest_layout;
      RelativeLayout suggestLayout = ViewBindings.findChildViewById(rootView, id);
      if (suggestLayout == null) {
        break missingId;
      }

      id = R.id.tv_Hot;
      TextView hotText = ViewBindings.findChildViewById(rootView, id);
      if (hotText == null) {
        break missingId;
      }

      id = R.id.tv_search;
      ShapeTextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeeded. The cast requires the root itself to be a
      // LinearLayout, a condition no lookup above checks.
      return new SearchActivityBinding((LinearLayout) rootView, bottomScroll, searchInput,
          historyLayout, deleteHistoryImage, recyclerView, resultLayout, backLayout,
          historyContainer, refreshHotLayout, hotRecycler, rankingRecycler, suggestRecycler,
          historyFlowLayout, smartRefresh, requestMovieLayout, theaterSearchLayout, statusLayout,
          suggestLayout, hotText, searchText);
    }
    // id still holds the failing lookup's id. getResourceName gives its full resource name, which
    // is appended to StringDecoder.decode(9305) to form the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
