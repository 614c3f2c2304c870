package com.jalrilio.duanju.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.lifecycle.ViewModelProvider
import backend.Backend
import com.jalrilio.duanju.R
import com.jalrilio.duanju.StartTest
import com.jalrilio.duanju.http.api.CollectionAddApi
import com.jalrilio.duanju.http.api.FilterResultApi
import com.jalrilio.duanju.http.api.LikeAddApi
import com.jalrilio.duanju.http.api.RecommendApi
import com.jalrilio.duanju.http.api.TheaterApi
import com.jalrilio.duanju.http.api.TopicVodListApi
import com.jalrilio.duanju.longvideo.LongDramaDetailActivity
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.ui.activity.HomeActivity
import com.jalrilio.duanju.ui.activity.Screens
import com.jalrilio.duanju.ui.adapter.ItemVodOneThirdAdapter
import com.jalrilio.duanju.ui.adapter.TabAdapter
import com.jalrilio.duanju.ui.home.cache.ui.HomeCacheFragment
import com.jalrilio.duanju.ui.home.cache.ui.detail.HomeVodCacheDetailActivity
import com.jalrilio.duanju.ui.home.bean.VodRecommendBean
import com.jalrilio.duanju.ui.viewmodel.HomeViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.stx.xhb.xbanner.XBanner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Home's browsing tabs, each job from its own screen against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {

    @Test
    fun theaterShowsTheChannelsAndOpensATitle() {
        val home = StartTest.launchToHome {}
        val theater = home.fragment<TheaterFragment>()
        val pager = theater.requireView().findViewById<ViewPager>(R.id.vp_theater_pager)!!
        idleUntil { (pager.adapter?.count ?: 0) > 0 }
        assertEquals("one page per channel of the short dramas", 6, pager.adapter!!.count)
        assertTrue(Backend.get().calls(TheaterApi().api.trimStart('/')) > 0)

        val page = theater.childFragmentManager.fragments.first { it is CustomFragment && it.isResumed }
        val titles = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        val grid = idleFor { titles.descendants().filterIsInstance<RecyclerView>().firstOrNull { it.adapter is ItemVodOneThirdAdapter && it.adapter!!.itemCount > 0 } }
        val card = idleFor { grid.findViewHolderForAdapterPosition(0)?.itemView }
        card.performClick()
        assertEquals(HomeVodCacheDetailActivity::class.java.name, nextStarted(HomeVodCacheDetailActivity::class.java).component!!.className)

        // Each channel's tab opens the page of its kind (channel_type), which shows the stand-in's titles.
        val shortTitles = setOf("The Hidden Heir", "Moonlit Contract", "Return of the Dragon King", "Second Chance at Sixteen")
        listOf(CustomFragment::class.java, TheaterItemFragment::class.java, NewFilterFragment::class.java, RankFragment::class.java,
            FilterFragment::class.java, PreviewFilterFragment::class.java).forEachIndexed { position, kind ->
            val shown = theater.openTab(position, kind)
            idleUntil { Screens.texts(shown.requireView()).any { it in shortTitles } }
        }
    }

    /**
     * The feed's own pages stop at the play-url signature (a digest named by a hidden string), so the
     * feed's view model is driven here from Home's feed tab: load, move to the next episode, like, collect.
     */
    @Test
    fun feedLikesAndCollectsTheNextEpisode() {
        val home = StartTest.launchToHome {}
        home.switchFragment(1)
        home.fragment<HomeCacheFragment>()
        val feed = ViewModelProvider(home)[HomeViewModel::class.java]
        feed.requestRecommendList(true, home, home)
        idleUntil { (feed.recommendList.value?.size ?: 0) > 1 }
        assertEquals(1, feed.loadState.value)

        val episode: VodRecommendBean = feed.recommendList.value!![1]
        val likes = episode.like_count
        feed.addLike(home, home, episode, null, null)
        feed.addCollection(home, home, episode, null, null)
        idleUntil { episode.is_like == 1 && episode.is_collect == 1 }
        assertEquals(likes + 1, episode.like_count)
        assertTrue(Backend.get().calls(LikeAddApi().api.trimStart('/')) > 0)
        assertTrue(Backend.get().calls(CollectionAddApi().api.trimStart('/')) > 0)
    }

    @Test
    fun longDramasListTheMoviesAndOpenOne() {
        val home = StartTest.launchToHome {}
        home.switchFragment(2)
        val longDramas = home.fragment<LongDramaFragment>()
        val page = idleFor { longDramas.childFragmentManager.fragments.firstOrNull { it is MovieTheaterItemFragment && it.view != null } }
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        val position = idleFor {
            (0 until (list.adapter?.itemCount ?: 0)).firstOrNull { list.adapter!!.getItemViewType(it) == RecommendApi.WrapRecommendBean.mode_type_vods }
        }
        // The banner row, bound again in a new holder (as after scrolling), shows its pages.
        val rows = list.adapter as MovieTheaterItemFragment.MovieWrapTheaterAdapter
        val banner = rows.createViewHolder(list, RecommendApi.WrapRecommendBean.mode_type_banner)
        rows.bindViewHolder(banner, 0)
        assertTrue(((banner.itemView.findViewById<XBanner>(R.id.xBanner)!!.getChildAt(0) as ViewPager).adapter?.count ?: 0) > 0)
        list.scrollToPosition(position)
        val vods = idleFor { list.findViewHolderForAdapterPosition(position)?.itemView }
        vods.performClick()
        val open = nextStarted(LongDramaDetailActivity::class.java)
        assertEquals(LongDramaDetailActivity::class.java.name, open.component!!.className)
    }

    /** Home's theater still shows its channel pages after another tab was open. */
    @Test
    fun theaterKeepsItsPagesAfterAnotherTab() {
        val home = StartTest.launchToHome {}
        val theater = home.fragment<TheaterFragment>()
        home.switchFragment(2)
        idle(1000)
        home.switchFragment(0)
        idleUntil { theater.requireView().findViewById<ViewPager>(R.id.vp_theater_pager)!!.adapter?.count == 6 }
    }

    /** Channels that differ from the cached ones rebuild the pager with the new channels' pages. */
    @Test
    fun longDramasReplaceStaleCachedChannelPages() {
        val home = StartTest.launchToHome {}
        MineSpUtils.saveCachedList(listOf(TheaterApi.ChannelBean(99, "Old", 3)))
        home.switchFragment(2)
        val longDramas = home.fragment<LongDramaFragment>()
        idleFor { longDramas.childFragmentManager.fragments.firstOrNull { it is MovieTheaterItemFragment && it.view != null } }
        assertTrue(longDramas.childFragmentManager.fragments.none { it is RankFragment })
    }

    /** The filter channel's page from its tab: its rows, a picked theme chip that narrows the list, and paging. */
    @Test
    fun filterChipNarrowsTheListThenPagesToTheEnd() {
        val theater = StartTest.launchToHome {}.fragment<TheaterFragment>()
        val filter = theater.openTab(4, FilterFragment::class.java)
        val root = filter.requireView()
        val results = root.findViewById<RecyclerView>(R.id.recycler_view)!!
        idleUntil { (results.adapter?.itemCount ?: 0) > 0 }
        val all = (results.adapter as ItemVodOneThirdAdapter).getData().toList()
        assertTrue("only short dramas on a vod_type 0 screen", all.size > 1 && all.all { it.vod_type == 0 })

        val themes = root.findViewById<RecyclerView>(R.id.rv_theme_tab)!!
        val fantasy = idleFor { (themes.adapter as TabAdapter).getData().indexOf("Fantasy").takeIf { it > 0 } }
        themes.scrollToPosition(fantasy)
        idleFor { themes.findViewHolderForAdapterPosition(fantasy)?.itemView }.performClick()
        idleUntil { (results.adapter as ItemVodOneThirdAdapter).getData().map { it.id } == listOf(103) }
        val first = (results.adapter as ItemVodOneThirdAdapter).getData().toList()

        val before = Backend.get().calls(FilterResultApi().api.trimStart('/'))
        filter.onLoadMore(root.findViewById<SmartRefreshLayout>(R.id.smart_refresh)!!)
        idleUntil { Backend.get().calls(FilterResultApi().api.trimStart('/')) > before }
        idle(500)
        assertEquals("a page past the end adds nothing", first.size, results.adapter!!.itemCount)
    }

    @Test
    fun rankTabsOpenATopicList() {
        val rank = StartTest.launchToHome {}.fragment<TheaterFragment>().openTab(3, RankFragment::class.java)
        val tabs = rank.requireView().findViewById<RecyclerView>(R.id.rv_home_tab)!!
        idleUntil { (tabs.adapter?.itemCount ?: 0) > 0 }
        assertEquals(3, tabs.adapter!!.itemCount)
        val item = idleFor { rank.childFragmentManager.fragments.firstOrNull { it is RankItemFragment && it.isResumed } }
        val list = item.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertTrue(Backend.get().calls(TopicVodListApi().api.trimStart('/')) > 0)
        idleFor { list.findViewHolderForAdapterPosition(0)?.itemView }.performClick()
        nextStarted(HomeVodCacheDetailActivity::class.java)
    }

    private inline fun <reified T : Fragment> FragmentActivity.fragment(): T =
        idleFor { supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.takeIf { it.view != null } }

    /** Taps the theater's tab at [position] and returns its page, which must be a [kind]. */
    private fun <T : Fragment> TheaterFragment.openTab(position: Int, kind: Class<T>): T {
        val tabs = requireView().findViewById<RecyclerView>(R.id.rv_theater_tab)!!
        idleUntil { (tabs.adapter?.itemCount ?: 0) > position }
        tabs.scrollToPosition(position)
        idleFor { tabs.findViewHolderForAdapterPosition(position)?.itemView }.performClick()
        idleUntil { requireView().findViewById<ViewPager>(R.id.vp_theater_pager)!!.currentItem == position }
        return idleFor { childFragmentManager.fragments.filterIsInstance(kind).firstOrNull { it.isResumed && it.view != null } }
    }

    private fun nextStarted(target: Class<out Activity>): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        return idleFor {
            generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == target.name }
        }
    }

    private fun View.descendants(): List<View> =
        if (this is ViewGroup) (0 until childCount).flatMap { listOf(getChildAt(it)) + getChildAt(it).descendants() } else emptyList()

    private fun idleUntil(done: () -> Boolean) = idleFor { if (done()) true else null }

    /** Runs the main looper along the real clock until [value] gives something, for 10 s at most. */
    private fun <T : Any> idleFor(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            value()?.let { return it }
            idle(20)
        }
        return value() ?: throw AssertionError("nothing came within 10 s")
    }

    private fun idle(millis: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + millis
        do {
            looper.idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }
}
