/*
 * Binds the views of the activity_long_video_detail layout, whose root is a FrameLayout, to typed
 * final fields. Either inflate overload inflates that layout and passes its root to bind, and bind
 * can also be called on a view inflated elsewhere. bind looks up 31 child ids one after another,
 * stops at the first one that is absent and throws with its resource name; otherwise it builds an
 * instance with every field set. Some ids, such as btn_retry, rlError, rv_recommend_list and
 * tv_title, also appear in the home detail binding. Each lookup searches only below the root it is
 * given, so the shared ids never clash between the two layouts.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.jalrilio.duanju.longvideo.controller.LongDramaPlayerControllerView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

/**
 * 长视频详情页布局绑定类
 */
public final class ActivityLongVideoDetailBinding implements ViewBinding {
  /**
   * This is the view bind receives, cast to FrameLayout, and both getRoot and getRootLayout return
   * this same reference.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivErrorBack;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llEpisodeContainer;

  @NonNull
  public final LinearLayout llEpisodeMore;

  @NonNull
  public final LinearLayout llFavorite;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llIntro;

  @NonNull
  public final LinearLayout llLanguageContainer;

  @NonNull
  public final LinearLayout llSeasonContainer;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llVipSubscribe;

  @NonNull
  public final NestedScrollView nsvDetailContainer;

  /**
   * Typed as the custom controller view class. Because findChildViewById is generic, a view of any
   * other class under player_controller_view fails with ClassCastException at the assignment in
   * bind, rather than producing null.
   */
  @NonNull
  public final LongDramaPlayerControllerView playerControllerView;

  @NonNull
  public final RelativeLayout rlError;

  @NonNull
  public final RelativeLayout rlPlayerContainer;

  @NonNull
  public final RelativeLayout rlVipBanner;

  @NonNull
  public final RecyclerView rvEpisodes;

  @NonNull
  public final RecyclerView rvRecommendList;

  @NonNull
  public final ShapeLinearLayout sllSeasonSelector;

  @NonNull
  public final TextView tvCollectTitle;

  @NonNull
  public final TextView tvCurrentSeason;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEpisodeCount;

  /**
   * tvLanguageDubbing and tvLanguageOriginal are declared as ShapeTextView, so the views under
   * those two ids must be that class, or a subclass of it, for bind to succeed.
   */
  @NonNull
  public final ShapeTextView tvLanguageDubbing;

  @NonNull
  public final ShapeTextView tvLanguageOriginal;

  @NonNull
  public final TextView tvLanguageTitle;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns the 32 references without checking them, so the non-null markers are guaranteed only
   * for instances built by bind. With ten LinearLayout and seven plain TextView parameters,
   * swapping two of the same type would still compile and silently bind the wrong view.
   */
  public ActivityLongVideoDetailBinding(@NonNull FrameLayout rootLayout,
      @NonNull Button btnRetry, @NonNull ImageView ivCollect, @NonNull ImageView ivError,
      @NonNull ImageView ivErrorBack, @NonNull LinearLayout llDownload,
      @NonNull LinearLayout llEpisodeContainer, @NonNull LinearLayout llEpisodeMore,
      @NonNull LinearLayout llFavorite, @NonNull LinearLayout llFeedback,
      @NonNull LinearLayout llIntro, @NonNull LinearLayout llLanguageContainer,
      @NonNull LinearLayout llSeasonContainer, @NonNull LinearLayout llShare,
      @NonNull LinearLayout llVipSubscribe, @NonNull NestedScrollView nsvDetailContainer,
      @NonNull LongDramaPlayerControllerView playerControllerView, @NonNull RelativeLayout rlError,
      @NonNull RelativeLayout rlPlayerContainer, @NonNull RelativeLayout rlVipBanner,
      @NonNull RecyclerView rvEpisodes, @NonNull RecyclerView rvRecommendList,
      @NonNull ShapeLinearLayout sllSeasonSelector, @NonNull TextView tvCollectTitle,
      @NonNull TextView tvCurrentSeason, @NonNull TextView tvDesc,
      @NonNull TextView tvEpisodeCount, @NonNull ShapeTextView tvLanguageDubbing,
      @NonNull ShapeTextView tvLanguageOriginal, @NonNull TextView tvLanguageTitle,
      @NonNull TextView tvRecommend, @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.btnRetry = btnRetry;
    this.ivCollect = ivCollect;
    this.ivError = ivError;
    this.ivErrorBack = ivErrorBack;
    this.llDownload = llDownload;
    this.llEpisodeContainer = llEpisodeContainer;
    this.llEpisodeMore = llEpisodeMore;
    this.llFavorite = llFavorite;
    this.llFeedback = llFeedback;
    this.llIntro = llIntro;
    this.llLanguageContainer = llLanguageContainer;
    this.llSeasonContainer = llSeasonContainer;
    this.llShare = llShare;
    this.llVipSubscribe = llVipSubscribe;
    this.nsvDetailContainer = nsvDetailContainer;
    this.playerControllerView = playerControllerView;
    this.rlError = rlError;
    this.rlPlayerContainer = rlPlayerContainer;
    this.rlVipBanner = rlVipBanner;
    this.rvEpisodes = rvEpisodes;
    this.rvRecommendList = rvRecommendList;
    this.sllSeasonSelector = sllSeasonSelector;
    this.tvCollectTitle = tvCollectTitle;
    this.tvCurrentSeason = tvCurrentSeason;
    this.tvDesc = tvDesc;
    this.tvEpisodeCount = tvEpisodeCount;
    this.tvLanguageDubbing = tvLanguageDubbing;
    this.tvLanguageOriginal = tvLanguageOriginal;
    this.tvLanguageTitle = tvLanguageTitle;
    this.tvRecommend = tvRecommend;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the FrameLayout root typed only as View, to meet the ViewBinding contract.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Returns the same object as getRoot, with its FrameLayout type kept, so callers can use
   * FrameLayout members without casting.
   */
  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Inflates with a null parent, so no parent LayoutParams are generated for the root. The result
   * is not attached anywhere, and the caller must add it or set it as content.
   */
  @NonNull
  public static ActivityLongVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent, when given, only supplies LayoutParams during inflation; attaching is done
   * afterwards with addView, and only when attachToParent is true. That case requires a non-null
   * parent, or parent.addView throws NullPointerException.
   */
  @NonNull
  public static ActivityLongVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that inflate returns the layout root and not parent. If the
    // parent were returned instead, bind would cast it to FrameLayout and search the parent's
    // tree.
    View root = inflater.inflate(R.layout.activity_long_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All id checks live in bind, so inflating and binding an existing view fail in exactly the
    // same way when the layout lacks a view.
    return bind(root);
  }

  /**
   * Lookups follow declaration order, from btn_retry to tv_title, so when several views are
   * missing only the earliest is reported. For example, with both iv_error and tv_desc absent, id
   * is left at R.id.iv_error and the exception names it. A root that is not a FrameLayout can pass
   * every lookup and still fail with ClassCastException at the final cast.
   */
  @NonNull
  public static ActivityLongVideoDetailBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_retry;
      // findChildViewById looks through the children of rootView and their descendants, not
      // rootView itself. A null here means no matching view exists below the root, and it routes
      // control to the break.
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_error_back;
      ImageView ivErrorBack = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorBack == null) {
        break missingId;
      }

      id = R.id.ll_download;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.ll_episode_container;
      LinearLayout llEpisodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llEpisodeContainer == null) {
        break missingId;
      }

      id = R.id.ll_episode_more;
      LinearLayout llEpisodeMore = ViewBindings.findChildViewById(rootView, id);
      if (llEpisodeMore == null) {
        break missingId;
      }

      id = R.id.ll_favorite;
      LinearLayout llFavorite = ViewBindings.findChildViewById(rootView, id);
      if (llFavorite == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_intro;
      LinearLayout llIntro = ViewBindings.findChildViewById(rootView, id);
      if (llIntro == null) {
        break missingId;
      }

      id = R.id.ll_language_container;
      LinearLayout llLanguageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLanguageContainer == null) {
        break missingId;
      }

      id = R.id.ll_season_container;
      LinearLayout llSeasonContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSeasonContainer == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_vip_subscribe;
      LinearLayout llVipSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (llVipSubscribe == null) {
        break missingId;
      }

      id = R.id.nsv_detail_container;
      NestedScrollView nsvDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvDetailContainer == null) {
        break missingId;
      }

      id = R.id.player_controller_view;
      LongDramaPlayerControllerView playerControllerView = ViewBindings.findChildViewById(rootView, id);
      if (playerControllerView == null) {
        break missingId;
      }

      id = R.id.rlError;
      RelativeLayout rlError = ViewBindings.findChildViewById(rootView, id);
      if (rlError == null) {
        break missingId;
      }

      id = R.id.rl_player_container;
      RelativeLayout rlPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayerContainer == null) {
        break missingId;
      }

      id = R.id.rl_vip_banner;
      RelativeLayout rlVipBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlVipBanner == null) {
        break missingId;
      }

      id = R.id.rv_episodes;
      RecyclerView rvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (rvEpisodes == null) {
        break missingId;
      }

      id = R.id.rv_recommend_list;
      RecyclerView rvRecommendList = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendList == null) {
        break missingId;
      }

      id = R.id.sll_season_selector;
      ShapeLinearLayout sllSeasonSelector = ViewBindings.findChildViewById(rootView, id);
      if (sllSeasonSelector == null) {
        break missingId;
      }

      id = R.id.tv_collect_title;
      TextView tvCollectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectTitle == null) {
        break missingId;
      }

      id = R.id.tv_current_season;
      TextView tvCurrentSeason = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSeason == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_episode_count;
      TextView tvEpisodeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeCount == null) {
        break missingId;
      }

      id = R.id.tv_language_dubbing;
      ShapeTextView tvLanguageDubbing = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageDubbing == null) {
        break missingId;
      }

      id = R.id.tv_language_original;
      ShapeTextView tvLanguageOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageOriginal == null) {
        break missingId;
      }

      id = R.id.tv_language_title;
      TextView tvLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageTitle == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all 31 lookups returned non-null, so every constructor argument honours
      // its @NonNull marker.
      return new ActivityLongVideoDetailBinding((FrameLayout) rootView, btnRetry, ivCollect,
          ivError, ivErrorBack, llDownload, llEpisodeContainer, llEpisodeMore, llFavorite,
          llFeedback, llIntro, llLanguageContainer, llSeasonContainer, llShare, llVipSubscribe,
          nsvDetailContainer, playerControllerView, rlError, rlPlayerContainer, rlVipBanner,
          rvEpisodes, rvRecommendList, sllSeasonSelector, tvCollectTitle, tvCurrentSeason, tvDesc,
          tvEpisodeCount, tvLanguageDubbing, tvLanguageOriginal, tvLanguageTitle, tvRecommend,
          tvTitle);
    }
    // id holds the lookup that failed, and getResourceName expands it to the package:id/entry
    // form. For example, the name ends in id/rv_episodes when that RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException whose message is the prefix from StringDecoder.decode(9305)
    // followed by that name. The home detail binding uses the same decode call and exception type,
    // so one handler written for that type covers a failure from either binding.
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
