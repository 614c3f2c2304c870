/*
 * Binds the item_home_detail_info_theme layout, a RelativeLayout root holding one TextView under
 * tv_name, to typed fields. The inflate overloads inflate the layout and pass its root to bind.
 * bind finds tv_name, casts the root and builds the binding, or throws a NullPointerException
 * naming tv_name when it is absent.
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
 * A view binding class for the layout: <code>item_home_detail_info_theme.xml</code>
 */
public final class ItemHomeDetailInfoThemeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView tvName;

    public ItemHomeDetailInfoThemeBinding(@NonNull RelativeLayout rootLayout,
            @NonNull TextView tvName) {
        this.rootLayout = rootLayout;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemHomeDetailInfoThemeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeDetailInfoThemeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here. Attaching happens separately
        // below and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_home_detail_info_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeDetailInfoThemeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root of another class throws
            // ClassCastException even when tv_name exists.
            return new ItemHomeDetailInfoThemeBinding((RelativeLayout) rootView, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // tv_name is the only id assigned before the break, so the message always ends with its
        // full resource name.
        throw new NullPointerException(SigL360.d(9305).concat(missingId));
    }
}
