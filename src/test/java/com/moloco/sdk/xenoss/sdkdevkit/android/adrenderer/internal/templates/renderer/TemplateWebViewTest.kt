package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer

import android.os.Looper
import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.internal.ApiEnvelope
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLoader
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.RenderError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.RenderErrorCodes
import com.moloco.sdk.internal.services.EventServiceImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.WebviewAdController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.ErrorKind
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.MediaEventHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.ServiceEventHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.VisibilityEventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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
class TemplateWebViewTest {
    private val recorder = MetricsRecorder()
    private val client = TemplateWebViewClient(VisibilityEventHandler(), recorder)
    private val webView = TemplateWebView(
        RuntimeEnvironment.getApplication(), VisibilityEventHandler(), MediaEventHandler(), recorder, webViewClient = client
    )

    @Test
    fun aPageThatNeverRendersTimesTheAdsLoadOut() {
        var failure: RenderError? = null
        val app = RuntimeEnvironment.getApplication()
        val controller = WebviewAdController(
            app, "<html></html>", emptySet(), ServiceEventHandler(EventServiceImpl(app)),
            VisibilityEventHandler(), MediaEventHandler(), recorder
        )

        controller.load(1_000, object : AdLoader.Listener {
            override fun onSuccess() {}
            override fun onError(error: RenderError) { failure = error }
            override fun onErrorCode(code: RenderErrorCodes) {}
        })
        // The page never reports a render in this host: the wait runs out on the main looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals(ErrorKind.WEBVIEW_TIMEOUT, failure)
        assertFalse(controller.isLoaded.value)
    }

    @Test
    fun aDeadRenderProcessFailsTheLoad() {
        var result: ApiEnvelope<Unit, ErrorKind>? = null
        CoroutineScope(Dispatchers.Main).launch { result = webView.loadMarkup("<html></html>", 10_000) }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(client.onRenderProcessGone(webView, null))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(ApiEnvelope.Failure(ErrorKind.RENDER_PROCESS_GONE), result)
    }

    @Test
    fun amongClientErrorsOnlyTimeoutAndRateLimitAreRetried() {
        assertFalse(client.isRetryableStatus(404))
        assertTrue(client.isRetryableStatus(408))
        assertTrue(client.isRetryableStatus(429))
        assertTrue(client.isRetryableStatus(503))
    }
}
