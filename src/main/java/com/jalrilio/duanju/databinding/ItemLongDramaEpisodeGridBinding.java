/*
 * Wraps the item_long_drama_episode_grid layout, whose LinearLayout root holds one TextView for
 * the episode title. inflate builds the tree and delegates to bind, which finds the title view by
 * id or throws naming it.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;

public final class ItemLongDramaEpisodeGridBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvEpisodeTitle;

  public ItemLongDramaEpisodeGridBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEpisodeTitle) {
    this.rootView = rootView;
    this.tvEpisodeTitle = tvEpisodeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLongDramaEpisodeGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent drops the root's parent layout params and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLongDramaEpisodeGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The view is added by hand below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_long_drama_episode_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLongDramaEpisodeGridBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup runs, so whenever the block is left, id is R.id.tv_episode_title.
    missingId: {
      id = R.id.tv_episode_title;
      TextView tvEpisodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemLongDramaEpisodeGridBinding((LinearLayout) rootView, tvEpisodeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
