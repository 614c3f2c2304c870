/*
 * Binds the splash screen layout: a FrameLayout root holding a container frame, a slanted debug
 * label and a name text. inflate produces the tree and bind looks up all three children by id. It
 * returns a holder only when each child is present, and otherwise throws a NullPointerException
 * carrying the resource name of the first missing one.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.hjq.widget.view.SlantedTextView;

public final class SplashActivityBinding implements ViewBinding {
    public final FrameLayout rootLayout;

    /**
     * A child frame found by R.id.flContainer, separate from the root frame held in rootLayout.
     */
    public final FrameLayout containerLayout;

    public final SlantedTextView debugView;

    public final AppCompatTextView nameText;

    public SplashActivityBinding(FrameLayout rootLayout, FrameLayout containerLayout,
            SlantedTextView debugView, AppCompatTextView nameText) {
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.debugView = debugView;
        this.nameText = nameText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

    public static SplashActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SplashActivityBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; the view is attached manually below, so a
        // true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.splash_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SplashActivityBinding bind(View rootView) {
        // A missing required child breaks out to the error below.
        int id;
        missingId: {
            // Lookups stop at the first null, and id keeps the value it had at that point for the
            // message.
            id = R.id.flContainer;
            FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.iv_splash_debug;
            SlantedTextView debugView = ViewBindings.findChildViewById(rootView, id);
            if (debugView == null) {
                break missingId;
            }

            id = R.id.iv_splash_name;
            AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws a ClassCastException.
            return new SplashActivityBinding((FrameLayout) rootView, containerLayout, debugView,
                    nameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the decoded prefix joined with a name such as
        // com.jalrilio.duanju:id/iv_splash_name.
        throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
    }
}
