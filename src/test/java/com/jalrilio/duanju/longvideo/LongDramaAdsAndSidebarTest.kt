package com.jalrilio.duanju.longvideo

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.StringDecoder
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppApplication
import com.jalrilio.duanju.http.RequestServer
import com.jalrilio.duanju.http.api.AdConfigApi
import com.jalrilio.duanju.other.Admanager
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.ui.activity.VipActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The long-drama page against the backend stand-in's long dramas (issue 6). */
@RunWith(RobolectricTestRunner::class)
class LongDramaDetailActivityTest {

    @Before
    fun pointAtBackend() {
        SPUtils.getInstance().put(RequestServer.BACKUP_HOST, "http://127.0.0.1:${Backend.start()}/")
        RequestServer.instance.replaceHost()
        // The play check has passed, as after the app's start.
        AppApplication.headerStyle = 1
    }

    private fun runUntil(millis: Long, done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < deadline) {
            looper.idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    /** Opens long drama 201 as the long-drama tab does and waits for its detail. */
    private fun open(): LongDramaDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), LongDramaDetailActivity::class.java)
            .putExtra(StringDecoder.d(68358), 201)
        val activity = Robolectric.buildActivity(LongDramaDetailActivity::class.java, intent).setup().get()
        runUntil(10_000) { activity.mViewModel.vodDetail.value != null }
        assertNotNull("the detail loaded", activity.mViewModel.vodDetail.value)
        return activity
    }

    private fun playingUri(activity: LongDramaDetailActivity): String? =
        activity.playerControllerView.playerController.player.currentMediaItem?.localConfiguration?.uri?.toString()

    /** Ads configured and the SDK up, so a gated episode offers its ad. */
    private fun withRewardAds() {
        val config = AdConfigApi.Bean()
        config.ad_position_6 = listOf(AdConfigApi.AdPositionBean().apply { ad_position = 6; sdk_ad_id = "slot6" })
        config.ad_position_13 = listOf(AdConfigApi.AdPositionBean().apply { ad_position = 13; sdk_ad_id = "slot13" })
        MineSpUtils.saveAdConfig(config)
        var ready = false
        Admanager.initSdk { ready = it }
        runUntil(2_000) { ready }
    }

    @Test
    fun openingALongDramaPlaysItsFirstEpisode() {
        Admanager.setSdkInitialized(false)
        val activity = open()
        val episodes = activity.requireViewById<RecyclerView>(R.id.rv_episodes)
        assertTrue("the episode strip lists the episodes", episodes.adapter!!.itemCount > 1)
        assertNotNull("media3 was given the episode's URL", playingUri(activity))
    }

    @Test
    fun pickingAnotherEpisodePlaysIt() {
        Admanager.setSdkInitialized(false)
        val activity = open()
        val first = playingUri(activity)
        val episodes = activity.requireViewById<RecyclerView>(R.id.rv_episodes)
        episodes.measure(0, 0)
        episodes.layout(0, 0, 1000, 200)
        episodes.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertNotEquals(first, playingUri(activity))
    }

    @Test
    fun sidebarListsEpisodesAndSetsScaleAndBrightness() {
        Admanager.setSdkInitialized(false)
        val activity = open()
        val view = activity.playerControllerView
        view.updateOrientation(true)

        view.requireViewById<View>(R.id.tv_episodes_toggle).performClick()
        assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.fl_episode_sidebar).visibility)
        assertTrue(view.requireViewById<RecyclerView>(R.id.rv_sidebar_episodes).adapter!!.itemCount > 1)

        view.requireViewById<View>(R.id.iv_video_more).performClick()
        assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.fl_more_sidebar).visibility)
        view.requireViewById<View>(R.id.tv_scale_full).performClick()
        assertEquals(2, view.playerController.player.videoScalingMode)
        val brightness = view.requireViewById<SeekBar>(R.id.seek_bar_brightness)
        shadowOf(brightness).onSeekBarChangeListener.onProgressChanged(brightness, 40, true)
        assertEquals(0.4f, activity.window.attributes.screenBrightness, 0.001f)
    }

    @Test
    fun gatedEpisodePlaysAfterItsRewardedAdAndThePauseAdShows() {
        withRewardAds()
        val activity = open()
        val view = activity.playerControllerView
        assertTrue("the episode waits behind the ad gate", view.isAdGateShowing())

        view.getWatchAdButton().performClick()
        runUntil(8_000) { playingUri(activity) != null }
        assertFalse(view.isAdGateShowing())
        assertNotNull("the episode plays after the reward", playingUri(activity))

        // The user's pause asks IAdSdk for the pause ad, which shows in the player's ad container.
        view.onPauseAd?.invoke()
        runUntil(2_000) { view.getAdContainer().childCount > 0 }
        assertEquals(View.VISIBLE, view.getAdContainer().visibility)
        assertTrue(activity.keepPausedAfterPauseAd)
    }

    @Test
    fun gatedEpisodeOffersVip() {
        withRewardAds()
        SPUtils.getInstance().put(StringDecoder.d(1472), 1)
        val activity = open()
        activity.playerControllerView.getVipUnlockButton().performClick()
        assertEquals(VipActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
