/*
 * View binding for the home banner item. inflate expands it_home_banner, and bind finds the single
 * XBanner child by id and wraps it with the root RelativeLayout. If the banner is missing, bind
 * throws a NullPointerException naming its resource.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.stx.xhb.xbanner.XBanner;

@SuppressWarnings("unchecked")
public final class ItHomeBannerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final XBanner banner;

    @NonNull
    public RelativeLayout getRootLayout() {
        return root;
    }

    public ItHomeBannerBinding(@NonNull RelativeLayout root, @NonNull XBanner banner) {
        this.root = root;
        this.banner = banner;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ItHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation does not attach; a true attachToParent requires a non-null parent for the
        // explicit addView.
        View root = inflater.inflate(R.layout.it_home_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItHomeBannerBinding bind(@NonNull View rootView) {
        int id;
        // With only one lookup, a break always means xBanner was not found under rootView.
        missingId: {
            id = R.id.xBanner;
            XBanner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            // The root view must be a RelativeLayout; any other top-level type throws
            // ClassCastException.
            return new ItHomeBannerBinding((RelativeLayout) rootView, banner);
        }
        // The message joins the text from StringDecoder.decode(9305) with the full resource name
        // of xBanner.
        String missingId = StringDecoder.decode(9305).concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
