package com.jalrilio.duanju.ui.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.StringDecoder
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.ui.activity.Screens
import com.jalrilio.duanju.ui.activity.VipActivity
import com.jalrilio.duanju.ui.home.PlayerTest.Companion.media
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import com.jalrilio.duanju.ui.home.cache.cache3.VideoCacheManager
import com.jalrilio.duanju.ui.home.dialog.HomeVodDownloadSetNumDialog
import com.jalrilio.duanju.ui.home.cache.cache3.VideoCacheManager.DownloadStatus
import com.jalrilio.duanju.ui.home.cache.ui.detail.HomeVodCacheDetailActivity
import com.jalrilio.duanju.ui.home.cache.ui.download.DownloadActivity
import com.jalrilio.duanju.ui.home.cache.ui.download.SeriesDetailActivity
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
import java.net.ServerSocket

/**
 * Downloads and the offline library. The player's download dialog queues an episode under its
 * play URL, built through a hidden Base64 alphabet, so the downloads here go through the same
 * VideoCacheManager with the stand-in's own episode URLs. DownloadDao's table, column
 * names and SQL are hidden strings, so its rows are not followed.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadTest {

    private val manager get() = VideoCacheManager.getInstance(RuntimeEnvironment.getApplication())

    /** The manager loads its stored tasks as it starts (its map is replaced then), as at the app's start. */
    @Before
    fun startTheManager() {
        manager.release()
    }

    @Test
    fun downloadsAnEpisodeIntoTheCache() {
        Screens.guest()
        val url = media(106, 1)
        start(url, "106", 1)
        Screens.await("completed") { manager.isDownloadComplete(url) }
        assertTrue(manager.isCached(url))
        assertEquals(2048L, manager.cache.getCachedBytes(url, 0, -1))
    }

    @Test
    fun downloadsSeveralAtOnceIntoTheCache() {
        Screens.guest()
        val urls = (1..4).map { media(102, it) }
        urls.forEachIndexed { i, url -> start(url, "102", i + 1) }
        Screens.await("all four completed") { urls.all { manager.downloadInfos.value[it]?.status == DownloadStatus.COMPLETED } }
        for (url in urls) {
            assertTrue(manager.isCached(url))
            assertEquals(2048L, manager.downloadInfos.value[url]!!.totalBytes)
        }
    }

    @Test
    fun pausesAndResumesFromTheDownloadingList() {
        Screens.guest()
        ServerSocket(0).use { stalled ->
            // A host that accepts and never answers keeps the download running.
            val url = "http://127.0.0.1:${stalled.localPort}/slow.mp4"
            start(url, "105", 1)
            val library = Robolectric.buildActivity(DownloadActivity::class.java).setup().get()
            val page = library.supportFragmentManager.fragments.filterIsInstance<DownloadActivity.DownloadingFragment>().first()
            Screens.await("the row offers pause") { page.downloadList.any { it.url == url } && (actionOf(page, url) as TextView).text == library.getString(R.string.download_pause) }
            actionOf(page, url).performClick()
            Screens.await("paused") { manager.downloadInfos.value[url]!!.status == DownloadStatus.PAUSED }
            Screens.await("the row offers resume") { (actionOf(page, url) as TextView).text == library.getString(R.string.download_resume) }
            actionOf(page, url).performClick()
            Screens.await("resumed") { manager.downloadInfos.value[url]!!.status == DownloadStatus.DOWNLOADING }
            manager.deleteDownload(url)
        }
    }

    @Test
    fun listsDownloadingAndCompletedWithASeriesEpisodes() {
        Screens.guest()
        val done = (1..2).map { media(103, it) }
        done.forEachIndexed { i, url -> start(url, "103", i + 1) }
        val waiting = media(103, 3)
        manager.addDownload(VideoCacheManager.DownloadInfo(url = waiting, title = "Return", episodeOrder = 3, seriesId = "103"))
        Screens.await("two completed") { done.all { manager.isDownloadComplete(it) } }

        val library = Robolectric.buildActivity(DownloadActivity::class.java).setup().get()
        val downloading = library.supportFragmentManager.fragments.filterIsInstance<DownloadActivity.DownloadingFragment>().first()
        Screens.await("the waiting episode is listed") { downloading.downloadList.any { it.url == waiting } }
        library.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem = 1
        val completed = Screens.idle(5_000) { library.supportFragmentManager.fragments.any { it is DownloadActivity.CompletedFragment && it.view != null } }
            .let { library.supportFragmentManager.fragments.filterIsInstance<DownloadActivity.CompletedFragment>().first() }
        Screens.await("the series is listed") { completed.seriesList.any { it.seriesId == "103" && it.episodeCount == 2 } }
        val position = completed.seriesList.indexOfFirst { it.seriesId == "103" }
        Screens.tapRow(completed.listView!!, position)

        val series = Robolectric.buildActivity(SeriesDetailActivity::class.java, shadowOf(library).nextStartedActivity).setup().get()
        Screens.await("its episodes in order") { series.adapter.currentList.map { it.episodeOrder } == listOf(1, 2) }
    }

    @Test
    fun deletesFromTheLibraryAfterItIsRecreated() {
        Screens.guest()
        val url = media(107, 1)
        start(url, "107", 1)
        Screens.await("downloaded") { manager.isDownloadComplete(url) }
        val controller = Robolectric.buildActivity(DownloadActivity::class.java).setup()
        controller.get().findViewById<ViewPager2>(R.id.view_pager)!!.currentItem = 1
        Screens.idle(5_000) { controller.get().supportFragmentManager.fragments.any { it is DownloadActivity.CompletedFragment && it.view != null } }
        // The pager brings back its own pages, not the new activity's.
        val library = controller.recreate().get()
        val completed = library.supportFragmentManager.fragments.filterIsInstance<DownloadActivity.CompletedFragment>().first()
        Screens.await("the series is listed") { completed.seriesList.any { it.seriesId == "107" } }
        library.onRightClick(View(library))
        library.findViewById<View>(R.id.apb_selected_all)!!.performClick()
        library.findViewById<View>(R.id.apb_selected_delete)!!.performClick()
        Screens.await("its cached bytes are gone") { !manager.isCached(url) }
    }

    @Test
    fun playsADownloadedEpisodeOffline() {
        Screens.guest()
        val detail = PlayerTest.detail(101)
        val url = media(101, 1)
        manager.addDownload(VideoCacheManager.DownloadInfo(url = url, title = "Heir", episodeOrder = 1, episodeId = 101001, seriesId = "101", dataInfo = GsonUtils.toJson(detail)))
        manager.startDownload(manager.downloadInfos.value[url]!!)
        Screens.await("downloaded") { manager.isDownloadComplete(url) }

        val series = openSeries("101", "Heir")
        val list = series.findViewById<RecyclerView>(R.id.recycler_view)!!
        Screens.await("the episode is listed") { (list.adapter?.itemCount ?: 0) > 0 }
        Screens.tapRow(list, 0)
        // The player takes the saved detail (no request); binding it stops at the hidden Base64
        // alphabet of its play URL (see PlayerTest).
        val open = shadowOf(series).nextStartedActivity
        assertEquals(HomeVodCacheDetailActivity::class.java.name, open.component!!.className)
        val saved = open.getSerializableExtra(StringDecoder.d(1359)) as VodItemBean
        assertEquals(url, saved.vod_collection[open.getIntExtra(StringDecoder.d(1360), -1)].m3u8_url)
    }

    @Test
    fun deletesADownload() {
        Screens.guest()
        val url = media(104, 1)
        start(url, "104", 1)
        Screens.await("downloaded") { manager.isDownloadComplete(url) }
        val series = openSeries("104", "Sixteen")
        Screens.await("listed") { series.adapter.itemCount == 1 }
        series.onRightClick(View(series))
        series.findViewById<View>(R.id.apb_selected_all)!!.performClick()
        series.findViewById<View>(R.id.apb_selected_delete)!!.performClick()
        Screens.await("its cached bytes are gone") { !manager.isCached(url) }
        assertFalse(manager.isTaskExists(url))
        Screens.await("the list is empty") { series.adapter.itemCount == 0 }
    }

    @Test
    fun aUserWithoutVipIsSentToVipForMoreDownloads() {
        // The pay switch that lets VipActivity open is read under a hidden key that no reachable code writes.
        SPUtils.getInstance().put(StringDecoder.d(1472), 1)
        val player = PlayerTest.playerWith(101)
        val dialog = HomeVodDownloadSetNumDialog(player, player, player.vodDetailBean!!, player.vodCollectionList, 0, manager)
        dialog.show()
        // Tapped before the rows are laid out: each row binds through the hidden play-URL alphabet.
        dialog.findViewById<View>(R.id.ll_download_all)!!.performClick()
        assertFalse(dialog.isShowing)
        assertEquals(VipActivity::class.java.name, shadowOf(player).nextStartedActivity.component!!.className)
    }

    private fun start(url: String, series: String, order: Int) {
        val info = VideoCacheManager.DownloadInfo(url = url, title = "Series $series", episodeOrder = order, episodeId = series.toInt() * 1000 + order, seriesId = series)
        manager.addDownload(info)
        manager.startDownload(info)
    }

    private fun openSeries(id: String, title: String): SeriesDetailActivity {
        val app = RuntimeEnvironment.getApplication()
        SeriesDetailActivity.start(app, id, title)
        return Robolectric.buildActivity(SeriesDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    private fun actionOf(page: DownloadActivity.DownloadingFragment, url: String): View {
        val position = page.downloadList.indexOfFirst { it.url == url }
        return Screens.row(page.listView!!, position).findViewById<View>(R.id.btn_action)!!
    }
}
