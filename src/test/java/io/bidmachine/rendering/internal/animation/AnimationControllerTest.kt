package io.bidmachine.rendering.internal.animation

import android.os.Looper
import android.view.View
import io.bidmachine.rendering.internal.AnimatableItem
import io.bidmachine.rendering.internal.DispatcherProvider
import io.bidmachine.rendering.model.AdPhaseParams
import io.bidmachine.rendering.model.AnimationEventType.Appear
import io.bidmachine.rendering.model.AnimationParams
import io.bidmachine.rendering.model.AnimationStyleType
import io.bidmachine.rendering.model.EventType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AnimationControllerTest {

    /** Runs the main looper until the condition holds: the handler hops to a background thread. */
    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            Thread.sleep(5)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun aPhaseFadesInThroughTheHandler() {
        val phaseView = View(RuntimeEnvironment.getApplication()).apply {
            id = 7
            measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
            layout(0, 0, 300, 200)
        }
        val phase = object : AnimatableItem {
            override fun findView(): View = phaseView
            override fun animationSpec() = AdPhaseParams(mapOf(Appear to AnimationParams(500, style = AnimationStyleType.Fade)))
        }
        val handler = AnimationController(CoroutineScope(Dispatchers.Main), DispatcherProvider.get())
        val clicks = ClickEventHandler(handler, null)

        // Preparing puts the phase into its initial state: faded out.
        handler.prepare(phase, Appear)
        waitFor { phaseView.alpha == 0f }

        var shown = false
        handler.animate(phase, Appear, false, null) { shown = true }
        waitFor { shown }
        assertEquals(1f, phaseView.alpha)
        // Once the phase is still, a click on it is not the animation's to handle.
        assertFalse(handler.hasAnimation(7))
        assertFalse(clicks.matches(listOf(EventType.OnClick, 7)))
    }
}
