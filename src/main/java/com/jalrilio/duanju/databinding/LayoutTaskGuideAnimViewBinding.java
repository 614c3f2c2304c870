/*
 * Binds the layout_task_guide_anim_view layout. inflate or inflateView builds the view tree, and
 * bind resolves its background image, icon and text children by id, returning them with the root
 * cast to FrameLayout. bind throws as soon as one child is absent and names it, so a returned
 * binding has every field set.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;

public final class LayoutTaskGuideAnimViewBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView bgImage;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final TextView text;

    /**
     * Arguments are stored as given; bind passes the same root object as both root and rootFrame.
     */
    public LayoutTaskGuideAnimViewBinding(@NonNull FrameLayout root, @NonNull ImageView bgImage,
            @NonNull ImageView icon, @NonNull FrameLayout rootFrame, @NonNull TextView text) {
        rootView = root;
        this.bgImage = bgImage;
        this.icon = icon;
        this.rootFrame = rootFrame;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static LayoutTaskGuideAnimViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, null, false);
    }

    @NonNull
    public static LayoutTaskGuideAnimViewBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {
        // attachToRoot is always false here; the parent only supplies layout params, and addView
        // below does the attaching, so attachParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_task_guide_anim_view, parent, false);
        if (attachParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTaskGuideAnimViewBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so that, after a break, it holds the id whose child
        // was not found.
        missingId: {
            id = R.id.iv_guide_bg;
            ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
            if (bgImage == null) {
                break missingId;
            }

            id = R.id.iv_guide_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // This cast sits between lookups but needs no id; if the root is not a FrameLayout it
            // throws ClassCastException instead of the NullPointerException below.
            FrameLayout rootFrame = (FrameLayout) rootView;

            id = R.id.tv_guide_text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new LayoutTaskGuideAnimViewBinding((FrameLayout) rootView, bgImage, icon, rootFrame, text);
        }
        // The message is the decoded prefix followed by the missing view's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(9305) + missingId);
    }
}
