/*
 * Shows a channel's ranking as a tab strip over a pager with one RankItemFragment page per tab.
 * The channel and vod type come from the arguments. initView reads them, builds both adapters and
 * renders any tab list cached for that vod type. apiRankTab then fetches the list from the server
 * and always saves the reply to the cache. When tabs are already shown, the pager is rebuilt only
 * if the reply's signature differs. Tab taps and page swipes both keep the tab selection and
 * curPostion in step.
 */
package com.jalrilio.duanju.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.StringDecoder
import com.blankj.utilcode.util.NetworkUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.action.StatusAction
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.AppFragment
import com.jalrilio.duanju.app.TitleBarFragment
import com.jalrilio.duanju.http.api.RankTabApi
import com.jalrilio.duanju.http.api.RankTabApi.RankTabBean
import com.jalrilio.duanju.http.api.TheaterApi.ChannelBean
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.ui.adapter.TabAdapter
import com.jalrilio.duanju.widget.StatusLayout
import com.hjq.base.FragmentPagerAdapter
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy

class RankFragment : TitleBarFragment<AppActivity>(), TabAdapter.OnTabListener,
    ViewPager.OnPageChangeListener, StatusAction {

    companion object {
        const val VOD_TYPE = "vod_type"

        /**
         * Puts the channel and vod type into the arguments; initView reads them back under the
         * same decoded keys, so the two places must stay in step.
         */
        fun newInstance(data: ChannelBean, vodType: Int = 0): RankFragment =
            RankFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(StringDecoder.decode(1344), data)
                    putInt(StringDecoder.decode(9373), vodType)
                }
            }

        /** One tab's part of the tab-list signature: its id and name. */
        @JvmStatic
        fun describeRankTab(bean: RankTabBean): CharSequence =
            "${bean.id}${StringDecoder.decode(1126)}${bean.name}"
    }

    /**
     * Assigned in initView from the arguments; being lateinit, reading it earlier throws.
     */
    lateinit var channelBean: ChannelBean
    private var vodType: Int = 0
    private val mStatusLayout: StatusLayout? by lazy { findViewById(R.id.status_layout) }
    private val tabView: RecyclerView? by lazy { findViewById(R.id.rv_home_tab) }
    private val viewPager: ViewPager? by lazy { findViewById(R.id.vp_home_pager) }

    private var pagerAdapter: FragmentPagerAdapter<AppFragment<*>>? = null
    private var tabAdapter: TabAdapter? = null
    /**
     * Index of the page in view, written by both tab taps and swipes and clamped when the tabs are
     * replaced.
     */
    var curPostion = 0
    /**
     * Signature of the tab list now rendered; it stays empty until loadTabData runs.
     */
    private var currentRankTabSignature = ""

    override fun getLayoutId(): Int = R.layout.rank_fragment

    override fun initData() {
        apiRankTab()
        // The listener is set only if initView has already created tabAdapter; otherwise the safe
        // call skips it.
        tabAdapter?.setOnTabListener(this)
    }

    override fun initView() {
        channelBean = arguments?.getSerializable(StringDecoder.decode(1344)) as ChannelBean
        vodType = arguments?.getInt(StringDecoder.decode(9373)) ?: 0
        pagerAdapter = FragmentPagerAdapter(this)
        tabAdapter = TabAdapter(attachActivity!!, 3, false)
        tabView?.adapter = tabAdapter
        //加载缓存
        val tabList = MineSpUtils.getNumList(vodType, RankTabBean::class.java)
        if (tabList.size > 0) {
            loadTabData(tabList)
        }
    }

    override fun getStatusLayout(): StatusLayout? = mStatusLayout

    fun apiRankTab() {
        //没网直接走检测提示
        if (!NetworkUtils.isConnected()) {
            netErrorPage()
            return
        }
        val param = StringDecoder.decode(21)
        EasyHttp.post(this)
            .api(RankTabApi().setParams(param, param, vodType))
            .request(object : HttpCallbackProxy<HttpData<List<RankTabBean>>>(this) {
                override fun onHttpFail(e: Throwable) {
                    super.onHttpFail(e)
                    netErrorPage()
                }

                override fun onHttpSuccess(data: HttpData<List<RankTabBean>>) {
                    super.onHttpSuccess(data)
                    data.result?.let { result ->
                        val newSignature = buildRankTabSignature(result)
                        // Cached tabs count as rendered, so a reply only causes a rebuild if it
                        // differs. For example, cached ids 1,2 against a reply of 1,2,3 give
                        // different signatures, and refreshRankTabData runs.
                        val hasRenderedTabs = tabAdapter?.getData()?.size != 0
                        if (!hasRenderedTabs) {
                            loadTabData(result)
                        } else if (currentRankTabSignature != newSignature) {
                            refreshRankTabData(result)
                        }
                        // Saved even when nothing on screen changed, so the next cache read
                        // matches the latest reply.
                        MineSpUtils.saveNumList(vodType, result)
                    }
                }
            })
    }

    /**
     * Adds one page per entry in list order, so tab i and page i match. Pages are appended to
     * pagerAdapter, so replacing the tabs needs a fresh adapter first, as refreshRankTabData
     * creates.
     */
    fun loadTabData(result: List<RankTabBean>?) {
        if (result == null) return
        showComplete()
        currentRankTabSignature = buildRankTabSignature(result)
        val dataList = ArrayList<String>()
        for (i in result.indices) {
            val entry = result[i]
            dataList.add(entry.name)
            pagerAdapter!!.addFragment(
                RankItemFragment.newInstance(
                    entry.id,
                    channelBean.id,
                    vodType
                ), entry.name
            )
        }
        tabAdapter?.setData(dataList)
        viewPager?.adapter = pagerAdapter
        viewPager?.addOnPageChangeListener(this)
    }

    fun netErrorPage() {
        // With tabs already shown, a failure leaves them in place and shows no error.
        tabAdapter?.takeIf { it.getData().size == 0 }?.let {
            hideDialog()
            showError(object : StatusLayout.OnRetryListener {
                override fun onRetry(layout: StatusLayout) {
                    apiRankTab()
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewPager?.adapter = null
        viewPager?.removeOnPageChangeListener(this)
        tabAdapter?.setOnTabListener(null)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        tabAdapter?.setSelectedPosition(position)
        curPostion = position
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onTabSelected(recyclerView: RecyclerView, position: Int): Boolean {
        // Moving the pager also reaches onPageSelected when the page changes, which highlights the
        // tab.
        this.viewPager?.setCurrentItem(position)
        this.curPostion = position
        return true
    }

    private fun refreshRankTabData(result: List<RankTabBean>) {
        // Removed first, so page changes during the rebuild do not reach onPageSelected before
        // curPostion is clamped.
        viewPager?.removeOnPageChangeListener(this)
        viewPager?.adapter = null
        // The old (now detached) pages are removed too, or the new adapter would attach them
        // again by their position tags instead of adding the new tabs' pages.
        val pageTag = "android:switcher:${viewPager?.id}:"
        childFragmentManager.beginTransaction().apply {
            // The loop counts with the old adapter, which is replaced only afterwards.
            for (i in 0 until (pagerAdapter?.count ?: 0)) childFragmentManager.findFragmentByTag(pageTag + i)?.let { remove(it) }
        }.commitNowAllowingStateLoss()
        pagerAdapter = FragmentPagerAdapter(this)
        // Keeps the user on the same index when it still exists. With curPostion 4 and three new
        // tabs, lastIndex is 2, so it becomes 2; an empty list gives 0.
        curPostion = if (result.isNotEmpty()) {
            curPostion.coerceIn(0, result.lastIndex)
        } else {
            0
        }
        loadTabData(result)
        // Restores the clamped page and tab highlight after loadTabData has attached the new
        // adapter.
        viewPager?.setCurrentItem(curPostion)
        tabAdapter?.setSelectedPosition(curPostion)
    }

    private fun buildRankTabSignature(result: List<RankTabBean>?): String {
        // A null list gives "". Order counts, so the same tabs in a new order also trigger a
        // rebuild.
        return result?.joinToString(separator = StringDecoder.decode(4504), transform = ::describeRankTab).orEmpty()
    }
}
