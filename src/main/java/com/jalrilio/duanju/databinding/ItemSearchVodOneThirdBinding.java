/*
 * Binds the item_search_vod_one_third layout: a LinearLayout root holding a thumbnail, a gradient
 * view and four text views. inflate builds the tree and then calls bind, which resolves each child
 * by id in turn. The first id that does not resolve aborts binding with a NullPointerException
 * naming that id. Otherwise the constructor stores the found views as final fields.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;

public final class ItemSearchVodOneThirdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvLocal;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vCoverBottomGradient;

  public ItemSearchVodOneThirdBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivThumb,
      @NonNull TextView tvCount, @NonNull TextView tvLocal, @NonNull TextView tvTag,
      @NonNull TextView tvTitle, @NonNull View vCoverBottomGradient) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.tvCount = tvCount;
    this.tvLocal = tvLocal;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.vCoverBottomGradient = vCoverBottomGradient;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchVodOneThirdBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view: null parent, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchVodOneThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens after inflation, so the
    // returned root is the item's own view and not the container.
    View root = inflater.inflate(R.layout.item_search_vod_one_third, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must supply the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchVodOneThirdBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.iv_thumb;
      // Each lookup assigns id before searching, so a break leaves the id of the view that was not
      // found.
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_local;
      TextView tvLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvLocal == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_cover_bottom_gradient;
      View vCoverBottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (vCoverBottomGradient == null) {
        break missingId;
      }

      // Runs only after all six views were found. Casting rootView fails if the layout's root is
      // not a LinearLayout.
      return new ItemSearchVodOneThirdBinding((LinearLayout) rootView, ivThumb, tvCount, tvLocal,
          tvTag, tvTitle, vCoverBottomGradient);
    }
    // getResourceName gives the package:type/entry form of the missing id, which is appended to
    // the StringDecoder.d(9305) text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.d(9305).concat(missingId));
  }
}
