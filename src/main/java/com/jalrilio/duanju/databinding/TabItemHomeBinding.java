/*
 * Binds the tab_item_home layout, a RelativeLayout with an icon and a title text, to typed fields.
 * inflate creates the tree and bind looks up the icon, then the title. It returns a holder only if
 * both exist, and otherwise throws a NullPointerException naming the first missing id.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.hjq.shape.view.ShapeTextView;

public final class TabItemHomeBinding implements ViewBinding {
    public final RelativeLayout rootLayout;

    public final ImageView iconView;

    public final ShapeTextView titleView;

    public TabItemHomeBinding(RelativeLayout rootLayout, ImageView iconView,
            ShapeTextView titleView) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    public static TabItemHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TabItemHomeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only for layout parameters. Attaching happens below and
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.tab_item_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TabItemHomeBinding bind(View rootView) {
        // A missing required child breaks out to the error below.
        int id;
        missingId: {
            // The icon is checked before the title, so when both are absent the message names
            // iv_tab_home_icon.
            id = R.id.iv_tab_home_icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.tv_tab_home_title;
            ShapeTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if the layout root is not a RelativeLayout.
            return new TabItemHomeBinding((RelativeLayout) rootView, iconView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The resource name is appended in package:type/entry form, for example
        // com.jalrilio.duanju:id/tv_tab_home_title.
        throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
    }
}
