/*
 * Binds collection_fragment: a RelativeLayout root with back and control icons, a cancel text, a
 * control LinearLayout, a tab RecyclerView and a NestedViewPager. inflate creates the tree and
 * passes its root to bind. bind checks the six ids in a fixed order and either builds the binding
 * from all of them or throws a NullPointerException naming the first missing id. The constructor
 * stores its arguments without checking them.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.hjq.widget.layout.NestedViewPager;

public final class CollectionFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView controlIcon;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final RecyclerView tabRecyclerView;

  @NonNull
  public final NestedViewPager pager;

  public CollectionFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backIcon, @NonNull ImageView controlIcon, @NonNull TextView cancelText,
      @NonNull LinearLayout controlLayout, @NonNull RecyclerView tabRecyclerView,
      @NonNull NestedViewPager pager) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.controlIcon = controlIcon;
    this.cancelText = cancelText;
    this.controlLayout = controlLayout;
    this.tabRecyclerView = tabRecyclerView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static CollectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent; addView below does the attaching and needs parent
    // to be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.collection_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the missing view.
    int id;
    // A single break from any failed lookup skips the constructor and reaches the error path with
    // id pointing at that view.
    missingId: {
      // Lookups run in this order, so a tree missing both iv_collection_back and
      // vp_collection_pager reports only iv_collection_back.
      id = R.id.iv_collection_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_control;
      ImageView controlIcon = ViewBindings.findChildViewById(rootView, id);
      if (controlIcon == null) {
        break missingId;
      }

      id = R.id.iv_control_cancle;
      // This id is assigned to a TextView, so a view under it that is not a TextView throws
      // ClassCastException here.
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.ll_control;
      LinearLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.rv_collection_tab;
      RecyclerView tabRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tabRecyclerView == null) {
        break missingId;
      }

      id = R.id.vp_collection_pager;
      NestedViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new CollectionFragmentBinding((RelativeLayout) rootView, backIcon, controlIcon,
          cancelText, controlLayout, tabRecyclerView, pager);
    }
    // id is the lookup that returned null; its full resource name follows the decoded prefix in
    // the exception message.
    String missingId = StringDecoder.decode(9305).concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
