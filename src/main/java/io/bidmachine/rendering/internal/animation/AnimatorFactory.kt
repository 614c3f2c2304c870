/*
 * Builds ElementAnimator instances for either one ad element or a whole ad phase. Both paths go
 * through create, which wraps the per-event animation parameters in a PropertyAnimatorFactory. The
 * callback passed in (ElementAnimation or AdPhaseAnimation) supplies the start and target view
 * states.
 */
package io.bidmachine.rendering.internal.animation

import com.SigL360
import io.bidmachine.rendering.model.AdElementParams
import io.bidmachine.rendering.model.AdPhaseParams
import io.bidmachine.rendering.model.AnimationEventType
import io.bidmachine.rendering.model.AnimationParams
import io.bidmachine.util.Tag

internal object AnimatorFactory {

    @JvmStatic
    fun createElementAnimator(params: AdElementParams, isLayoutApplied: Boolean): ElementAnimator {
        // The log tag joins a fixed prefix, the element name and a closing parenthesis.
        // isLayoutApplied is passed only to ElementAnimation.
        return create(Tag("${SigL360.d(98326)}${params.name})"), params.animationParams, ElementAnimation(params, isLayoutApplied))
    }

    @JvmStatic
    fun createPhaseAnimator(params: AdPhaseParams): ElementAnimator {
        return create(Tag(SigL360.d(98327)), params.animationParams, AdPhaseAnimation(params))
    }

    private fun create(tag: Tag, animationParams: Map<AnimationEventType, AnimationParams>, callback: AnimationCallback): ElementAnimator {
        val factory = PropertyAnimatorFactory(animationParams);
        return ElementAnimator(tag, factory, callback)
    }

}
