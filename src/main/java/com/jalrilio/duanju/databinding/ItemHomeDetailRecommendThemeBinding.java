/*
 * Binds the item_home_detail_recommend_theme layout, a RelativeLayout root with a single TextView
 * found under tv_name, to typed fields. inflate always inflates with attachToRoot false, adds the
 * root to the parent itself only when asked, then hands the root to bind. bind returns a new
 * binding on each call, or throws a NullPointerException naming tv_name when that child is
 * missing.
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
 * A view binding class for the layout: <code>item_home_detail_recommend_theme.xml</code>
 */
public final class ItemHomeDetailRecommendThemeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView tvName;

    public ItemHomeDetailRecommendThemeBinding(@NonNull RelativeLayout rootLayout,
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
    public static ItemHomeDetailRecommendThemeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeDetailRecommendThemeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_detail_recommend_theme, parent, false);
        // A non-null parent is required when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeDetailRecommendThemeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_name;
            // findChildViewById yields null, not an exception, when no child carries tv_name. The
            // break then leads to the throw below.
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Because the root is cast, this layout's root must be a RelativeLayout; otherwise
            // ClassCastException is thrown before any binding exists.
            return new ItemHomeDetailRecommendThemeBinding((RelativeLayout) rootView, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(SigL360.d(9305).concat(missingId));
    }
}
