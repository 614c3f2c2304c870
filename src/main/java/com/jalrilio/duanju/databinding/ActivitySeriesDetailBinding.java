/*
 * Binds the activity_series_detail layout: its root ConstraintLayout, three selection buttons, the
 * LinearLayout holding them, a RecyclerView and a TitleBar. inflate creates the tree and hands its
 * root to bind. bind looks up the six children in a fixed order and either builds the binding from
 * all of them or stops at the first one that is missing. The constructor only stores its
 * arguments, so a binding built directly with null views is not caught here.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.hjq.bar.TitleBar;

public final class ActivitySeriesDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton selectAllButton;

  @NonNull
  public final AppCompatButton selectCancelButton;

  @NonNull
  public final AppCompatButton selectDeleteButton;

  @NonNull
  public final LinearLayout selectableLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  public ActivitySeriesDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton selectAllButton, @NonNull AppCompatButton selectCancelButton,
      @NonNull AppCompatButton selectDeleteButton, @NonNull LinearLayout selectableLayout,
      @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.selectAllButton = selectAllButton;
    this.selectCancelButton = selectCancelButton;
    this.selectDeleteButton = selectDeleteButton;
    this.selectableLayout = selectableLayout;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ActivitySeriesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeriesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the root's layout params here; attaching is done by addView
    // below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_series_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeriesDetailBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the missing view.
    int id;
    // The labeled block lets each failed lookup leave with a single break, skipping the
    // constructor and falling through to the shared error path.
    missingId: {
      // Lookups run in this order, so if apb_selected_all and title_bar were both missing, the
      // error would name only apb_selected_all.
      id = R.id.apb_selected_all;
      AppCompatButton selectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAllButton == null) {
        break missingId;
      }

      id = R.id.apb_selected_cancel;
      AppCompatButton selectCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (selectCancelButton == null) {
        break missingId;
      }

      id = R.id.apb_selected_delete;
      AppCompatButton selectDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (selectDeleteButton == null) {
        break missingId;
      }

      id = R.id.ll_selectable;
      LinearLayout selectableLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectableLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivitySeriesDetailBinding((ConstraintLayout) rootView, selectAllButton,
          selectCancelButton, selectDeleteButton, selectableLayout, recyclerView, titleBar);
    }
    // id still holds the id whose lookup returned null, so the message names the first missing
    // view.
    String missingId = StringDecoder.decode(9305).concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
