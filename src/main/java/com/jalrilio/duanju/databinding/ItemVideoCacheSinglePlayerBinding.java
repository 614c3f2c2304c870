/*
 * Gives typed access to the item_video_cache_single_player layout: a FrameLayout root plus a
 * Button, an ExpandableTextView2, four ImageViews, two LinearLayouts, a RoundedImageView and six
 * TextViews. The inflate overloads create the tree, optionally add it to a parent, and pass it to
 * bind. bind resolves each id in the order the fields are declared, and the constructor runs only
 * after the last lookup succeeds. On the first miss it throws with that view's resource name, so a
 * caller never gets a partly filled binding.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.jalrilio.duanju.ui.home.widget.ExpandableTextView2;
import com.jalrilio.duanju.ui.home.widget.RoundedImageView;

/**
 * Binding for R.layout.item_video_cache_single_player, with sixteen child views including
 * ExpandableTextView2 and RoundedImageView from this app. bind either fills every field or throws.
 */
public final class ItemVideoCacheSinglePlayerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button playButton;

  @NonNull
  public final ExpandableTextView2 expandTextView;

  @NonNull
  public final ImageView collectIcon;

  @NonNull
  public final ImageView likesIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final LinearLayout bottomInfoLayout;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView collectText;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView likesText;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView title;

  public ItemVideoCacheSinglePlayerBinding(@NonNull FrameLayout rootView,
      @NonNull Button playButton, @NonNull ExpandableTextView2 expandTextView,
      @NonNull ImageView collectIcon, @NonNull ImageView likesIcon, @NonNull ImageView moreIcon,
      @NonNull ImageView thumbnail, @NonNull LinearLayout bottomInfoLayout,
      @NonNull LinearLayout rightPanel, @NonNull RoundedImageView image,
      @NonNull TextView collectText, @NonNull TextView label, @NonNull TextView secondLabel,
      @NonNull TextView likesText, @NonNull TextView moreText, @NonNull TextView title) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.expandTextView = expandTextView;
    this.collectIcon = collectIcon;
    this.likesIcon = likesIcon;
    this.moreIcon = moreIcon;
    this.thumbnail = thumbnail;
    this.bottomInfoLayout = bottomInfoLayout;
    this.rightPanel = rightPanel;
    this.image = image;
    this.collectText = collectText;
    this.label = label;
    this.secondLabel = secondLabel;
    this.likesText = likesText;
    this.moreText = moreText;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoCacheSinglePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent. The root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCacheSinglePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params, because attach is false. The addView
    // below does the attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_video_cache_single_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCacheSinglePlayerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Fifteen lookups run in sequence, each storing its id first so that the exception after the
    // block can name it. For example, if btPlay through ivThumbnail all resolve but llBottomInfo
    // is absent, id equals R.id.llBottomInfo at the break, and that name is reported even if
    // tvTitle is also missing.
    missingId: {
      id = R.id.btPlay;
      Button playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.expandTextView;
      // The layout must declare this view as ExpandableTextView2 or a subclass. A plain TextView
      // under this id fails the assignment cast.
      ExpandableTextView2 expandTextView = ViewBindings.findChildViewById(rootView, id);
      if (expandTextView == null) {
        break missingId;
      }

      id = R.id.ivCollect;
      ImageView collectIcon = ViewBindings.findChildViewById(rootView, id);
      if (collectIcon == null) {
        break missingId;
      }

      id = R.id.ivLikes;
      ImageView likesIcon = ViewBindings.findChildViewById(rootView, id);
      if (likesIcon == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.llBottomInfo;
      LinearLayout bottomInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoLayout == null) {
        break missingId;
      }

      // rightPanel and llBottomInfo only need to be LinearLayouts or subclasses for the assignment
      // to succeed.
      id = R.id.rightPanel;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      // rivImage must be declared as this app's RoundedImageView or a subclass. A plain ImageView
      // under this id fails the assignment cast with ClassCastException.
      id = R.id.rivImage;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tvCollect;
      TextView collectText = ViewBindings.findChildViewById(rootView, id);
      if (collectText == null) {
        break missingId;
      }

      // tv_label and tv_label1 use underscores, unlike the camel-case ids around them. The
      // layout's ids must match these exact names, or the lookup returns null and bind throws.
      id = R.id.tv_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.tvLikes;
      TextView likesText = ViewBindings.findChildViewById(rootView, id);
      if (likesText == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      // tvTitle is the final lookup, so the constructor below runs only when all fifteen ids
      // resolved.
      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a FrameLayout or a subclass. Otherwise this cast throws
      // ClassCastException even though every child view was found.
      return new ItemVideoCacheSinglePlayerBinding((FrameLayout) rootView, playButton,
          expandTextView, collectIcon, likesIcon, moreIcon, thumbnail, bottomInfoLayout, rightPanel,
          image, collectText, label, secondLabel, likesText, moreText, title);
    }
    // The message is the prefix from StringDecoder.decode(9305) with the full package:id/entry
    // name of the missing view appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
