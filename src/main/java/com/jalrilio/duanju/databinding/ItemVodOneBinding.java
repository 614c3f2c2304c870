/*
 * Wraps one inflated item_vod_one layout and holds its LinearLayout root and sixteen child views
 * in final fields. Callers either call inflate, which inflates the layout and passes the new root
 * to bind, or call bind on a view they already hold. bind looks up each child by id in a fixed
 * order. It builds the object only when all sixteen are found; otherwise it throws, naming the
 * first id it could not find. The fields never change after construction, so a holder can reuse
 * the binding for as long as it keeps the root view.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.jalrilio.duanju.widget.FlowLayout;

public final class ItemVodOneBinding implements ViewBinding {
  /**
   * The same object that getRoot and getRootLayout return, typed as LinearLayout so callers need
   * no cast.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatCheckBox acbSelectable;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final LinearLayout layoutItemContent;

  @NonNull
  public final LinearLayout layoutMovieBottom;

  @NonNull
  public final FlowLayout movieFlowLayout;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLocal;

  @NonNull
  public final TextView tvMovieActor;

  @NonNull
  public final TextView tvMovieDirector;

  @NonNull
  public final TextView tvRankPosition;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final View vCoverBottomGradient;

  /**
   * Stores the views exactly as given, with no lookup or check. bind is the path that ensures
   * every view came from the same inflated tree.
   */
  public ItemVodOneBinding(@NonNull LinearLayout rootView, @NonNull AppCompatCheckBox acbSelectable,
      @NonNull FlowLayout flowLayout, @NonNull ImageView ivThumb,
      @NonNull LinearLayout layoutItemContent, @NonNull LinearLayout layoutMovieBottom,
      @NonNull FlowLayout movieFlowLayout, @NonNull TextView tvCount, @NonNull TextView tvInfo,
      @NonNull TextView tvLocal, @NonNull TextView tvMovieActor, @NonNull TextView tvMovieDirector,
      @NonNull TextView tvRankPosition, @NonNull TextView tvTag, @NonNull TextView tvTitle,
      @NonNull TextView tvYear, @NonNull View vCoverBottomGradient) {
    this.rootLayout = rootView;
    this.acbSelectable = acbSelectable;
    this.flowLayout = flowLayout;
    this.ivThumb = ivThumb;
    this.layoutItemContent = layoutItemContent;
    this.layoutMovieBottom = layoutMovieBottom;
    this.movieFlowLayout = movieFlowLayout;
    this.tvCount = tvCount;
    this.tvInfo = tvInfo;
    this.tvLocal = tvLocal;
    this.tvMovieActor = tvMovieActor;
    this.tvMovieDirector = tvMovieDirector;
    this.tvRankPosition = tvRankPosition;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.tvYear = tvYear;
    this.vCoverBottomGradient = vCoverBottomGradient;
  }

  /**
   * Returns the root typed as View to satisfy the ViewBinding contract, for example when the root
   * is handed to setContentView or to a list item holder.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is not attached
   * to anything.
   */
  @NonNull
  public static ItemVodOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent,
   * parent.addView throws a NullPointerException.
   */
  @NonNull
  public static ItemVodOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view itself. A non-null parent still
    // supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.item_vod_one, parent, false);
    // The view is attached before bind runs. If bind then throws, the view has already been added
    // to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry these ids. rootView itself must be a LinearLayout, or
   * the cast in the constructor call throws ClassCastException.
   */
  @NonNull
  public static ItemVodOneBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it holds the id of the view that was not
    // found.
    int id;
    // Labeled block: each failed lookup breaks out to the single error path below instead of
    // repeating the throw sixteen times.
    missingId: {
      id = R.id.acb_selectable;
      // findChildViewById searches rootView's children and their descendants, not rootView itself,
      // and returns null when no view has the id.
      AppCompatCheckBox acbSelectable = ViewBindings.findChildViewById(rootView, id);
      if (acbSelectable == null) {
        break missingId;
      }

      id = R.id.flow_layout;
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.layout_item_content;
      LinearLayout layoutItemContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemContent == null) {
        break missingId;
      }

      id = R.id.layout_movie_bottom;
      LinearLayout layoutMovieBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutMovieBottom == null) {
        break missingId;
      }

      id = R.id.movie_flow_layout;
      FlowLayout movieFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (movieFlowLayout == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_local;
      TextView tvLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvLocal == null) {
        break missingId;
      }

      id = R.id.tv_movie_actor;
      TextView tvMovieActor = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieActor == null) {
        break missingId;
      }

      id = R.id.tv_movie_director;
      TextView tvMovieDirector = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieDirector == null) {
        break missingId;
      }

      id = R.id.tv_rank_position;
      TextView tvRankPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvRankPosition == null) {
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

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.v_cover_bottom_gradient;
      View vCoverBottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (vCoverBottomGradient == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The root cast comes last, so a missing
      // child is reported before a wrong root type.
      return new ItemVodOneBinding((LinearLayout) rootView, acbSelectable, flowLayout, ivThumb,
          layoutItemContent, layoutMovieBottom, movieFlowLayout, tvCount, tvInfo, tvLocal,
          tvMovieActor, tvMovieDirector, tvRankPosition, tvTag, tvTitle, tvYear,
          vCoverBottomGradient);
    }
    // Reached only when a required child view is missing; id holds the first missing one.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the string from StringDecoder.d(9305) followed by the full resource name. For
    // example, a missing tv_year is reported by a name of the form package:id/tv_year.
    throw new NullPointerException(StringDecoder.d(9305).concat(missingId));
  }
}
