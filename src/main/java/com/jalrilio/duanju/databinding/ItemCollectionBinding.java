/*
 * Wraps the view tree of the item_collection layout, whose root is a StatusLayout, and gives typed
 * access to its three selection buttons, two linear containers, relative container, switch button,
 * refresh layout and list. The inflate methods build the tree and pass its root to bind, which
 * resolves every child by id and only then runs the constructor. All fields are final and set
 * once, so an instance stays tied to one view tree. If any looked-up child is absent, bind throws
 * a NullPointerException naming that child's resource.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.jalrilio.duanju.widget.StatusLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.widget.layout.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ItemCollectionBinding implements ViewBinding {
  @NonNull
  public final StatusLayout rootView;

  @NonNull
  public final AppCompatButton apbSelectedAll;

  @NonNull
  public final AppCompatButton apbSelectedCancel;

  @NonNull
  public final AppCompatButton apbSelectedDelete;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llSelectable;

  @NonNull
  public final WrapRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlGuess;

  @NonNull
  public final ShapeButton sbSwitch;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * When the instance comes from bind, this is the same object as rootView, because bind fills it
   * by casting the root rather than by an id lookup.
   */
  @NonNull
  public final StatusLayout statusLayout;

  public ItemCollectionBinding(@NonNull StatusLayout rootView,
      @NonNull AppCompatButton apbSelectedAll, @NonNull AppCompatButton apbSelectedCancel,
      @NonNull AppCompatButton apbSelectedDelete, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llSelectable, @NonNull WrapRecyclerView recyclerView,
      @NonNull RelativeLayout rlGuess, @NonNull ShapeButton sbSwitch,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull StatusLayout statusLayout) {
    this.rootView = rootView;
    this.apbSelectedAll = apbSelectedAll;
    this.apbSelectedCancel = apbSelectedCancel;
    this.apbSelectedDelete = apbSelectedDelete;
    this.llEmpty = llEmpty;
    this.llSelectable = llSelectable;
    this.recyclerView = recyclerView;
    this.rlGuess = rlGuess;
    this.sbSwitch = sbSwitch;
    this.smartRefresh = smartRefresh;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as StatusLayout so callers need no cast.
   */
  @NonNull
  public StatusLayout getRootLayout() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container from which to build layout params for the root.
   */
  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the call returns the layout's own root, which bind casts to
    // StatusLayout; attaching is done by addView below. When attachToParent is true, parent must
    // be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id that failed. For
    // example, if apb_selected_delete is absent, id equals R.id.apb_selected_delete and the later
    // ids are never searched.
    missingId: {
      id = R.id.apb_selected_all;
      AppCompatButton apbSelectedAll = ViewBindings.findChildViewById(rootView, id);
      if (apbSelectedAll == null) {
        break missingId;
      }

      id = R.id.apb_selected_cancel;
      AppCompatButton apbSelectedCancel = ViewBindings.findChildViewById(rootView, id);
      if (apbSelectedCancel == null) {
        break missingId;
      }

      id = R.id.apb_selected_delete;
      AppCompatButton apbSelectedDelete = ViewBindings.findChildViewById(rootView, id);
      if (apbSelectedDelete == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_selectable;
      LinearLayout llSelectable = ViewBindings.findChildViewById(rootView, id);
      if (llSelectable == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      WrapRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_guess;
      RelativeLayout rlGuess = ViewBindings.findChildViewById(rootView, id);
      if (rlGuess == null) {
        break missingId;
      }

      id = R.id.sb_switch;
      ShapeButton sbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbSwitch == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      // This is a plain cast, so a root of any other type throws ClassCastException here, after
      // every lookup has passed.
      StatusLayout statusLayout = (StatusLayout) rootView;

      return new ItemCollectionBinding((StatusLayout) rootView, apbSelectedAll, apbSelectedCancel,
          apbSelectedDelete, llEmpty, llSelectable, recyclerView, rlGuess, sbSwitch, smartRefresh,
          statusLayout);
    }
    // Runs only after a break. getResourceName turns the failed id into a name of the form
    // package:id/entry, and that name is appended to the string from StringDecoder.decode(9305).
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
