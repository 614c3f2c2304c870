/*
 * Binds the tab_item_filter layout, a RelativeLayout root with one title text, to typed fields.
 * With only one required child, bind checks it directly without a labelled block. When that child
 * is absent, bind throws a NullPointerException carrying the resource name.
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

public final class TabItemFilterBinding implements ViewBinding {
    public final RelativeLayout rootLayout;

    public final ShapeTextView titleView;

    public TabItemFilterBinding(RelativeLayout rootLayout, ShapeTextView titleView) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    public static TabItemFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TabItemFilterBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only. A true attachToParent adds the view below
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.tab_item_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TabItemFilterBinding bind(View rootView) {
        int id = R.id.tv_tab_filter_title;
        ShapeTextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
            // For example, this produces the decoded prefix followed by
            // com.jalrilio.duanju:id/tv_tab_filter_title.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
        }

        // The root must be a RelativeLayout, or this cast throws a ClassCastException.
        return new TabItemFilterBinding((RelativeLayout) rootView, titleView);
    }
}
