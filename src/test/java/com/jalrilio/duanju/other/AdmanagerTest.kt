package com.jalrilio.duanju.other

import adserver.AdServer
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.mediation.nativeAds.MaxNativeAdView
import backend.Backend
import com.StringDecoder
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.http.model.RequestServer
import com.jalrilio.duanju.http.api.AdConfigApi
import com.jalrilio.duanju.http.api.UserInfoBean
import com.jalrilio.duanju.manager.AdCountManager
import com.jalrilio.duanju.ui.activity.AboutActivity
import com.jalrilio.duanju.ui.activity.HomeActivity
import com.jalrilio.duanju.ui.activity.SplashActivity
import com.jalrilio.duanju.ui.ad.DetailAdPoolManager
import com.yk.ads.util.Constant
import mbserver.MBServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app's ads through Admanager to the ad SDK facade and back. */
@RunWith(RobolectricTestRunner::class)
class AdmanagerTest {

    companion object {
        /** The Mintegral SDK's servers' stand-in: the SDK reads its host once, before its first use. */
        private val mintegral = MBServer()

        @BeforeClass
        @JvmStatic
        fun startMintegral() {
            System.setProperty("mbridge.host", "127.0.0.1:" + mintegral.start(0))
        }

        @AfterClass
        @JvmStatic
        fun stopMintegral() {
            mintegral.stop()
        }
    }

    private var ownServer: AdServer? = null
    private var sdkServer: String? = null

    private fun slot(position: Int) = AdConfigApi.AdPositionBean().apply {
        ad_position = position
        sdk_ad_id = "slot$position"
    }

    @Before
    fun configureAds() {
        // The mediation SDK's server stand-in, where its host setting points.
        AdServer.startShared(RuntimeEnvironment.getApplication().getString(R.string.yk_sdk_host))
        // SPUtils keeps its preferences across tests; each test starts from none.
        SPUtils.getInstance().clear()
        val config = AdConfigApi.Bean()
        config.ad_position_2 = listOf(slot(2))
        config.ad_position_4 = listOf(slot(4))
        config.ad_position_5 = listOf(slot(5))
        config.ad_position_6 = listOf(slot(6))
        MineSpUtils.saveAdConfig(config)
        // The server's ad frequency: pool ads from the first second of watching.
        SPUtils.getInstance().put(StringDecoder.d(1500), "0")
    }

    @After
    fun restoreSdkServer() {
        sdkServer?.let { Constant.commonApi = it }
        ownServer?.stop()
    }

    /** Runs the main looper on a clock that follows the real one (each step sleeps [sleep] ms), until [done] or [millis]. */
    private fun runUntil(millis: Long, sleep: Long = 5, done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < deadline) {
            looper.idleFor(Duration.ofMillis(50))
            Thread.sleep(sleep)
        }
    }

    /** Inits the SDK, then points it at a mediation server stand-in of the test's own, with [platform] as [type]'s waterfall. */
    private fun ownWaterfall(type: Int, platform: String): AdServer {
        initAds()
        val server = AdServer()
        server.setWaterfall(type, 1, listOf(AdServer.Item(platform, "$platform-unit", 1.0, false)))
        sdkServer = Constant.commonApi
        Constant.commonApi = "http://127.0.0.1:${server.start(0)}/"
        ownServer = server
        return server
    }

    /** Today's ads counted under every daily key (the key's date pattern is a hidden string that may tick while a test runs). */
    private fun adsCountedToday(): Int = SPUtils.getInstance().all
        .filterKeys { it.startsWith(StringDecoder.decode(99748)) }.values.sumOf { it as Int }

    private fun initAds() {
        var ready = false
        Admanager.initSdk { ready = it }
        runUntil(2_000) { ready }
        assertTrue(ready)
    }

    private fun host(): AboutActivity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()

    @Test
    fun startInitsTheSdkAndTheSplashShowsItsAdThenGoesHome() {
        SPUtils.getInstance().put(RequestServer.BACKUP_HOST, "http://127.0.0.1:${Backend.start()}/")
        RequestServer.instance.replaceHost()
        // A Mintegral splash: once shown, it counts 5 s down, longer than the screen waits for an ad to come.
        mintegral.campaigns.add("{\"id\":\"c1\",\"appName\":\"Splash One\"}")
        ownWaterfall(13, "mintegral")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        runUntil(20_000, sleep = 50) { splash.isFinishing }
        assertTrue("the SDK is up", Admanager.isRewardReady2())
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertEquals("a closed splash counts toward today's ads", 1, adsCountedToday())
    }

    @Test
    fun detailPoolShowsAnInterstitialThenANativeAtTheirPositions() {
        initAds()
        val activity = host()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        var shown = 0
        var closed = 0
        val pool = DetailAdPoolManager(activity, { 1 }, container, { shown++ }, { closed++ })

        pool.loadAd()
        runUntil(1_000) { !pool.isQueueEmpty }
        pool.onRequestAd(0)
        assertEquals("the ad waits for its required count of requests", 0, shown)
        pool.onRequestAd(1)
        assertEquals(1, shown)
        runUntil(5_000) { closed == 1 }
        assertEquals("the interstitial closes after it was shown", 1, closed)

        // The next position in turn is the native ad, shown in the pool's container.
        pool.loadAd()
        runUntil(1_000) { !pool.isQueueEmpty }
        pool.onRequestAd(2)
        pool.onRequestAd(3)
        assertEquals(2, shown)
        assertEquals(1, container.childCount)
    }

    @Test
    fun nativeLoaderHandsOnTheAdThatTheMediationLayerLoaded() {
        val server = ownWaterfall(11, "max")
        val activity = host()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        Admanager.loadNativeLoaderAd(activity, slot(6), 201, 1, object : Admanager.NativeCallBack {
            override fun onAdLoaded(p0: View?) {
                container.addView(p0)
            }
        })
        runUntil(5_000) { container.childCount > 0 }
        assertTrue("the native slot asked for its waterfall", server.requests.contains("/ad"))
        fun maxViews(view: View): Int = (if (view is MaxNativeAdView) 1 else 0) +
                ((view as? ViewGroup)?.let { g -> (0 until g.childCount).sumOf { maxViews(g.getChildAt(it)) } } ?: 0)
        assertEquals("the MAX native view is on screen", 1, maxViews(container))
    }

    @Test
    fun rewardedAdIsShownOnceCachedAndGrantsItsReward() {
        initAds()
        val activity = host()
        var rewarded = false
        var closed = false
        Admanager.loadReward(activity, slot(2), 201, 1, object : Admanager.AdCallBack {
            override fun onReward(p0: String?) {
                rewarded = true
            }

            override fun onAdClose() {
                closed = true
            }
        })
        runUntil(6_000) { closed }
        assertTrue(rewarded)
        assertTrue(closed)
        assertEquals(1, adsCountedToday())
    }

    @Test
    fun vipUserGetsNoPoolAd() {
        initAds()
        MineSpUtils.saveUserInfo(UserInfoBean().apply { is_vip = 1 })
        val activity = host()
        val pool = DetailAdPoolManager(activity, { 1 }, FrameLayout(activity), {}, {})
        pool.loadAd()
        runUntil(500) { false }
        assertFalse(pool.isLoading)
        assertTrue(pool.isQueueEmpty)
    }

    @Test
    fun dailyLimitStopsFurtherAds() {
        initAds()
        SPUtils.getInstance().put(StringDecoder.d(73397), 1)
        val activity = host()
        var failCode = 0
        var loader: Any?
        var reached: Boolean
        // The count and the check must fall under one daily key (see adsCountedToday).
        do {
            val key = AdCountManager.INSTANCE.todayKey
            Admanager.incrementAdCount(null)
            loader = Admanager.loadInterstitialAd(activity, slot(5), 201, 1, object : Admanager.InterstitialCallBack {
                override fun onAdFail(p0: Int, p1: String?) {
                    failCode = p0
                }
            })
            reached = Admanager.isAdLimitReached()
        } while (key != AdCountManager.INSTANCE.todayKey)
        assertTrue(reached)
        assertNull(loader)
        assertEquals(-1, failCode)
    }
}
