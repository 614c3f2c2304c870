package com.belrenor.animation;

import android.view.View;

import java.util.ArrayList;

/**
 * A rendered ad view on its way to the render callback (ViewAnimationRunner builds it for
 * AdResultCallback.onResult): the view, the views or animations that go with it, and whether
 * they repeat.
 */
public final class AnimationEvent {
    public View view;
    public ArrayList items;
    public boolean repeat;
}
