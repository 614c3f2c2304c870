/*
 * Binds the long_drama_fragment layout: a RelativeLayout root and seventeen children, among them
 * image views, a Lottie animation, several layouts, a RecyclerView, a StatusLayout, an UpView and
 * a NestedViewPager. inflate and inflateView create the tree, and bind resolves the children by id
 * in the same order the fields are declared, casting the root last. A missing child stops bind
 * with a NullPointerException naming that id, so a returned instance has every field set and
 * callers use the fields directly.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.airbnb.lottie.LottieAnimationView;
import com.jalrilio.duanju.R;
import com.jalrilio.duanju.widget.StatusLayout;
import com.jalrilio.duanju.widget.UpView;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.widget.layout.NestedViewPager;

public final class LongDramaFragmentBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    /**
     * Found under fl_task_entry; the Lottie view lav_task_entry and the badge stv_task_entry_badge
     * are bound as separate fields.
     */
    @NonNull
    public final FrameLayout taskEntry;
    /**
     * historyCover and historyDelete are both ImageViews, and historyName, historyPlay and
     * historySetNum are all TextViews, so within each group only the ids keep them apart.
     */
    @NonNull
    public final ImageView historyCover;
    @NonNull
    public final ImageView historyDelete;
    @NonNull
    public final AppCompatImageView searchIcon;
    @NonNull
    public final LottieAnimationView taskEntryAnim;
    @NonNull
    public final LinearLayout topLayout;
    /**
     * Found under rl_history_history; the other history views are looked up from the root
     * directly, not through this layout.
     */
    @NonNull
    public final RelativeLayout historyLayout;
    @NonNull
    public final RecyclerView movieTabList;
    @NonNull
    public final ShapeRelativeLayout searchLayout;
    @NonNull
    public final StatusLayout statusLayout;
    @NonNull
    public final ShapeTextView searchButton;
    @NonNull
    public final ShapeTextView taskBadge;
    @NonNull
    public final TextView historyName;
    @NonNull
    public final TextView historyPlay;
    @NonNull
    public final TextView historySetNum;
    @NonNull
    public final UpView upView;
    @NonNull
    public final NestedViewPager moviePager;

    /**
     * Takes eighteen parameters: the root, then the children in field order. Runs of equal types
     * (two ImageViews, two ShapeTextViews, three TextViews) mean a misordered call still compiles,
     * so edits must keep bind's argument list in step.
     */
    public LongDramaFragmentBinding(@NonNull RelativeLayout root, @NonNull FrameLayout taskEntry,
            @NonNull ImageView historyCover, @NonNull ImageView historyDelete,
            @NonNull AppCompatImageView searchIcon, @NonNull LottieAnimationView taskEntryAnim,
            @NonNull LinearLayout topLayout, @NonNull RelativeLayout historyLayout,
            @NonNull RecyclerView movieTabList, @NonNull ShapeRelativeLayout searchLayout,
            @NonNull StatusLayout statusLayout, @NonNull ShapeTextView searchButton,
            @NonNull ShapeTextView taskBadge, @NonNull TextView historyName, @NonNull TextView historyPlay,
            @NonNull TextView historySetNum, @NonNull UpView upView, @NonNull NestedViewPager moviePager) {
        rootView = root;
        this.taskEntry = taskEntry;
        this.historyCover = historyCover;
        this.historyDelete = historyDelete;
        this.searchIcon = searchIcon;
        this.taskEntryAnim = taskEntryAnim;
        this.topLayout = topLayout;
        this.historyLayout = historyLayout;
        this.movieTabList = movieTabList;
        this.searchLayout = searchLayout;
        this.statusLayout = statusLayout;
        this.searchButton = searchButton;
        this.taskBadge = taskBadge;
        this.historyName = historyName;
        this.historyPlay = historyPlay;
        this.historySetNum = historySetNum;
        this.upView = upView;
        this.moviePager = moviePager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static LongDramaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, null, false);
    }

    @NonNull
    public static LongDramaFragmentBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {
        // Inflation never attaches; a given parent only supplies layout params, and addView
        // attaches afterwards if asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.long_drama_fragment, parent, false);
        if (attachParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LongDramaFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup, so after a break it holds the id that failed; for
        // example, if only vp_movie_pager is missing, all sixteen earlier lookups succeed and the
        // exception names vp_movie_pager.
        missingId: {
            // Lookups run in field-declaration order; adding a child means adding a field, a
            // constructor parameter, a lookup here and an argument below, all in matching
            // positions.
            id = R.id.fl_task_entry;
            FrameLayout taskEntry = ViewBindings.findChildViewById(rootView, id);
            if (taskEntry == null) {
                break missingId;
            }

            id = R.id.iv_history_cover;
            ImageView historyCover = ViewBindings.findChildViewById(rootView, id);
            if (historyCover == null) {
                break missingId;
            }

            id = R.id.iv_history_delete;
            ImageView historyDelete = ViewBindings.findChildViewById(rootView, id);
            if (historyDelete == null) {
                break missingId;
            }

            id = R.id.iv_theater_search_icon;
            AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.lav_task_entry;
            LottieAnimationView taskEntryAnim = ViewBindings.findChildViewById(rootView, id);
            if (taskEntryAnim == null) {
                break missingId;
            }

            id = R.id.ll_top;
            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.rl_history_history;
            RelativeLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
            if (historyLayout == null) {
                break missingId;
            }

            id = R.id.rv_movie_tab;
            RecyclerView movieTabList = ViewBindings.findChildViewById(rootView, id);
            if (movieTabList == null) {
                break missingId;
            }

            id = R.id.srl_theater_search;
            ShapeRelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            // The generic lookup result is cast to the declared variable type, so a view with this
            // id but another class throws ClassCastException here rather than returning null.
            id = R.id.status_layout;
            StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }

            id = R.id.stv_search;
            ShapeTextView searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.stv_task_entry_badge;
            ShapeTextView taskBadge = ViewBindings.findChildViewById(rootView, id);
            if (taskBadge == null) {
                break missingId;
            }

            id = R.id.tv_history_name;
            TextView historyName = ViewBindings.findChildViewById(rootView, id);
            if (historyName == null) {
                break missingId;
            }

            id = R.id.tv_history_play;
            TextView historyPlay = ViewBindings.findChildViewById(rootView, id);
            if (historyPlay == null) {
                break missingId;
            }

            id = R.id.tv_history_set_num;
            TextView historySetNum = ViewBindings.findChildViewById(rootView, id);
            if (historySetNum == null) {
                break missingId;
            }

            id = R.id.upview;
            UpView upView = ViewBindings.findChildViewById(rootView, id);
            if (upView == null) {
                break missingId;
            }

            id = R.id.vp_movie_pager;
            NestedViewPager moviePager = ViewBindings.findChildViewById(rootView, id);
            if (moviePager == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after every child is found; a root of
            // another type throws ClassCastException at this point.
            return new LongDramaFragmentBinding((RelativeLayout) rootView, taskEntry, historyCover, historyDelete,
                    searchIcon, taskEntryAnim, topLayout, historyLayout, movieTabList, searchLayout, statusLayout,
                    searchButton, taskBadge, historyName, historyPlay, historySetNum, upView, moviePager);
        }
        // Converts the failing id to its resource name, which follows a StringDecoder prefix in
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(9305) + missingId);
    }
}
