/*
 * Binds the tab_item_hottest layout, a RelativeLayout root with a single title text, to typed
 * fields. bind checks that one child directly. If it is missing, bind throws a
 * NullPointerException whose message ends in the child's resource name; otherwise it returns a
 * holder of root and title.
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

public final class TabItemHottestBinding implements ViewBinding {
    public final RelativeLayout rootLayout;

    public final ShapeTextView titleView;

    public TabItemHottestBinding(RelativeLayout rootLayout, ShapeTextView titleView) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    public static TabItemHottestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TabItemHottestBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Parent only shapes the layout parameters here. The view is added below when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.tab_item_hottest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TabItemHottestBinding bind(View rootView) {
        int id = R.id.tv_tab_hottest_title;
        ShapeTextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
            // For example, the message becomes the decoded prefix plus
            // com.jalrilio.duanju:id/tv_tab_hottest_title.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
        }

        // A root that is not a RelativeLayout makes this cast throw a ClassCastException.
        return new TabItemHottestBinding((RelativeLayout) rootView, titleView);
    }
}
