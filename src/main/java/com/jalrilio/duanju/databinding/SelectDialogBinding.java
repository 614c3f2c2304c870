/*
 * Binds the select_dialog layout, whose root view is itself a RecyclerView, so rootView and
 * recycler hold the same object. bind does no child lookup, only a null check and a cast.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.StringDecoder;
import com.jalrilio.duanju.R;

public final class SelectDialogBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView recycler;

  public SelectDialogBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public RecyclerView getRootView() {
    return rootView;
  }

  @NonNull
  public static SelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDialogBinding bind(@NonNull View rootView) {
    // This is the only null check: a null root throws a NullPointerException whose message is
    // StringDecoder.decode(6808). No resource name is added, since there is no id to report.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(6808));
    }

    // A root that is not a RecyclerView fails here with a ClassCastException.
    RecyclerView recycler = (RecyclerView) rootView;

    return new SelectDialogBinding((RecyclerView) rootView, recycler);
  }
}
