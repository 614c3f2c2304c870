/*
 * View binding for item_suggest_record_first, whose only reference is the ConstraintLayout root.
 * bind takes no child lookups; it only rejects null and casts the view.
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

public final class ItemSuggestRecordFirstBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemSuggestRecordFirstBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestRecordFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestRecordFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root afterward if asked, so bind gets the layout root and
    // not the parent; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_suggest_record_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestRecordFirstBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message from StringDecoder.d(6808).
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.d(6808));
    }

    // The cast fails if the view is not a ConstraintLayout.
    return new ItemSuggestRecordFirstBinding((ConstraintLayout) rootView);
  }
}
