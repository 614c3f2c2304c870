package com.mbridge.msdk.dycreator.baseview;

import android.animation.Animator;
import android.view.View;

/** The animator that DynViewStyler hands a dynamic template's view: the view runs it while it is on screen. */
public final class OnScreenAnimator {
    private final View view;
    private Animator animator;

    public OnScreenAnimator(View view) {
        this.view = view;
    }

    public void set(Animator animator) {
        this.animator = animator;
        if (animator != null && view.isAttachedToWindow()) {
            animator.start();
        }
    }

    public void onAttached() {
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    public void onDetached() {
        if (animator != null) {
            animator.cancel();
        }
    }
}
