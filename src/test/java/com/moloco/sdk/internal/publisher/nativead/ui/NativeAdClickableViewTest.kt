package com.moloco.sdk.internal.publisher.nativead.ui

import android.widget.ImageView
import com.moloco.sdk.internal.publisher.nativead.NativeAdAssetsImpl
import com.moloco.sdk.internal.publisher.nativead.model.NativeAdAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdViewBinder
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.DefaultActionHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class NativeAdClickableViewTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aLoadedAdsMediaViewShowsItsMainImageAndReportsClicks() {
        val assets = NativeAdAssetsImpl(app)
        assertNull(assets.mediaView)

        var clicks = 0
        // No file behind it: the cover only keeps its address.
        val image = File(app.cacheDir, "main.png")
        assets.nativeAd = NativeAdAssets(mapOf(NativeAdAssetsImpl.TITLE to "Big sale"), mapOf(NativeAdAssetsImpl.MAIN_IMAGE to image))
        assets.onClick = { clicks++ }
        val view = assets.mediaView as NativeAdClickableView
        assertSame(view, assets.mediaView)

        val cover = view.getChildAt(0) as ImageView
        assertEquals("Big sale", cover.contentDescription)
        cover.performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun aTapOnTheFeedbackControlGoesToTheRenderer() {
        val messages = mutableListOf<String>()
        val renderer = object : AdRenderer {
            override fun openUrl(url: String) = Unit
            override fun handleCallback(message: String) { messages += message }
        }
        val view = NativeAdClickableView(app, android.net.Uri.EMPTY, AdViewBinder { }, null, renderer)

        view.getChildAt(1).performClick()
        assertEquals(listOf(DefaultActionHandler.FEEDBACK), messages)
    }
}
