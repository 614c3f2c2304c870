package com.inmobi.media

import android.app.Activity
import android.os.Looper
import com.StringDecoder
import com.brilano.sdk.core.api.ATCustomLoadListener
import com.brilano.sdk.core.api.BaseAd
import com.brilano.sdk.mediation.adapters.imb.ImbInterstitialAdapter
import com.inmobi.ads.InMobiInterstitial
import inmobiserver.InMobiAdServer
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The InMobi ad unit loads: TopOn's InMobi interstitial adapter -> InMobiInterstitial -> the SDK's
 * interstitial ad unit, which fetches the placement's ad from the ad server stand-in, renders it in
 * its render view and, once the page rendered, tells the adapter the ad is loaded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InterstitialAdUnitTest {
    private val server = InMobiAdServer()

    private class Loads : ATCustomLoadListener {
        var loaded = false
        var errorMsg: String? = null

        override fun onAdCacheLoaded(vararg baseAds: BaseAd) {
            loaded = true
        }

        override fun onAdLoadError(errorCode: String, msg: String) {
            errorMsg = msg
        }
    }

    @Before
    fun setUp() = server.start()

    @After
    fun tearDown() = server.stop()

    private fun load(placementId: String): Pair<ImbInterstitialAdapter, Loads> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = ImbInterstitialAdapter()
        val loads = Loads()
        adapter.internalLoad(activity, mapOf<String, Any>(StringDecoder.decode(2985) to placementId), HashMap(), loads)
        // The fetch runs in the unit's background job; its answer is posted to the main looper.
        runBlocking { JobRegistryHolder.instance.value.jobs.values.flatten().forEach { it.join() } }
        shadowOf(Looper.getMainLooper()).idle()
        return Pair(adapter, loads)
    }

    private fun unitOf(adapter: ImbInterstitialAdapter): InterstitialAdUnit {
        val interstitial = ImbInterstitialAdapter::class.java.getDeclaredField("interstitial")
            .apply { isAccessible = true }.get(adapter) as InMobiInterstitial
        return InMobiInterstitial::class.java.getDeclaredField("unit").apply { isAccessible = true }.get(interstitial) as InterstitialAdUnit
    }

    @Test
    fun adUnitFetchesRendersAndLoadsItsAd() {
        val ad = JSONObject().put("creativeId", "c-1").put("impressionId", "i-1").put("markup", "<html><body>ad</body></html>")
        server.ads[1003L] = JSONArray().put(ad)
        val (adapter, loads) = load("1003")
        assertEquals(1003L, server.requests[0].getLong("placementId"))
        val unit = unitOf(adapter)
        assertEquals(2, unit.state.toInt())
        assertFalse(loads.loaded)

        // The platform tells the web view's client that the page finished.
        val view = unit.adViews[0]!!
        shadowOf(view).webViewClient.onPageFinished(view, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(loads.loaded)
        assertTrue(adapter.isAdReady)
        assertEquals("c-1", unit.getAdMetaInfo()!!.creativeID)
    }
}
