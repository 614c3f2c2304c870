/*
 * Binds the tab_item_sliding layout, a FrameLayout holding a title text and a line shape, to typed
 * fields. inflate builds the tree and passes the root to bind. bind looks up the title and then
 * the line, and returns a holder or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;

public final class TabItemSlidingBinding implements ViewBinding {
    public final FrameLayout rootLayout;

    public final ShapeTextView titleView;

    /**
     * Found by v_tab_sliding_line; the view must be a ShapeView, unlike the plain View accepted
     * for the design tab's line.
     */
    public final ShapeView lineView;

    public TabItemSlidingBinding(FrameLayout rootLayout, ShapeTextView titleView,
            ShapeView lineView) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.lineView = lineView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

    public static TabItemSlidingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TabItemSlidingBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout parameters only. When attachToParent is true, addView
        // below needs a non-null parent.
        View root = inflater.inflate(R.layout.tab_item_sliding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TabItemSlidingBinding bind(View rootView) {
        // A missing required child breaks out to the error below.
        int id;
        missingId: {
            // id is updated before each lookup, so after a break the message names the child that
            // was missing.
            id = R.id.tv_tab_sliding_title;
            ShapeTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.v_tab_sliding_line;
            ShapeView lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws a ClassCastException.
            return new TabItemSlidingBinding((FrameLayout) rootView, titleView, lineView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, a missing title yields the decoded prefix followed by
        // com.jalrilio.duanju:id/tv_tab_sliding_title.
        throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
    }
}
