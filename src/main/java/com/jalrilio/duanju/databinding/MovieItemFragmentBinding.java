/*
 * Holds direct references to the views of the movie_item_fragment layout. That layout is a
 * StatusLayout root wrapping a SmartRefreshLayout and a WrapRecyclerView. The inflate overloads
 * build the view tree and pass its root to bind. bind resolves every required child by id and
 * either returns a filled binding or throws, naming the first child it could not find.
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

public final class MovieItemFragmentBinding implements ViewBinding {
  @NonNull
  public final StatusLayout rootView;

  @NonNull
  public final WrapRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * This is the same object as rootView: the layout root itself serves as the status view, so bind
   * takes it by cast rather than by id lookup.
   */
  @NonNull
  public final StatusLayout statusLayout;

  public MovieItemFragmentBinding(@NonNull StatusLayout rootView,
      @NonNull WrapRecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull StatusLayout statusLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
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
  public static MovieItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it. Attaching is deferred to the
    // next line, so an attachToParent value of true requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.movie_item_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieItemFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the latest lookup. When a lookup returns null, the break lands
    // below with id still naming that child. recycler_view is checked before smart_refresh.
    missingId: {
      id = R.id.recycler_view;
      WrapRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, never the root itself, so this cast throws
      // ClassCastException unless the view passed in is a StatusLayout.
      StatusLayout statusLayout = (StatusLayout) rootView;

      return new MovieItemFragmentBinding((StatusLayout) rootView, recyclerView, smartRefreshLayout,
          statusLayout);
    }
    // This is reached only through a break; the message is StringDecoder's text for key 9305
    // followed by the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
