/*
 * View binding for a banner page item. inflate expands item_banner_item, and bind finds the
 * bannerIv image child and wraps it with the root RelativeLayout. If the image is missing, bind
 * throws a NullPointerException naming its resource.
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

@SuppressWarnings("unchecked")
public final class ItemBannerItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public RelativeLayout getRootLayout() {
        return root;
    }

    public ItemBannerItemBinding(@NonNull RelativeLayout root, @NonNull ImageView image) {
        this.root = root;
        this.image = image;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ItemBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBannerItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. When attachToParent is true, the parent must be
        // non-null because it receives the addView call.
        View root = inflater.inflate(R.layout.item_banner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBannerItemBinding bind(@NonNull View rootView) {
        int id;
        // There is only one lookup, so a break always means bannerIv is absent; id then holds
        // bannerIv for the message below.
        missingId: {
            id = R.id.bannerIv;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // Reached only when the image was found. The root must be a RelativeLayout, or the
            // cast throws ClassCastException.
            return new ItemBannerItemBinding((RelativeLayout) rootView, image);
        }
        // The message is the text from StringDecoder.decode(9305) followed by bannerIv's full
        // resource name.
        String missingId = StringDecoder.decode(9305).concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
