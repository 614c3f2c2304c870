package io.bidmachine.rendering.internal.animation

import android.os.Looper
import android.view.View
import io.bidmachine.rendering.model.AnimationEventType
import io.bidmachine.rendering.model.AnimationFunctionType
import io.bidmachine.rendering.model.AnimationParams
import io.bidmachine.util.Tag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ElementAnimatorTest {
    private val hidden = ViewTransform(0f, 0f, 50f)
    private val shown = ViewTransform(1f, 0f, 0f)

    // The states an element's layout gives: it slides in from below on appear.
    private val states = object : AnimationCallback {
        override fun getImmediateState(view: View, type: AnimationEventType) = hidden
        override fun getAnimatedState(view: View, type: AnimationEventType) =
            if (type == AnimationEventType.Appear) shown else hidden
    }

    @Test
    fun anEventAnimatesToItsStateOrAppliesItAtOnceWithoutParams() {
        val view = View(RuntimeEnvironment.getApplication())
        val params = mapOf(AnimationEventType.Appear to AnimationParams(300, AnimationFunctionType.EaseOut))
        val animator = ElementAnimator(Tag("element"), PropertyAnimatorFactory(params), states)
        val ended = mutableListOf<String>()

        animator.applyImmediate(view, AnimationEventType.Appear)
        assertEquals(hidden, ViewTransform(view))

        animator.animate(view, AnimationEventType.Appear, null, { ended += "appear" }, false)
        assertTrue(animator.isRunning)
        // An event that comes while an animation runs ends at once and changes nothing.
        animator.animate(view, AnimationEventType.Disappear, null, { ended += "skipped" }, false)
        assertEquals(listOf("skipped"), ended)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(shown, ViewTransform(view))
        assertFalse(animator.isRunning)
        assertEquals(listOf("skipped", "appear"), ended)

        // Disappear has no params: its end state is applied at once.
        animator.animate(view, AnimationEventType.Disappear, null, { ended += "disappear" }, false)
        assertEquals(hidden, ViewTransform(view))
        assertEquals("disappear", ended.last())
    }
}
