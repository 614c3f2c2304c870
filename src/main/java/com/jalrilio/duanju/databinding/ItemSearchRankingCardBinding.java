/*
 * Wraps the item_search_ranking_card layout: a ShapeRelativeLayout root with a background image,
 * an inner RecyclerView, a right-hand ImageView and a title TextView. inflate builds the tree and
 * passes it to bind. bind finds the four children in order and throws naming the first absent id.
 * The binding holds only references.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.hjq.shape.layout.ShapeRelativeLayout;

public final class ItemSearchRankingCardBinding implements ViewBinding {
  @NonNull
  public final ShapeRelativeLayout rootView;

  @NonNull
  public final ImageView ivSearchTopBg;

  @NonNull
  public final RecyclerView rvInnerRanking;

  /**
   * This field is typed as ImageView despite its prefix, so only image calls apply to it.
   */
  @NonNull
  public final ImageView tvCardRight;

  @NonNull
  public final TextView tvCardTitle;

  public ItemSearchRankingCardBinding(@NonNull ShapeRelativeLayout rootView,
      @NonNull ImageView ivSearchTopBg, @NonNull RecyclerView rvInnerRanking,
      @NonNull ImageView tvCardRight, @NonNull TextView tvCardTitle) {
    this.rootView = rootView;
    this.ivSearchTopBg = ivSearchTopBg;
    this.rvInnerRanking = rvInnerRanking;
    this.tvCardRight = tvCardRight;
    this.tvCardTitle = tvCardTitle;
  }

  @Override
  @NonNull
  public ShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchRankingCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchRankingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the parent supplies layout params only. Attaching below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_ranking_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchRankingCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go iv_search_top_bg, rv_inner_ranking, tv_card_right, then tv_card_title, and id is
    // reassigned before each. A layout lacking rv_inner_ranking reports that id even if later ones
    // are also missing.
    missingId: {
      id = R.id.iv_search_top_bg;
      ImageView ivSearchTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchTopBg == null) {
        break missingId;
      }

      id = R.id.rv_inner_ranking;
      RecyclerView rvInnerRanking = ViewBindings.findChildViewById(rootView, id);
      if (rvInnerRanking == null) {
        break missingId;
      }

      id = R.id.tv_card_right;
      ImageView tvCardRight = ViewBindings.findChildViewById(rootView, id);
      if (tvCardRight == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is a ShapeRelativeLayout.
      return new ItemSearchRankingCardBinding((ShapeRelativeLayout) rootView, ivSearchTopBg,
          rvInnerRanking, tvCardRight, tvCardTitle);
    }
    // The message is a decoded prefix followed by the full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
