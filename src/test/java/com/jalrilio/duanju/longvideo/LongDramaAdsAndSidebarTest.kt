package com.jalrilio.duanju.longvideo

import adserver.AdServer
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.http.api.AdConfigApi
import com.jalrilio.duanju.http.api.UserInfoBean
import com.jalrilio.duanju.longvideo.ad.AdException
import com.jalrilio.duanju.longvideo.ad.LongDramaAdController
import com.jalrilio.duanju.longvideo.ad.LongDramaAdSdkImpl
import com.jalrilio.duanju.longvideo.ad.NativeAdListener
import com.jalrilio.duanju.longvideo.controller.LongDramaPlayerControllerView
import com.jalrilio.duanju.other.Admanager
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.ui.activity.AboutActivity
import com.jalrilio.duanju.ui.activity.Screens
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The long-drama page's ads (LongDramaAdController through IAdSdk to Admanager) and its player's
 * sidebar. Opening the page itself stops at the play URL, whose signature digest is a
 * hidden string.
 */
@RunWith(RobolectricTestRunner::class)
class LongDramaAdsAndSidebarTest {

    private lateinit var host: AboutActivity

    @Before
    fun setUp() {
        AdServer.startShared(RuntimeEnvironment.getApplication().getString(R.string.yk_sdk_host))
        // SPUtils keeps its preferences across tests; each test starts from none.
        SPUtils.getInstance().clear()
        val config = AdConfigApi.Bean()
        config.ad_position_6 = listOf(AdConfigApi.AdPositionBean().apply { ad_position = 6; sdk_ad_id = "slot6" })
        config.ad_position_13 = listOf(AdConfigApi.AdPositionBean().apply { ad_position = 13; sdk_ad_id = "slot13" })
        MineSpUtils.saveAdConfig(config)
        var ready = false
        Admanager.initSdk { ready = it }
        runUntil(2_000) { ready }
        host = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
    }

    private fun runUntil(millis: Long, done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < deadline) {
            looper.idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    private fun controller() = LongDramaAdController(host, LongDramaAdSdkImpl(201) { 1 })

    @Test
    fun preRollAdRunsThroughIAdSdkAndGrantsTheEpisode() {
        val controller = controller()
        assertTrue("a reward slot is configured and the SDK is up", controller.isAdReady())
        var shown = false
        var granted: Boolean? = null
        host.lifecycleScope.launch { granted = controller.showPreRollAdSuspend { shown = true } }
        runUntil(6_000) { granted != null }
        assertTrue(shown)
        assertEquals(true, granted)
    }

    @Test
    fun pauseAdShowsInItsContainerUnlessTheUserIsVip() {
        val controller = controller()
        val container = FrameLayout(host)
        host.setContentView(container)
        var shown = false
        val listener = object : NativeAdListener {
            override fun onAdShow() {
                shown = true
            }

            override fun onAdClose() {}

            override fun onAdError(error: AdException) {}

            override fun onAdLoaded(adView: View) {
                controller.attachAdView(container, adView)
            }
        }
        controller.showNativeAd(container, listener)
        runUntil(2_000) { shown }
        assertTrue(shown)
        assertEquals(1, container.childCount)
        assertEquals(View.VISIBLE, container.visibility)

        MineSpUtils.saveUserInfo(UserInfoBean().apply { is_vip = 1 })
        var refused: AdException? = null
        controller.showNativeAd(container, object : NativeAdListener by listener {
            override fun onAdError(error: AdException) {
                refused = error
            }
        })
        assertEquals(AdException.ERROR_FREQUENCY_CAPPED, refused?.code)
    }

    @Test
    fun aDownloadWithNoneLeftOffersTheRewardAdInsteadOfStarting() {
        Screens.guest()
        // The sign-in replaces the ad settings with the server's; the download slot is put back.
        MineSpUtils.saveAdConfig(AdConfigApi.Bean().apply { ad_position_13 = listOf(AdConfigApi.AdPositionBean().apply { ad_position = 13; sdk_ad_id = "slot13" }) })
        var started = false
        LongDramaDownloadAdHelper.requestDownload(host, VodItemBean().apply { vod_type = 1 }, VodCollectionBean()) { started = true }
        runUntil(3_000) { started || ShadowDialog.getLatestDialog() is LongDramaDownloadAdDialog }
        assertFalse("no downloads are left, so the ad comes first", started)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun sidebarListsEpisodesAndSetsScaleAndBrightness() {
        val view = LongDramaPlayerControllerView(host)
        host.setContentView(view)
        val episodes = (1..3).map { order -> VodCollectionBean().apply { id = order; collection_order = order } }
        view.setEpisodeList(episodes, 0)
        view.updateOrientation(true)

        view.requireViewById<View>(R.id.tv_episodes_toggle).performClick()
        assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.fl_episode_sidebar).visibility)
        assertEquals(3, view.requireViewById<RecyclerView>(R.id.rv_sidebar_episodes).adapter!!.itemCount)

        view.requireViewById<View>(R.id.iv_video_more).performClick()
        assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.fl_more_sidebar).visibility)
        view.requireViewById<View>(R.id.tv_scale_full).performClick()
        assertEquals(2, view.playerController.player.videoScalingMode)
        assertEquals(View.GONE, view.requireViewById<View>(R.id.fl_more_sidebar).visibility)
        val brightness = view.requireViewById<SeekBar>(R.id.seek_bar_brightness)
        shadowOf(brightness).onSeekBarChangeListener.onProgressChanged(brightness, 40, true)
        assertEquals(0.4f, host.window.attributes.screenBrightness, 0.001f)
        view.release()
    }
}
