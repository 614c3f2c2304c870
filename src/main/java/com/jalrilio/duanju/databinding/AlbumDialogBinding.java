/*
 * Binds album_dialog, whose whole layout is a single ShapeRecyclerView. bind therefore does no id
 * lookup: it rejects a null root, casts it, and both fields refer to that same view.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.hjq.shape.layout.ShapeRecyclerView;

public final class AlbumDialogBinding implements ViewBinding {
  @NonNull
  public final ShapeRecyclerView rootView;

  @NonNull
  public final ShapeRecyclerView recyclerView;

  public AlbumDialogBinding(@NonNull ShapeRecyclerView rootView,
      @NonNull ShapeRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ShapeRecyclerView getRootView() {
    return rootView;
  }

  @NonNull
  public static AlbumDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.album_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumDialogBinding bind(@NonNull View rootView) {
    // Checked despite @NonNull, so null fails here rather than yielding a binding with null
    // fields.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(6808));
    }

    // Throws ClassCastException if the root is not a ShapeRecyclerView; the same object then fills
    // both fields.
    ShapeRecyclerView recyclerView = (ShapeRecyclerView) rootView;

    return new AlbumDialogBinding((ShapeRecyclerView) rootView, recyclerView);
  }
}
