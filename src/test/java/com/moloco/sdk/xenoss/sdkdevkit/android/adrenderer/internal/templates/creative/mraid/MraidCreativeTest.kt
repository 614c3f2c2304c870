package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import com.SigL360
import com.moloco.sdk.internal.services.EventServiceImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.ServiceEventHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MraidCreativeTest {
    private val app = RuntimeEnvironment.getApplication()
    private val scripts = mutableListOf<String>()
    private val webView = object : WebView(app) {
        override fun loadUrl(url: String) {
            scripts += url
        }
    }

    @Test
    fun creativeIsToldItsStateAndItsOpenCommandOpensTheTarget() {
        val creative = MraidController(app, webView, ServiceEventHandler(EventServiceImpl(app)))
        creative.attachJsInterface()
        creative.onReady()
        shadowOf(Looper.getMainLooper()).idle()

        // The script prefixes are hidden strings: their tokens stand for them.
        val js = SigL360.d(408)
        assertEquals(js + SigL360.d(31581) + "false,false,false,false,true)", scripts[0])
        assertEquals(js + SigL360.d(31576) + "\"default\")", scripts[1])
        assertEquals(js + SigL360.d(31580) + "\"loading\")", scripts[2])
        assertTrue(scripts[3].startsWith(js + SigL360.d(31570)))
        // The observers then report the view as not viewable: it is in no window.
        assertTrue(scripts.contains(js + SigL360.d(31577) + "false)"))

        scripts.clear()
        // The creative's script calls the interface the controller attached to its WebView.
        val bridge = shadowOf(webView).getJavascriptInterface(SigL360.d(81504)) as JavascriptInterfaceHandler
        bridge.postMessage("mraid://open?url=https%3A%2F%2Fshop.test%2Fitem")
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://shop.test/item"), opened.data)
        assertEquals(js + SigL360.d(31578) + "\"" + SigL360.d(5840) + "\")", scripts.single())
    }
}
