/*
 * Declares the animation operations for animatable items and views, keyed by an animation event
 * type: prepare, animate, cancel and release, plus a content animate and a query by int id. Every
 * animate call takes a boolean and two Runnable callbacks. The static helper fills these with
 * defaults when their bits are set in a mask.
 */
package io.bidmachine.rendering.internal.animation;

import com.SigL360;

import io.bidmachine.rendering.internal.AnimatableItem;
import io.bidmachine.rendering.internal.AnimatableView;
import io.bidmachine.rendering.model.AnimationEventType;

public interface AnimationHandler {

    // Bits 4, 8 and 16 of the mask replace the flag and the two callbacks with their defaults.
    static void animate$default(AnimationHandler animationHandler, AnimatableView animatableView, AnimationEventType animationEventType, boolean z, Runnable runnable, Runnable runnable2, int i, Object obj) {
        // A non-null trailing argument is refused with an exception before anything is animated.
        if (obj != null) {
            throw new UnsupportedOperationException(SigL360.d(98325));
        }
        // For example, mask 12 gives z2 false and runnable null, while runnable2 keeps the value
        // that was passed.
        boolean z2 = (i & 4) != 0 ? false : z;
        if ((i & 8) != 0) {
            runnable = null;
        }
        if ((i & 16) != 0) {
            runnable2 = null;
        }
        animationHandler.animate(animatableView, animationEventType, z2, runnable, runnable2);
    }

    void release();

    void cancel(AnimatableItem animatableItem);

    void prepare(AnimatableItem animatableItem, AnimationEventType animationEventType);

    void animate(AnimatableItem animatableItem, AnimationEventType animationEventType, boolean z, Runnable runnable, Runnable runnable2);

    void cancel(AnimatableView animatableView);

    void animate(AnimatableView animatableView, AnimationEventType animationEventType, boolean z, Runnable runnable, Runnable runnable2);

    void prepare(AnimatableView animatableView, boolean z, AnimationEventType animationEventType);

    boolean hasAnimation(int i);

    void animateContent(AnimatableView animatableView, AnimationEventType animationEventType, boolean z, Runnable runnable, Runnable runnable2);
}
