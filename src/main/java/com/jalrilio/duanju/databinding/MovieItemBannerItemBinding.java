/*
 * Binds R.layout.movie_item_banner_item, a RelativeLayout root holding one ImageView. inflate
 * builds the tree and delegates to bind, which checks that single child and returns a binding. If
 * the child is missing it throws instead, naming the id.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;

public final class MovieItemBannerItemBinding implements ViewBinding {
    
    public final RelativeLayout root;
    
    /**
     * Found under R.id.bannerIv; the constructor's bannerIv parameter is stored here.
     */
    public final ImageView bannerImage;
    
    public MovieItemBannerItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bannerIv) {
        this.root = rootView;
        this.bannerImage = bannerIv;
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
    public static MovieItemBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static MovieItemBannerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching via addView needs a non-null parent whenever attachToParent is true; otherwise
        // the view is returned unattached.
        View root = inflater.inflate(R.layout.movie_item_banner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static MovieItemBannerItemBinding bind(@NonNull View rootView) {
        // Only one lookup is needed, so a null result is handled inline instead of breaking out of
        // a labeled block.
        int id = R.id.bannerIv;
        ImageView bannerIv = ViewBindings.findChildViewById(rootView, id);
        if (bannerIv == null) {
            // The resource name of R.id.bannerIv is appended to the text from
            // StringDecoder.decode(9305).
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
        }
        // Throws ClassCastException when the root view is not a RelativeLayout.
        return new MovieItemBannerItemBinding((RelativeLayout) rootView, bannerIv);
    }
}
