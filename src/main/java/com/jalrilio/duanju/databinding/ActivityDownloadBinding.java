/*
 * Binds the activity_download layout into a holder of its root ConstraintLayout and seven named
 * children: three selection buttons, their container, the tab layout, the title bar and the view
 * pager. inflate builds the view tree from the layout and passes its root to bind. bind checks
 * each child in turn and stops at the first one missing, so a holder built by bind exists only
 * when every view was found. The fields are public and final, so callers reach the views directly.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;

public final class ActivityDownloadBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final AppCompatButton selectAllButton;

    public final AppCompatButton selectCancelButton;

    public final AppCompatButton selectDeleteButton;

    public final LinearLayout selectableLayout;

    public final TabLayout tabLayout;

    public final TitleBar titleBar;

    public final ViewPager2 viewPager;

    /**
     * Stores the given views without any check. bind is the path that verifies they were found, so
     * calling this constructor directly skips that check.
     */
    public ActivityDownloadBinding(ConstraintLayout root, AppCompatButton selectAllButton,
            AppCompatButton selectCancelButton, AppCompatButton selectDeleteButton,
            LinearLayout selectableLayout, TabLayout tabLayout, TitleBar titleBar,
            ViewPager2 viewPager) {
        this.root = root;
        this.selectAllButton = selectAllButton;
        this.selectCancelButton = selectCancelButton;
        this.selectDeleteButton = selectDeleteButton;
        this.selectableLayout = selectableLayout;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityDownloadBinding bind(@NonNull View view) {
        // One id variable is reused for every lookup, so the resource name in an error message is
        // always that of the view just looked up. Lookups run in field order, and the first
        // missing view ends bind with NullPointerException.
        int id = R.id.apb_selected_all;
        AppCompatButton selectAllButton = ViewBindings.findChildViewById(view, id);
        if (selectAllButton == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException(StringDecoder.decode(9305).concat(resourceName));
        }
        id = R.id.apb_selected_cancel;
        AppCompatButton selectCancelButton = ViewBindings.findChildViewById(view, id);
        if (selectCancelButton == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException(StringDecoder.decode(9305).concat(resourceName));
        }
        id = R.id.apb_selected_delete;
        AppCompatButton selectDeleteButton = ViewBindings.findChildViewById(view, id);
        if (selectDeleteButton == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException(StringDecoder.decode(9305).concat(resourceName));
        }
        // findChildViewById returns whatever type the assignment asks for. If the view under
        // ll_selectable is not a LinearLayout, this assignment fails with ClassCastException.
        id = R.id.ll_selectable;
        LinearLayout selectableLayout = ViewBindings.findChildViewById(view, id);
        if (selectableLayout == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException(StringDecoder.decode(9305).concat(resourceName));
        }
        id = R.id.tab_layout;
        TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
        if (tabLayout == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException(StringDecoder.decode(9305).concat(resourceName));
        }
        id = R.id.title_bar;
        TitleBar titleBar = ViewBindings.findChildViewById(view, id);
        if (titleBar == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException(StringDecoder.decode(9305).concat(resourceName));
        }
        id = R.id.view_pager;
        ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
        if (viewPager == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException(StringDecoder.decode(9305).concat(resourceName));
        }

        // The root is cast to ConstraintLayout without a check. The children are passed in the
        // constructor's parameter order.
        return new ActivityDownloadBinding((ConstraintLayout) view,
                                           selectAllButton,
                                           selectCancelButton,
                                           selectDeleteButton,
                                           selectableLayout,
                                           tabLayout,
                                           titleBar,
                                           viewPager);
    }

    @NonNull
    public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached and attaches by hand only when asked, so parent must be non-null if
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return root;
    }

}
