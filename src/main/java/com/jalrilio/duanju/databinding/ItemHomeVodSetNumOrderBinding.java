/*
 * Binds the item_home_vod_set_num_order layout, whose root is a single TextView with no children.
 * bind only checks the root for null and casts it, so rootText and numText both hold that same
 * TextView.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.SigL360;
import com.jalrilio.duanju.R;

/**
 * A view binding class for the layout: <code>item_home_vod_set_num_order.xml</code>
 */
public final class ItemHomeVodSetNumOrderBinding implements ViewBinding {
    @NonNull
    public final TextView rootText;

    @NonNull
    public final TextView numText;

    public ItemHomeVodSetNumOrderBinding(@NonNull TextView rootText, @NonNull TextView numText) {
        this.rootText = rootText;
        this.numText = numText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootText;
    }

    @NonNull
    public static ItemHomeVodSetNumOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeVodSetNumOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_vod_set_num_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeVodSetNumOrderBinding bind(@NonNull View rootView) {
        // With no children to look up, a null root is the only failure bind reports, using the
        // result of SigL360.d(6808) as the message.
        if (rootView == null) {
            throw new NullPointerException(SigL360.d(6808));
        }

        // A root of any class other than TextView throws ClassCastException here.
        TextView numText = (TextView) rootView;

        return new ItemHomeVodSetNumOrderBinding(numText, numText);
    }
}
