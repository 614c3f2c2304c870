/*
 * Binds the home screen layout, a RelativeLayout root holding the vpHomePager pager, the
 * rvHomeNavigation list, the rlSpeed container, a TaskGuideAnimView, and a long-drama guide made
 * of a frame, a Lottie click animation and title and description texts. Inflation creates the tree
 * unattached, optionally adds it to the parent, then hands it to bind. bind resolves nine children
 * by id in a fixed sequence; the first absent one aborts binding with an exception carrying its
 * resource name, and only a complete set yields an instance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.airbnb.lottie.LottieAnimationView;
import com.jalrilio.duanju.R;
import com.jalrilio.duanju.widget.TaskGuideAnimView;
import com.hjq.widget.layout.NoScrollViewPager;

public final class HomeActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flLongDramaGuide;

  @NonNull
  public final TaskGuideAnimView ivTaskGuideAnim;

  @NonNull
  public final LottieAnimationView lavLongDramaGuideClick;

  @NonNull
  public final LinearLayout llLongDramaGuideText;

  @NonNull
  public final RelativeLayout rlSpeed;

  @NonNull
  public final RecyclerView rvHomeNavigation;

  @NonNull
  public final TextView tvLongDramaGuideDesc;

  @NonNull
  public final TextView tvLongDramaGuideTitle;

  @NonNull
  public final NoScrollViewPager vpHomePager;

  /**
   * Takes views already resolved by bind and does no checking of its own, so a direct caller must
   * pass the matching children of the given root.
   */
  public HomeActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flLongDramaGuide, @NonNull TaskGuideAnimView ivTaskGuideAnim,
      @NonNull LottieAnimationView lavLongDramaGuideClick,
      @NonNull LinearLayout llLongDramaGuideText, @NonNull RelativeLayout rlSpeed,
      @NonNull RecyclerView rvHomeNavigation, @NonNull TextView tvLongDramaGuideDesc,
      @NonNull TextView tvLongDramaGuideTitle, @NonNull NoScrollViewPager vpHomePager) {
    this.rootView = rootView;
    this.flLongDramaGuide = flLongDramaGuide;
    this.ivTaskGuideAnim = ivTaskGuideAnim;
    this.lavLongDramaGuideClick = lavLongDramaGuideClick;
    this.llLongDramaGuideText = llLongDramaGuideText;
    this.rlSpeed = rlSpeed;
    this.rvHomeNavigation = rvHomeNavigation;
    this.tvLongDramaGuideDesc = tvLongDramaGuideDesc;
    this.tvLongDramaGuideTitle = tvLongDramaGuideTitle;
    this.vpHomePager = vpHomePager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent only supplies layout params; attaching happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing child can be reported by name.
    int id;
    // Nine lookups run in the same order as the fields, and a null result breaks out with id still
    // holding that child's id; for example, a layout lacking rlSpeed passes the four guide-related
    // checks, breaks at the fifth, and never looks up rv_home_navigation or later ids.
    missingId: {
      id = R.id.fl_long_drama_guide;
      FrameLayout flLongDramaGuide = ViewBindings.findChildViewById(rootView, id);
      if (flLongDramaGuide == null) {
        break missingId;
      }

      id = R.id.iv_task_guide_anim;
      TaskGuideAnimView ivTaskGuideAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskGuideAnim == null) {
        break missingId;
      }

      id = R.id.lav_long_drama_guide_click;
      LottieAnimationView lavLongDramaGuideClick = ViewBindings.findChildViewById(rootView, id);
      if (lavLongDramaGuideClick == null) {
        break missingId;
      }

      id = R.id.ll_long_drama_guide_text;
      LinearLayout llLongDramaGuideText = ViewBindings.findChildViewById(rootView, id);
      if (llLongDramaGuideText == null) {
        break missingId;
      }

      // This id is written rlSpeed rather than in the snake case of its neighbours, and the
      // reference must match the layout's id exactly as written.
      id = R.id.rlSpeed;
      RelativeLayout rlSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rlSpeed == null) {
        break missingId;
      }

      id = R.id.rv_home_navigation;
      RecyclerView rvHomeNavigation = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeNavigation == null) {
        break missingId;
      }

      id = R.id.tv_long_drama_guide_desc;
      TextView tvLongDramaGuideDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLongDramaGuideDesc == null) {
        break missingId;
      }

      id = R.id.tv_long_drama_guide_title;
      TextView tvLongDramaGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLongDramaGuideTitle == null) {
        break missingId;
      }

      id = R.id.vp_home_pager;
      NoScrollViewPager vpHomePager = ViewBindings.findChildViewById(rootView, id);
      if (vpHomePager == null) {
        break missingId;
      }

      // Reached only after all nine views were found; the root must be a RelativeLayout or the
      // cast throws ClassCastException.
      return new HomeActivityBinding((RelativeLayout) rootView, flLongDramaGuide, ivTaskGuideAnim,
          lavLongDramaGuideClick, llLongDramaGuideText, rlSpeed, rvHomeNavigation,
          tvLongDramaGuideDesc, tvLongDramaGuideTitle, vpHomePager);
    }
    // The failing id is turned into its full resource name and appended to the StringDecoder
    // prefix, so the message points at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
