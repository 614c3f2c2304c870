package io.bidmachine.rendering.internal.controller

import android.os.Looper
import android.view.View
import io.bidmachine.rendering.internal.DispatcherProvider
import io.bidmachine.rendering.internal.adform.AdformElement
import io.bidmachine.rendering.internal.animation.AnimationController
import io.bidmachine.rendering.model.AdElementParams
import io.bidmachine.rendering.model.AdParams
import io.bidmachine.rendering.model.AdPhaseParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class AdPresenterImplTest {

    private val calls = CopyOnWriteArrayList<String>()

    private val listener = Proxy.newProxyInstance(
        javaClass.classLoader,
        arrayOf(AdPresenterListener::class.java)
    ) { _, method, _ -> calls += method.name; null } as AdPresenterListener

    private fun load(phase: AdPhaseParams, times: Int = 1): AdPresenterImpl {
        val presenter = AdPresenterImpl(
            RuntimeEnvironment.getApplication(),
            AdParams(listOf(phase), null),
            listener,
            AnimationController(CoroutineScope(Dispatchers.Main), DispatcherProvider.get())
        )
        repeat(times) { presenter.load() }
        // The phase builds its elements and runs their load tasks on the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        return presenter
    }

    @Test
    fun aPhaseBuildsItsElementsAndThePresenterReportsLoaded() {
        val presenter = load(AdPhaseParams(adsList = listOf(AdElementParams("title", text = "Hello"))))

        assertTrue(calls.toString(), calls.contains("onAdLoaded"))
        assertEquals(listOf("onAdSwitching", "onAdSwitched", "onAdLoaded"), calls)
        assertTrue(presenter.currentAd!!.isLoaded)
    }

    @Test
    fun aPhaseWithoutAdsFailsAndThePresenterOffersARetry() {
        load(AdPhaseParams())

        assertEquals(listOf("onRetryLoad"), calls)
    }

    @Test
    fun aSecondLoadWhileLoadingIsNotReportedAsLoaded() {
        load(AdPhaseParams(adsList = listOf(AdElementParams("title", text = "Hello"))), times = 2)

        assertEquals(listOf("onAdSwitching", "onAdSwitched", "onAdLoaded"), calls)
    }

    @Test
    fun unlockingAnElementLockedVisibleLeavesItShown() {
        val presenter = load(AdPhaseParams(adsList = listOf(AdElementParams("title", text = "Hello"))))
        val phase = presenter.currentAd as h
        val view = (phase.b("title") as AdformElement).getView()!!
        val events = phase.f(RuntimeEnvironment.getApplication())

        // The events look the element up on a background thread, then change it on the main thread.
        events.lockVisibility("title", true)
        settle { view.visibility == View.VISIBLE }
        events.unlockVisibility("title")
        settle { view.visibility != View.VISIBLE }

        assertEquals(View.VISIBLE, view.visibility)
    }

    private fun settle(done: () -> Boolean) {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }
}
