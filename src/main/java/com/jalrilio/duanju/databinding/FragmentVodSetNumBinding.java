/*
 * Typed holder for the set-number fragment layout, whose only bound view is its ConstraintLayout
 * root; binding needs no child lookups, so bind can fail only on a null or wrongly typed root.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.StringDecoder;
import com.jalrilio.duanju.R;

public final class FragmentVodSetNumBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentVodSetNumBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVodSetNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVodSetNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vod_set_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVodSetNumBinding bind(@NonNull View rootView) {
    // A null root is rejected up front with a NullPointerException carrying a StringDecoder
    // message, rather than passing the null on.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(6808));
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new FragmentVodSetNumBinding((ConstraintLayout) rootView);
  }
}
