/*
 * Holds typed references to the sixteen child views of the item_video_single_player layout and to
 * its FrameLayout root, so callers can reach them without repeated id lookups. Both inflate
 * overloads end in bind, which resolves every child by id against the inflated tree and builds the
 * holder in one constructor call. If an expected child is absent, bind stops at the first one in
 * its lookup order and throws instead of returning a partly filled holder. All fields are final
 * and set once in the constructor.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.jalrilio.duanju.ui.home.widget.ExpandableTextView2;
import com.jalrilio.duanju.ui.home.widget.RoundedImageView;

public final class ItemVideoSinglePlayerBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it is given to FrameLayout, so the layout's top
   * element has to be one.
   */
  public final FrameLayout rootView;

  public final Button btPlay;

  public final ExpandableTextView2 expandTextView;

  public final ImageView ivCollect;

  public final ImageView ivLikes;

  public final ImageView ivMore;

  public final ImageView ivThumbnail;

  public final LinearLayout llBottomInfo;

  public final FrameLayout playerContainer;

  public final LinearLayout rightPanel;

  public final RoundedImageView rivImage;

  public final TextView tvCollect;

  public final TextView tvLabel;

  public final TextView tvLabel1;

  public final TextView tvLikes;

  public final TextView tvMore;

  public final TextView tvTitle;

  /**
   * Arguments are stored as given, with no null checks; bind calls this only after every lookup
   * has succeeded.
   */
  public ItemVideoSinglePlayerBinding(FrameLayout rootView, Button btPlay,
      ExpandableTextView2 expandTextView, ImageView ivCollect, ImageView ivLikes, ImageView ivMore,
      ImageView ivThumbnail, LinearLayout llBottomInfo, FrameLayout playerContainer,
      LinearLayout rightPanel, RoundedImageView rivImage, TextView tvCollect, TextView tvLabel,
      TextView tvLabel1, TextView tvLikes, TextView tvMore, TextView tvTitle) {
    this.rootView = rootView;
    this.btPlay = btPlay;
    this.expandTextView = expandTextView;
    this.ivCollect = ivCollect;
    this.ivLikes = ivLikes;
    this.ivMore = ivMore;
    this.ivThumbnail = ivThumbnail;
    this.llBottomInfo = llBottomInfo;
    this.playerContainer = playerContainer;
    this.rightPanel = rightPanel;
    this.rivImage = rivImage;
    this.tvCollect = tvCollect;
    this.tvLabel = tvLabel;
    this.tvLabel1 = tvLabel1;
    this.tvLikes = tvLikes;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as FrameLayout so callers need no cast.
   */
  public FrameLayout getRootLayout() {
    return rootView;
  }

  public static ItemVideoSinglePlayerBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  public static ItemVideoSinglePlayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // while the add is done separately below; when attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.item_video_single_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the root may already
    // sit in parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout; children are searched beneath it.
   */
  public static ItemVideoSinglePlayerBinding bind(View rootView) {
    // Each child is looked up by id; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path after it; reaching
    // the return means every view was found.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id whose view
      // was missing.
      id = R.id.btPlay;
      Button btPlay = ViewBindings.findChildViewById(rootView, id);
      if (btPlay == null) {
        break missingId;
      }

      id = R.id.expandTextView;
      ExpandableTextView2 expandTextView = ViewBindings.findChildViewById(rootView, id);
      if (expandTextView == null) {
        break missingId;
      }

      id = R.id.ivCollect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ivLikes;
      ImageView ivLikes = ViewBindings.findChildViewById(rootView, id);
      if (ivLikes == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.llBottomInfo;
      LinearLayout llBottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBottomInfo == null) {
        break missingId;
      }

      id = R.id.playerContainer;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.rightPanel;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.rivImage;
      RoundedImageView rivImage = ViewBindings.findChildViewById(rootView, id);
      if (rivImage == null) {
        break missingId;
      }

      id = R.id.tvCollect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      // These two ids are snake_case while the others here are camelCase; the XML must keep these
      // exact names for the lookups to match.
      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tvLikes;
      TextView tvLikes = ViewBindings.findChildViewById(rootView, id);
      if (tvLikes == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new ItemVideoSinglePlayerBinding((FrameLayout) rootView, btPlay, expandTextView,
          ivCollect, ivLikes, ivMore, ivThumbnail, llBottomInfo, playerContainer, rightPanel, rivImage,
          tvCollect, tvLabel, tvLabel1, tvLikes, tvMore, tvTitle);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry, so a
    // missing tv_label1 gives a name ending in id/tv_label1.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to the text from StringDecoder.decode(9305) and thrown, so
    // callers never receive a binding with a null field.
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
