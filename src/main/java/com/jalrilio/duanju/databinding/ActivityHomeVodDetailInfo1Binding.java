/*
 * Binds the views of the activity_home_vod_detail_info1 layout to typed final fields, so callers
 * can reach them without doing their own id lookups. Either inflate overload inflates the layout
 * and hands its root to bind, and bind can also be called directly on a view that was inflated
 * elsewhere. bind resolves each required child id in a fixed order. It builds an instance only
 * when all of them are found; otherwise it throws with the resource name of the first id it could
 * not find. Once built, the object only holds references into that view tree and never changes
 * them.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.jalrilio.duanju.ui.home.widget.ExpandableTextView1;
import com.jalrilio.duanju.ui.home.widget.RoundedImageView;
import com.jalrilio.duanju.ui.home.widget.ToolbarNoShadow;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityHomeVodDetailInfo1Binding implements ViewBinding {
  /**
   * This is the very view passed to bind, cast to RelativeLayout, and both getRoot and
   * getRootLayout return this same reference.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ExpandableTextView1 expandTextView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llLabel;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final RelativeLayout rlCollection;

  @NonNull
  public final RelativeLayout rlError;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RelativeLayout rlSetNum;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvRecommendList;

  @NonNull
  public final RecyclerView rvSetNumList;

  @NonNull
  public final ToolbarNoShadow toolbar;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvSetNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the references as given, without checking them, so the non-null guarantee holds only
   * for instances that come from bind. Many parameters share a type, such as the seven TextViews
   * and five RelativeLayout children. The compiler therefore cannot catch two of them passed in
   * swapped order.
   */
  public ActivityHomeVodDetailInfo1Binding(@NonNull RelativeLayout rootLayout,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnRetry,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ExpandableTextView1 expandTextView, @NonNull ImageView ivBack,
      @NonNull ImageView ivCollection, @NonNull RoundedImageView ivCover, @NonNull ImageView ivRight,
      @NonNull LinearLayout llLabel, @NonNull ProgressBar loadingProgress,
      @NonNull RelativeLayout rlCollection, @NonNull RelativeLayout rlError,
      @NonNull RelativeLayout rlLoading, @NonNull RelativeLayout rlSetNum,
      @NonNull RelativeLayout rlTop, @NonNull RecyclerView rvRecommendList,
      @NonNull RecyclerView rvSetNumList, @NonNull ToolbarNoShadow toolbar,
      @NonNull TextView tvCollection, @NonNull TextView tvEmpty, @NonNull TextView tvName,
      @NonNull TextView tvPlayCount, @NonNull TextView tvRecommend, @NonNull TextView tvSetNum,
      @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.appBarLayout = appBarLayout;
    this.btnRetry = btnRetry;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.expandTextView = expandTextView;
    this.ivBack = ivBack;
    this.ivCollection = ivCollection;
    this.ivCover = ivCover;
    this.ivRight = ivRight;
    this.llLabel = llLabel;
    this.loadingProgress = loadingProgress;
    this.rlCollection = rlCollection;
    this.rlError = rlError;
    this.rlLoading = rlLoading;
    this.rlSetNum = rlSetNum;
    this.rlTop = rlTop;
    this.rvRecommendList = rvRecommendList;
    this.rvSetNumList = rvSetNumList;
    this.toolbar = toolbar;
    this.tvCollection = tvCollection;
    this.tvEmpty = tvEmpty;
    this.tvName = tvName;
    this.tvPlayCount = tvPlayCount;
    this.tvRecommend = tvRecommend;
    this.tvSetNum = tvSetNum;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same object as getRootLayout, typed only as View to meet the ViewBinding contract.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Returns the same reference as getRoot, but keeps the RelativeLayout type so callers need no
   * cast.
   */
  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and without attaching, so the layout's root gets no LayoutParams from
   * a parent. The caller must attach or set the returned root itself.
   */
  @NonNull
  public static ActivityHomeVodDetailInfo1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent, when given, only lets the inflater build LayoutParams for the root; attaching
   * happens afterwards through addView. When attachToParent is true, parent must therefore be
   * non-null, or parent.addView throws NullPointerException.
   */
  @NonNull
  public static ActivityHomeVodDetailInfo1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than parent. bind
    // needs that root, because it searches below it for every id.
    View root = inflater.inflate(R.layout.activity_home_vod_detail_info1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order, from appBarLayout to tv_title, so only the earliest missing
   * view is reported. For example, if both btn_retry and tv_title are absent, id is left at
   * R.id.btn_retry and the exception names it. The root must itself be a RelativeLayout, or the
   * cast before construction fails with ClassCastException.
   */
  @NonNull
  public static ActivityHomeVodDetailInfo1Binding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches the descendants of rootView, not rootView itself. It returns
      // null rather than throwing when nothing matches, and that null is what sends control to the
      // break.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.expandTextView;
      ExpandableTextView1 expandTextView = ViewBindings.findChildViewById(rootView, id);
      if (expandTextView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_collection;
      ImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_label;
      LinearLayout llLabel = ViewBindings.findChildViewById(rootView, id);
      if (llLabel == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.rl_collection;
      RelativeLayout rlCollection = ViewBindings.findChildViewById(rootView, id);
      if (rlCollection == null) {
        break missingId;
      }

      id = R.id.rlError;
      RelativeLayout rlError = ViewBindings.findChildViewById(rootView, id);
      if (rlError == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.rl_set_num;
      RelativeLayout rlSetNum = ViewBindings.findChildViewById(rootView, id);
      if (rlSetNum == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_recommend_list;
      RecyclerView rvRecommendList = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendList == null) {
        break missingId;
      }

      id = R.id.rv_set_num_list;
      RecyclerView rvSetNumList = ViewBindings.findChildViewById(rootView, id);
      if (rvSetNumList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarNoShadow toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_collection;
      TextView tvCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_set_num;
      TextView tvSetNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSetNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all 25 lookups returned non-null, so every constructor argument honours
      // its @NonNull marker.
      return new ActivityHomeVodDetailInfo1Binding((RelativeLayout) rootView, appBarLayout,
          btnRetry, collapsingToolbarLayout, expandTextView, ivBack, ivCollection, ivCover, ivRight,
          llLabel, loadingProgress, rlCollection, rlError, rlLoading, rlSetNum, rlTop,
          rvRecommendList, rvSetNumList, toolbar, tvCollection, tvEmpty, tvName, tvPlayCount,
          tvRecommend, tvSetNum, tvTitle);
    }
    // Reached only through a break, with id still holding the lookup that failed. getResourceName
    // expands it to the package:id/entry form, for example one ending in id/iv_cover when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the prefix returned by StringDecoder.decode(9305) followed by that resource
    // name. The type is NullPointerException even though nothing was dereferenced, so callers
    // catching by type must expect it here.
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
