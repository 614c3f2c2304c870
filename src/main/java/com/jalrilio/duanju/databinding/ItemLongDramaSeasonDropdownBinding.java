/*
 * Wraps the item_long_drama_season_dropdown layout, whose root is itself a TextView with no
 * children to look up. bind casts that root and stores it twice, so rootView and seasonText are
 * the same object.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.StringDecoder;
import com.jalrilio.duanju.R;

public final class ItemLongDramaSeasonDropdownBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView seasonText;

  public ItemLongDramaSeasonDropdownBinding(@NonNull TextView rootView,
      @NonNull TextView seasonText) {
    this.rootView = rootView;
    this.seasonText = seasonText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLongDramaSeasonDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLongDramaSeasonDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached by hand only when requested. A null parent then
    // fails at addView.
    View root = inflater.inflate(R.layout.item_long_drama_season_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLongDramaSeasonDropdownBinding bind(@NonNull View rootView) {
    // A null root is rejected here despite the annotation, throwing with a decoded message instead
    // of failing at the cast.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(6808));
    }

    // This cast throws ClassCastException if the inflated root is not a TextView.
    TextView seasonText = (TextView) rootView;

    return new ItemLongDramaSeasonDropdownBinding((TextView) rootView, seasonText);
  }
}
