/*
 * Wraps the layout_video_player layout, whose only bound view is the ConstraintLayout root; no
 * children are looked up, so inflate and inflateView create the tree and bind just wraps it.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.StringDecoder;
import com.jalrilio.duanju.R;

public final class LayoutVideoPlayerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    public LayoutVideoPlayerBinding(@NonNull ConstraintLayout root) {
        rootView = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static LayoutVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is neither attached nor given parent-based layout
        // params.
        return inflateView(inflater, null, false);
    }

    @NonNull
    public static LayoutVideoPlayerBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {
        View root = inflater.inflate(R.layout.layout_video_player, parent, false);
        if (attachParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVideoPlayerBinding bind(@NonNull View rootView) {
        // This is the only check bind makes: a null root throws a NullPointerException with a
        // message from StringDecoder; otherwise the cast below throws ClassCastException if the
        // root is not a ConstraintLayout.
        if (rootView == null) {
            throw new NullPointerException(StringDecoder.decode(6808));
        }

        return new LayoutVideoPlayerBinding((ConstraintLayout) rootView);
    }
}
