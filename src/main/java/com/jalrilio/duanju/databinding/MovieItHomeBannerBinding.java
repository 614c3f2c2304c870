/*
 * Binds R.layout.movie_it_home_banner, a RelativeLayout root holding one XBanner. With a single
 * child to find, bind checks it directly instead of using a labeled block. It returns a binding or
 * throws naming R.id.xBanner.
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

public final class MovieItHomeBannerBinding implements ViewBinding {
    
    public final RelativeLayout root;
    
    /**
     * Found under R.id.xBanner.
     */
    public final XBanner banner;
    
    public MovieItHomeBannerBinding(@NonNull RelativeLayout rootView, @NonNull XBanner banner) {
        this.root = rootView;
        this.banner = banner;
    }

    /**
     * Returns the root already typed as RelativeLayout.
     */
    @NonNull
    public RelativeLayout getRootLayout() {
        return root;
    }
    
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
    
    @NonNull
    public static MovieItHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static MovieItHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params during inflation; attaching happens below
        // through addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.movie_it_home_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static MovieItHomeBannerBinding bind(@NonNull View rootView) {
        // id is kept in a local so the error path can resolve its resource name.
        int id = R.id.xBanner;
        XBanner banner = ViewBindings.findChildViewById(rootView, id);
        if (banner == null) {
            // The message is the text from StringDecoder.decode(9305) followed by the full
            // resource name of R.id.xBanner.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
        }
        // Throws ClassCastException when the root view is not a RelativeLayout.
        return new MovieItHomeBannerBinding((RelativeLayout) rootView, banner);
    }
}
