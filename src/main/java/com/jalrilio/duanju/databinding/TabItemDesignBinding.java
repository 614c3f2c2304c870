/*
 * Binds the tab_item_design layout, a RelativeLayout holding a title text and a line view, to
 * typed fields. inflate builds the tree and bind resolves both children in order. It returns a
 * holder, or throws a NullPointerException naming the first child it could not find.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.hjq.shape.view.ShapeTextView;

public final class TabItemDesignBinding implements ViewBinding {
    public final RelativeLayout rootLayout;

    public final ShapeTextView titleView;

    /**
     * Typed as a plain View, so any view class with the id v_tab_design_line is accepted.
     */
    public final View lineView;

    public TabItemDesignBinding(RelativeLayout rootLayout, ShapeTextView titleView, View lineView) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.lineView = lineView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    public static TabItemDesignBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TabItemDesignBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters. When attachToParent is true, the view is
        // added below and parent must be non-null.
        View root = inflater.inflate(R.layout.tab_item_design, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TabItemDesignBinding bind(View rootView) {
        // A missing required child breaks out to the error below.
        int id;
        missingId: {
            // id is set before each lookup so the error below names the one that failed.
            id = R.id.tv_tab_design_title;
            ShapeTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.v_tab_design_line;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            return new TabItemDesignBinding((RelativeLayout) rootView, titleView, lineView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, a missing line view produces the decoded prefix plus
        // com.jalrilio.duanju:id/v_tab_design_line.
        throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
    }
}
