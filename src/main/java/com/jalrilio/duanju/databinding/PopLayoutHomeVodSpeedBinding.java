/*
 * Binds the close icon, the speed image and the list of the pop_layout_home_vod_speed layout to
 * final fields. inflate builds the layout and passes its root to bind, which resolves the three
 * ids in order. bind throws a NullPointerException naming the first id it cannot find. The root
 * must be a LinearLayout, since bind casts it.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;

public final class PopLayoutHomeVodSpeedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView speedViewImage;

  @NonNull
  public final RecyclerView speedList;

  public PopLayoutHomeVodSpeedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeImage, @NonNull ImageView speedViewImage,
      @NonNull RecyclerView speedList) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.speedViewImage = speedViewImage;
    this.speedList = speedList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as LinearLayout.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static PopLayoutHomeVodSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent fails at parent.addView.
   */
  @NonNull
  public static PopLayoutHomeVodSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and any attachment happens through addView, so bind gets the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.pop_layout_home_vod_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All three children are required, since this layout has no optional view; a root that is not a
   * LinearLayout causes a ClassCastException.
   */
  @NonNull
  public static PopLayoutHomeVodSpeedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_speed_view;
      ImageView speedViewImage = ViewBindings.findChildViewById(rootView, id);
      if (speedViewImage == null) {
        break missingId;
      }

      // Id names are case-sensitive, so rcv_List must match the layout exactly or this lookup
      // returns null.
      id = R.id.rcv_List;
      RecyclerView speedList = ViewBindings.findChildViewById(rootView, id);
      if (speedList == null) {
        break missingId;
      }

      return new PopLayoutHomeVodSpeedBinding((LinearLayout) rootView, closeImage, speedViewImage,
          speedList);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
