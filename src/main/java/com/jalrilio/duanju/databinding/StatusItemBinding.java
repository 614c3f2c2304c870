/*
 * Binds the status_item row, a LinearLayout with an icon and a status text, to typed fields.
 * inflate creates the tree and bind looks up both children. If either is missing, bind fails with
 * a NullPointerException that names the first missing id.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;

public final class StatusItemBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public final ImageView iconView;

    public final TextView statusText;

    public StatusItemBinding(LinearLayout rootLayout, ImageView iconView, TextView statusText) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.statusText = statusText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static StatusItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StatusItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater takes parent for layout parameters without attaching. addView below adds
        // the view and needs a non-null parent.
        View root = inflater.inflate(R.layout.status_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StatusItemBinding bind(View rootView) {
        // A missing required child breaks out to the error below.
        int id;
        missingId: {
            // iv_thumb is checked first, so when both children are absent only iv_thumb is
            // reported.
            id = R.id.iv_thumb;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.tv_status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if the layout root is not a LinearLayout.
            return new StatusItemBinding((LinearLayout) rootView, iconView, statusText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, a missing tv_status_text yields the decoded prefix followed by
        // com.jalrilio.duanju:id/tv_status_text.
        throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
    }
}
