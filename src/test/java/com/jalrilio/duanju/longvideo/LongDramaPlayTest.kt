package com.jalrilio.duanju.longvideo

import android.view.View
import android.widget.TextView
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppApplication
import com.jalrilio.duanju.ui.activity.AboutActivity
import com.jalrilio.duanju.ui.activity.Screens
import com.jalrilio.duanju.ui.activity.VipActivity
import com.jalrilio.duanju.ui.home.PlayerTest
import com.jalrilio.duanju.widget.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.security.NoSuchAlgorithmException

/**
 * The long-drama page opened from its own launch(). Its play URL is signed with a digest
 * whose algorithm name is a hidden string (AppUtils.digestHex), so playing stops there.
 */
@RunWith(RobolectricTestRunner::class)
class LongDramaPlayTest {

    @Test
    fun opensALongDramaUpToItsPlayUrlAndOffersVip() {
        Screens.guest()
        // The P2P check before the detail loads starts a service whose class name is a hidden string;
        // a positive state is what that check leaves once it has passed.
        AppApplication.headerStyle = 1
        val host = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        LongDramaDetailActivity.launch(host, 201)
        val opening = Robolectric.buildActivity(LongDramaDetailActivity::class.java, shadowOf(host).nextStartedActivity)
        val stop = runCatching { opening.setup(); Screens.idle(10_000) { false } }.exceptionOrNull()
        val page = opening.get()
        assertEquals(PlayerTest.media(201, 1), page.mViewModel.vodDetail.value!!.vod_collection[0].m3u8_url)
        assertTrue("stops at the hidden digest name", stop is NoSuchAlgorithmException &&
            stop.stackTrace.any { it.className == AppUtils.Companion::class.java.name && it.methodName == "digestHex" })

        page.findViewById<View>(R.id.tv_pause_ad_subscribe)!!.performClick()
        assertEquals(VipActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)

        // Its series has two seasons: the selector shows this one and lists both, and picking the other loads that season's episodes.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.ll_season_container)!!.visibility)
        val season = page.findViewById<TextView>(R.id.tv_current_season)!!
        assertEquals("Season 1", season.text.toString())
        page.findViewById<View>(R.id.sll_season_selector)!!.performClick()
        val seasons = shadowOf(page.application).latestListPopupWindow
        assertEquals(2, seasons.listView!!.adapter.count)
        seasons.performItemClick(1)
        // (The page's observer of the detail is held by the digest stop above, so its season label stays.)
        runCatching { Screens.idle(10_000) { page.mViewModel.vodDetail.value!!.id == 203 } }
        assertEquals(PlayerTest.media(203, 1), page.mViewModel.vodDetail.value!!.vod_collection[0].m3u8_url)
    }
}
