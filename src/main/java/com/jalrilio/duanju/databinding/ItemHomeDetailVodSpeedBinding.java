/*
 * Binds the item_home_detail_vod_speed layout, whose RelativeLayout root is exposed twice, as
 * rootLayout and as speedLayout, alongside one TextView under tv_name. inflate inflates the layout
 * and passes the root to bind. bind casts the root, finds tv_name, and either builds the binding
 * or throws a NullPointerException naming tv_name.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.SigL360;
import com.jalrilio.duanju.R;

/**
 * A view binding class for the layout: <code>item_home_detail_vod_speed.xml</code>
 */
public final class ItemHomeDetailVodSpeedBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * The same object as rootLayout, because bind passes the cast root for both fields. Changes
     * made through either field affect that one root view.
     */
    @NonNull
    public final RelativeLayout speedLayout;
    @NonNull
    public final TextView tvName;

    public ItemHomeDetailVodSpeedBinding(@NonNull RelativeLayout rootLayout,
            @NonNull RelativeLayout speedLayout, @NonNull TextView tvName) {
        this.rootLayout = rootLayout;
        this.speedLayout = speedLayout;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemHomeDetailVodSpeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeDetailVodSpeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_detail_vod_speed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeDetailVodSpeedBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root itself serves as speedLayout, so no id lookup happens for it. A root of
            // another class throws ClassCastException here, before tv_name is searched.
            RelativeLayout speedLayout = (RelativeLayout) rootView;

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new ItemHomeDetailVodSpeedBinding(speedLayout, speedLayout, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Only tv_name can be missing at this point, so the message names that id.
        throw new NullPointerException(SigL360.d(9305).concat(missingId));
    }
}
