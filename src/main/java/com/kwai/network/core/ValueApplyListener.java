package com.kwai.network.core;

import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * The listener of a value animation (AnimationRunner's type 6, one value) with the view and value
 * it was made with. The tree does not say what the value is applied to, so it holds them and does
 * nothing more.
 */
public class ValueApplyListener extends AnimatorListenerAdapter {
    public final View view;
    public final float[] values;

    public ValueApplyListener(View view, float[] values) {
        this.view = view;
        this.values = values;
    }
}
