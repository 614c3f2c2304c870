package io.bidmachine.rendering.internal.animation

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import io.bidmachine.rendering.model.AdElementParams
import io.bidmachine.rendering.model.AdPhaseParams
import io.bidmachine.rendering.model.AnimationDirectionType
import io.bidmachine.rendering.model.AnimationEventType.Appear
import io.bidmachine.rendering.model.AnimationEventType.Disappear
import io.bidmachine.rendering.model.AnimationFunctionType
import io.bidmachine.rendering.model.AnimationParams
import io.bidmachine.rendering.model.AnimationStyleType
import io.bidmachine.rendering.model.AppearanceParams
import io.bidmachine.rendering.model.ElementLayoutParams
import io.bidmachine.rendering.model.SideBindParams
import io.bidmachine.rendering.model.SideType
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
    private val app = RuntimeEnvironment.getApplication()

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun anElementSlidesInFromItsSideAndFadesOut() {
        val view = View(app)
        FrameLayout(app).apply {
            addView(view, FrameLayout.LayoutParams(200, 100))
            measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1000, 500)
        }
        val params = AdElementParams(
            name = "cta",
            elementLayoutParams = ElementLayoutParams(leftSideBindParams = SideBindParams(SideType.Left)),
            appearanceParams = AppearanceParams(opacity = 0.8f),
            animationParams = mapOf(
                Appear to AnimationParams(300, AnimationFunctionType.EaseOut, AnimationStyleType.Slide, AnimationDirectionType.Left),
                Disappear to AnimationParams(200, style = AnimationStyleType.Fade),
            ),
        )
        val animator = AnimatorFactory.createElementAnimator(params, false)
        val ended = mutableListOf<String>()

        // A left-bound element sliding left starts one parent width to the right.
        animator.applyImmediate(view, Appear)
        assertEquals(ViewTransform(1f, 1000f, 0f), ViewTransform(view))

        animator.animate(view, Appear, null, { ended += "appear" }, false)
        assertTrue(animator.isRunning)
        // An event that comes while an animation runs ends at once and changes nothing.
        animator.animate(view, Disappear, null, { ended += "skipped" }, false)
        assertEquals(listOf("skipped"), ended)
        idle(400)
        assertEquals(ViewTransform(0.8f, 0f, 0f), ViewTransform(view))
        assertFalse(animator.isRunning)

        animator.animate(view, Disappear, null, { ended += "disappear" }, false)
        idle(300)
        assertEquals(0f, view.alpha)
        assertEquals(listOf("skipped", "appear", "disappear"), ended)
    }

    @Test
    fun aForcedEventAnimatesAndReplacesARunningOne() {
        val view = View(app)
        val fade = AnimationParams(200, style = AnimationStyleType.Fade)
        val animator = AnimatorFactory.createElementAnimator(AdElementParams("cta", animationParams = mapOf(Appear to fade, Disappear to fade)), false)
        val ended = mutableListOf<String>()
        animator.animate(view, Disappear, null, { ended += "disappear" }, true)
        assertTrue(animator.isRunning)
        animator.animate(view, Appear, null, { ended += "appear" }, true)
        idle(300)
        assertEquals(listOf("appear"), ended)
        assertEquals(1f, view.alpha)
    }

    @Test
    fun aPhaseWithoutAnimationParamsTakesItsStateAtOnce() {
        val view = View(app).apply { alpha = 0f; translationY = 40f }
        val ended = mutableListOf<String>()
        AnimatorFactory.createPhaseAnimator(AdPhaseParams()).animate(view, Appear, null, { ended += "appear" }, false)
        assertEquals(ViewTransform(1f, 0f, 0f), ViewTransform(view))
        assertEquals(listOf("appear"), ended)
    }
}
