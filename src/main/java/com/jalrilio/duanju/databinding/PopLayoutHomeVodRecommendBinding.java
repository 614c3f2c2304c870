/*
 * Binds the seven named children of the pop_layout_home_vod_recommend layout into final fields;
 * these include a ViewPager2, and the layout's root is a FrameLayout. Either inflate overload ends
 * in bind. bind walks the ids in a fixed order and throws at the first one it cannot find, so any
 * binding it returns has every field set.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.StringDecoder;
import com.jalrilio.duanju.R;

public final class PopLayoutHomeVodRecommendBinding implements ViewBinding {
  
  @NonNull
  public final FrameLayout rootLayout;
  
  @NonNull
  public final TextView leaveButton;
  
  /**
   * Bound from btPlay, which this code reads as a LinearLayout; if the layout declares another
   * class under that id, the assignment in bind fails.
   */
  @NonNull
  public final LinearLayout playLayout;
  
  @NonNull
  public final RelativeLayout contentLayout;
  
  @NonNull
  public final LinearLayout labelLayout;
  
  @NonNull
  public final TextView secondaryText;
  
  @NonNull
  public final TextView titleText;
  
  @NonNull
  public final ViewPager2 pager;
  
  /**
   * Keeps the given views without validation; only bind checks them for null.
   */
  public PopLayoutHomeVodRecommendBinding(@NonNull FrameLayout rootView,
      @NonNull TextView leaveButton, @NonNull LinearLayout playLayout,
      @NonNull RelativeLayout contentLayout, @NonNull LinearLayout labelLayout,
      @NonNull TextView secondaryText, @NonNull TextView titleText, @NonNull ViewPager2 pager) {
    this.rootLayout = rootView;
    this.leaveButton = leaveButton;
    this.playLayout = playLayout;
    this.contentLayout = contentLayout;
    this.labelLayout = labelLayout;
    this.secondaryText = secondaryText;
    this.titleText = titleText;
    this.pager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static PopLayoutHomeVodRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutHomeVodRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get layout params; the returned view is the layout's own
    // root, not the parent.
    View root = inflater.inflate(R.layout.pop_layout_home_vod_recommend, parent, false);
    // When the flag is true, parent is dereferenced, so a parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLayoutHomeVodRecommendBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Breaking out skips construction and leads to the throw, with id naming the absent view.
    missingId: {
      id = R.id.btLeave;
      TextView leaveButton = ViewBindings.findChildViewById(rootView, id);
      if (leaveButton == null) {
        break missingId;
      }

      id = R.id.btPlay;
      LinearLayout playLayout = ViewBindings.findChildViewById(rootView, id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.ll_content;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ll_label;
      LinearLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      // tv1 is bound into secondaryText; if tv1 is missing, the error names tv1.
      id = R.id.tv1;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // viewPager2 is checked last, so it is reported only when every earlier child exists.
      id = R.id.viewPager2;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root.
      return new PopLayoutHomeVodRecommendBinding((FrameLayout) rootView, leaveButton, playLayout,
          contentLayout, labelLayout, secondaryText, titleText, pager);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The decoded text for 9305 is put in front of the name before throwing.
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
