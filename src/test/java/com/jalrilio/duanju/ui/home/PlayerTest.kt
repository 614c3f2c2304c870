package com.jalrilio.duanju.ui.home

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.StringDecoder
import com.blankj.utilcode.util.SPUtils
import com.hjq.http.EasyHttp
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.HttpCallbackProxy
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppApplication
import com.jalrilio.duanju.http.api.GoldOrAdLockApi
import com.jalrilio.duanju.http.api.VodApi
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.http.model.RequestServer
import com.jalrilio.duanju.ui.activity.AboutActivity
import com.jalrilio.duanju.ui.activity.PayActivity
import com.jalrilio.duanju.ui.activity.Screens
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import com.jalrilio.duanju.ui.home.cache.cache3.VideoPlayerManager
import com.jalrilio.duanju.ui.home.cache.ui.detail.HomeVodCacheDetailActivity
import com.jalrilio.duanju.ui.home.detail.HomeVodDetailInfoActivity
import com.jalrilio.duanju.ui.home.cache.ui.adapter.SinglePlayerCacheDetailAdapter
import com.jalrilio.duanju.ui.home.dialog.HomeVodCacheGoldBuyDialog
import com.jalrilio.duanju.ui.home.dialog.HomeVodInfoSetNumDialog
import com.jalrilio.duanju.ui.home.dialog.HomeVodSetNumDialog1
import com.jalrilio.duanju.ui.home.dialog.HomeVodSpeedDialog
import com.jalrilio.duanju.ui.home.event.VodSelectorPlayEvent
import com.jalrilio.duanju.ui.home.util.Base64Util
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The short-drama player against the backend stand-in. Its play URLs come from
 * AppUtils.buildSecureUrl, whose Base64 alphabet (Base64Util.encodeTable) is a hidden string, so
 * binding a loaded title stops there: the first test follows a title up to that point, and the
 * others start from a player page whose episodes are set as initDetail sets them.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {

    @Test
    fun opensATitleUpToItsPlayUrl() {
        Screens.guest()
        // The P2P check that gives the player its port loads a class named by a hidden string.
        AppApplication.headerStyle = 1
        val host = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        HomeVodCacheDetailActivity.start(host, 101)
        val opening = Robolectric.buildActivity(HomeVodCacheDetailActivity::class.java, shadowOf(host).nextStartedActivity)
        val stop = runCatching { opening.setup(); Screens.idle(10_000) { false } }.exceptionOrNull()
        val player = opening.get()
        assertEquals(media(101, 1), player.mViewModel.vodDetail.value!!.vod_collection[0].m3u8_url)
        assertTrue("stops at the hidden alphabet", stop is ArrayIndexOutOfBoundsException && stop.stackTrace[0].className == Base64Util::class.java.name)
    }

    @Test
    fun picksAnotherEpisode() {
        val player = playerWith(101)
        val picked = Notices()
        EventBus.getDefault().register(picked)
        HomeVodSetNumDialog1(player, player, player.vodDetailBean!!, player.vodCollectionList, 0).show()
        tapIn(dialogList(R.id.rv_list), 1)
        EventBus.getDefault().unregister(picked)
        assertEquals(listOf(1), picked.episodes)
    }

    @Test
    fun changesTheSpeed() {
        val player = playerWith(101)
        HomeVodSpeedDialog(player, TextView(player)).show()
        tapIn(dialogList(R.id.rcv_List), 4)
        assertEquals(VideoPlayerManager.formatSpeed(1.5f), VideoPlayerManager.getInstance(player).getSpeedText())
    }

    @Test
    fun opensTheInfoPageAndItsEpisodeGrid() {
        val player = playerWith(101)
        HomeVodDetailInfoActivity.start(player, 101, 0)
        val info = Robolectric.buildActivity(HomeVodDetailInfoActivity::class.java, shadowOf(player).nextStartedActivity).setup().get()
        Screens.await("the info page has the title") { info.mViewModel.vodDetail.value != null }
        // Each theme chip holds just its name, so the page's own episode row is the one found.
        val chips = info.findViewById<android.view.ViewGroup>(R.id.ll_label)!!
        assertTrue(chips.childCount > 0 && (0 until chips.childCount).all { (chips.getChildAt(it) as android.view.ViewGroup).childCount == 1 })
        info.findViewById<android.view.View>(R.id.rl_set_num)!!.performClick()
        Screens.idle(300)
        assertTrue(ShadowDialog.getLatestDialog() is HomeVodInfoSetNumDialog)
        assertEquals(12, dialogList(R.id.rv_list).adapter!!.itemCount)
    }

    @Test
    fun theInfoPageOpenedFromHomeMarksTheAskedEpisode() {
        val player = playerWith(101)
        HomeVodDetailInfoActivity.start(player, 101, 0, player.vodCollectionList[2].id, true)
        val info = Robolectric.buildActivity(HomeVodDetailInfoActivity::class.java, shadowOf(player).nextStartedActivity).setup().get()
        Screens.await("the info page has the title") { info.mViewModel.vodDetail.value != null }
        assertEquals(2, info.mViewModel.vodDetail.value!!.vod_collection.indexOfFirst { it.isSCheck })
    }

    @Test
    fun unlocksALockedEpisodeWithCoins() {
        val player = playerWith(101, playing = 3)
        val coins = Screens.account().gold
        player.isCanGoldAndUnLock(1, player.vodCollectionList[3], false)
        Screens.await("episode 4 unlocked") { player.vodCollectionList[3].is_locked() == 0 }
        assertEquals(coins - 10, Screens.account().gold)
    }

    @Test
    fun withoutEnoughCoinsThePurchaseIsOffered() {
        Screens.guest()
        // A new guest's 30 coins go on episodes 5 and 6 of a 12-coin title, leaving 6.
        for (order in 5..6) Screens.post(GoldOrAdLockApi().setParams(1, 103, 103000 + order, "EP $order", order))
        val player = playerWith(103, playing = 6, guest = false)
        // The lock's own button, as the player's page list hands it on.
        val pages = HomeVodCacheDetailActivity::class.java.getDeclaredField("vodDetailAdapter").apply { isAccessible = true }
        (pages.get(player) as SinglePlayerCacheDetailAdapter).clickListener.onLockClick(player.vodCollectionList[6], 6, null)
        Screens.await("the unlock was asked") { Screens.calls(GoldOrAdLockApi().api) == 3 }
        Screens.await("the purchase was offered") { ShadowDialog.getLatestDialog() is HomeVodCacheGoldBuyDialog }
        assertEquals(6, Screens.account().gold)
        assertEquals(1, player.vodCollectionList[6].is_locked())

        val buy = ShadowDialog.getLatestDialog() as HomeVodCacheGoldBuyDialog
        Screens.await("the packs loaded") { buy.selectedGoods != null }
        // The charge button drops taps within the fast-click window of the last one.
        Screens.idle(1_200)
        buy.findViewById<android.view.View>(R.id.apb_charge)!!.performClick()
        assertEquals(PayActivity::class.java.name, shadowOf(player).nextStartedActivity.component!!.className)
    }

    @Test
    fun unlocksAfterARewardedAd() {
        val player = playerWith(101, playing = 3)
        Screens.adsUp()
        val coins = Screens.account().gold
        player.requstGoldUnLock(2, player.vodCollectionList[3], false)
        Screens.await("the ad unlocked episode 4") { player.vodCollectionList[3].is_locked() == 0 }
        assertEquals(coins, Screens.account().gold)
    }

    @Test
    fun likesAndCollectsThenTheEpisodeIsInTheHistory() {
        val player = playerWith(101)
        player.addLike(player.vodCollectionList[0], ImageView(player), TextView(player))
        player.AddCollection(ImageView(player), TextView(player))
        Screens.await("liked and collected") { player.vodCollectionList[0].is_like() == 1 && player.vodDetailBean!!.is_collect() == 1 }

        // Leaving saves the episode to the watch history, whose table and SQL are hidden strings.
        val stop = runCatching { controller.pause() }.exceptionOrNull()
        assertTrue("stops at the history's hidden table", stop is android.database.sqlite.SQLiteException && stop.message!!.contains(StringDecoder.d(35697)))
    }

    class Notices {
        val episodes = ArrayList<Int>()

        @Subscribe
        fun on(event: VodSelectorPlayEvent) {
            episodes.add(event.position)
        }
    }

    companion object {
        lateinit var controller: ActivityController<HomeVodCacheDetailActivity>

        fun media(vod: Int, order: Int) = SPUtils.getInstance().getString(RequestServer.BACKUP_HOST) + "media/$vod/$order.mp4"

        /** Taps the clickable view of row [position] (the rows' own click listeners sit on an inner view). */
        fun tapIn(list: RecyclerView, position: Int) {
            val row = Screens.row(list, position)
            (Screens.find(row) { it.hasOnClickListeners() } ?: row).performClick()
            Screens.idle(300)
        }

        fun dialogList(id: Int): RecyclerView {
            Screens.idle(300)
            return ShadowDialog.getLatestDialog().findViewById<RecyclerView>(id)!!
        }

        /** Opens title [vod] in the player through its own start(), as Home's cards do. */
        fun open(vod: Int = 101): HomeVodCacheDetailActivity {
            val host = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
            HomeVodCacheDetailActivity.start(host, vod)
            controller = Robolectric.buildActivity(HomeVodCacheDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup()
            return controller.get()
        }

        /** The title's detail as the player's view model asks the stand-in for it. */
        fun detail(vod: Int): VodItemBean {
            var bean: VodItemBean? = null
            EasyHttp.post(ApplicationLifecycle.getInstance()).api(VodApi().setParams(vod))
                .request(object : HttpCallbackProxy<HttpData<VodItemBean>>(null) {
                    override fun onHttpSuccess(data: HttpData<VodItemBean>) {
                        bean = data.result
                    }
                })
            Screens.await("the detail arrived") { bean != null }
            return bean!!
        }

        /** A guest's player page on [vod], its episodes and playing index set as initDetail and the pager set them. */
        fun playerWith(vod: Int, playing: Int = 0, guest: Boolean = true): HomeVodCacheDetailActivity {
            if (guest) Screens.guest()
            AppApplication.headerStyle = 0
            val player = open(vod)
            val bean = detail(vod)
            player.vodDetailBean = bean
            player.vodCollectionList = bean.vod_collection
            player.currentPlayingPosition = playing
            SPUtils.getInstance().put(StringDecoder.d(1566), bean.collection_ad_num, false)
            com.jalrilio.duanju.other.AppUtils.setStoredCount(bean.today_ad_count)
            return player
        }
    }
}
