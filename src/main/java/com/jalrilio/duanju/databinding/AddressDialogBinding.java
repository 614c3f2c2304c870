/*
 * Binds address_dialog: a ShapeLinearLayout root with a close icon, a RecyclerView of tabs, a
 * title text and a ViewPager2. inflate builds the tree and passes its root to bind. bind looks up
 * the four children in order and either returns a binding holding all of them or throws a
 * NullPointerException naming the first missing id. Fields are final and set once by the
 * constructor, which does no checks of its own.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class AddressDialogBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final RecyclerView tabRecyclerView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ViewPager2 pager;

  public AddressDialogBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull AppCompatImageView closeIcon, @NonNull RecyclerView tabRecyclerView,
      @NonNull AppCompatTextView titleText, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.tabRecyclerView = tabRecyclerView;
    this.titleText = titleText;
    this.pager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ShapeLinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static AddressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; attaching is left to addView below,
    // which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.address_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the missing view.
    int id;
    // Any null lookup breaks out of this block, skipping the constructor and landing on the error
    // path with id still set.
    missingId: {
      // Checked in this order: if the close icon exists but rv_address_tab does not, id holds
      // rv_address_tab at the break, so the error names that view.
      id = R.id.iv_address_close;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.rv_address_tab;
      RecyclerView tabRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tabRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_address_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vp_address_pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root must be a ShapeLinearLayout or the cast throws ClassCastException.
      return new AddressDialogBinding((ShapeLinearLayout) rootView, closeIcon, tabRecyclerView,
          titleText, pager);
    }
    // Builds the message from the decoded prefix plus the full resource name of the id that
    // failed.
    String missingId = StringDecoder.decode(9305).concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
