/*
 * Holds typed references to the views of the layout_swipe_guide layout, so callers can reach them
 * without their own findViewById calls. inflate and inflateView create the view tree and then hand
 * it to bind. bind looks up four children by id, casts the root to FrameLayout and builds the
 * instance. If a child is missing, bind throws rather than returning a partial binding. The root
 * is stored twice, as rootView and rootFrame, so both names refer to the same FrameLayout.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;

public final class LayoutSwipeGuideBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout animContainer;
    /**
     * Same object as rootView; bind fills both from the one cast root.
     */
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final ImageView arrowDown;
    @NonNull
    public final ImageView arrowUp;
    @NonNull
    public final ImageView hand;

    public LayoutSwipeGuideBinding(@NonNull FrameLayout root, @NonNull FrameLayout animContainer,
            @NonNull FrameLayout rootFrame, @NonNull ImageView arrowDown, @NonNull ImageView arrowUp,
            @NonNull ImageView hand) {
        rootView = root;
        this.animContainer = animContainer;
        this.rootFrame = rootFrame;
        this.arrowDown = arrowDown;
        this.arrowUp = arrowUp;
        this.hand = hand;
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
    public static LayoutSwipeGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and is not attached
        // anywhere.
        return inflateView(inflater, null, false);
    }

    @NonNull
    public static LayoutSwipeGuideBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attaching is left to the next step, so attachParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_swipe_guide, parent, false);
        if (attachParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSwipeGuideBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id into id before searching, so when a lookup returns null and
        // breaks out of this block, id names the missing child; lookups run in this order, and the
        // first missing one is reported.
        missingId: {
            id = R.id.fl_anim_container;
            FrameLayout animContainer = ViewBindings.findChildViewById(rootView, id);
            if (animContainer == null) {
                break missingId;
            }

            // The root has no id lookup; it is cast directly, which throws ClassCastException if
            // it is not a FrameLayout.
            FrameLayout rootFrame = (FrameLayout) rootView;

            id = R.id.iv_arrow_down;
            ImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
            if (arrowDown == null) {
                break missingId;
            }

            id = R.id.iv_arrow_up;
            ImageView arrowUp = ViewBindings.findChildViewById(rootView, id);
            if (arrowUp == null) {
                break missingId;
            }

            id = R.id.iv_hand;
            ImageView hand = ViewBindings.findChildViewById(rootView, id);
            if (hand == null) {
                break missingId;
            }

            return new LayoutSwipeGuideBinding((FrameLayout) rootView, animContainer, rootFrame, arrowDown, arrowUp, hand);
        }
        // Turns the failing id into its resource name, appended to a prefix from StringDecoder to
        // form the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(9305) + missingId);
    }
}
