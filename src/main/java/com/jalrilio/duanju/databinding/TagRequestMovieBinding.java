/*
 * Binds tag_request_movie, whose root is itself a ShapeTextView, so no child lookup is done. bind
 * checks the root for null, casts it, and stores that one view in both fields.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.hjq.shape.view.ShapeTextView;

public final class TagRequestMovieBinding implements ViewBinding {
    /**
     * rootLayout and titleView refer to the same object, so changes made through either field
     * affect one view.
     */
    public final ShapeTextView rootLayout;

    public final ShapeTextView titleView;

    public TagRequestMovieBinding(ShapeTextView rootLayout, ShapeTextView titleView) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }

    @Override
    public ShapeTextView getRoot() {
        return rootLayout;
    }

    public static TagRequestMovieBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TagRequestMovieBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout parameters. A true attachToParent adds the view below and
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.tag_request_movie, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TagRequestMovieBinding bind(View rootView) {
        if (rootView == null) {
            // A null root fails here with the text from StringDecoder.decode(6808), before any
            // cast is tried.
            throw new NullPointerException(StringDecoder.decode(6808));
        }

        // Throws a ClassCastException if the root is any other view type.
        ShapeTextView titleView = (ShapeTextView) rootView;

        return new TagRequestMovieBinding((ShapeTextView) rootView, titleView);
    }
}
