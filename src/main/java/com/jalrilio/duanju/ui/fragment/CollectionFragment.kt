/*
 * Hosts two pages, CollectionItemFragment and HistoryFragment, in a ViewPager, with a TabAdapter
 * tab row kept in step with it. An ll_control toggle switches the current page into and out of
 * selection mode. The flag lives in the companion object, so every instance shares it, and
 * isSelectable exposes it. Clicking ll_control flips the flag, swaps the iv_control and cancel
 * views and calls selectableChange on the page at currentPagePosition. Main-thread EventBus events
 * reuse these paths: ResetControlViewEvent and ItemOnLongCLickEvent simulate that click, and
 * HistoryEvent jumps to the history page.
 */
package com.jalrilio.duanju.ui.fragment

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.StringDecoder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppFragment
import com.jalrilio.duanju.app.TitleBarFragment
import com.jalrilio.duanju.other.ButtonClickUtils
import com.jalrilio.duanju.other.DarkModeUtils
import com.jalrilio.duanju.other.HistoryEvent
import com.jalrilio.duanju.other.ItemOnLongCLickEvent
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.ResetControlViewEvent
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.activity.HomeActivity
import com.jalrilio.duanju.ui.adapter.TabAdapter
import com.hjq.base.FragmentPagerAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CollectionFragment : TitleBarFragment<HomeActivity>(), TabAdapter.OnTabListener,
    ViewPager.OnPageChangeListener {

    /**
     * Null until initView creates it; every ?. call on it is skipped before then, including the
     * tab setup in initData.
     */
    private var tabAdapter: TabAdapter? = null
    private val layoutControlView by lazy {
        findViewById<LinearLayout>(R.id.ll_control)
    }
    private val ivControlView by lazy {
        findViewById<ImageView>(R.id.iv_control)
    }
    private val ivControlCancelView by lazy {
        findViewById<TextView>(R.id.iv_control_cancle)
    }
    private val tabView by lazy { findViewById<RecyclerView>(R.id.rv_collection_tab) }
    private val viewPager by lazy { findViewById<ViewPager>(R.id.vp_collection_pager) }

    private var pagerAdapter: FragmentPagerAdapter<AppFragment<*>>? = null

    /**
     * Index of the shown page, 0 for collection and 1 for history; onPageSelected and
     * onTabSelected set it, and onClick reads it to pick the page to notify.
     */
    private var currentPagePosition = 0

    /**
     * When selectable is true, the cancel text shows and the icon hides, and the reverse when
     * false; the views follow the shared flag whenever this runs.
     */
    private fun resetControlView() {
        ivControlView?.visibility = if (selectable) View.GONE else View.VISIBLE
        ivControlCancelView?.visibility = if (selectable) View.VISIBLE else View.GONE

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun evenReset(event: ResetControlViewEvent) {
        MLog.errorValue(StringDecoder.decode(28269))
        // When ButtonClickUtils.isFastClick() reports true, the event is dropped and selection is
        // not toggled.
        if (ButtonClickUtils.isFastClick()) return
        MLog.errorValue(StringDecoder.decode(28270))

        // performClick runs the same onClick toggle as a user tap on ll_control.
        layoutControlView?.performClick()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: HistoryEvent) {
        MLog.errorValue(StringDecoder.decode(28270))

        // Index 1 is the history page added second in initView; tab and pager are both set so they
        // agree, and if the page changes, onPageSelected then clears selection.
        tabAdapter?.setSelectedPosition(1)
        viewPager?.setCurrentItem(1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventLongClickListener(event: ItemOnLongCLickEvent) {
        MLog.errorValue(StringDecoder.decode(28270))
        // Each long-click toggles, so a second long-click turns selection off again.
        layoutControlView?.performClick()
    }

    override fun getLayoutId(): Int {
        return R.layout.collection_fragment
    }

    override fun initData() {
        // Tab order must match the pager order in initView: index 0 collection, 1 history.
        tabAdapter?.addItem(getString(R.string.collection_catchup))
        tabAdapter?.addItem(getString(R.string.mine_watch))
        tabAdapter?.setOnTabListener(this)
    }

    override fun initView() {
        // EventBus throws if the same subscriber registers twice, so a repeated initView must skip
        // this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        pagerAdapter = FragmentPagerAdapter(this)
        pagerAdapter?.addFragment(
            CollectionItemFragment.newInstance(),
            getString(R.string.collection_catchup)
        )
        pagerAdapter?.addFragment(HistoryFragment.newInstance(), getString(R.string.mine_watch))
        viewPager?.setAdapter(pagerAdapter)
        viewPager?.addOnPageChangeListener(this)

        tabAdapter = TabAdapter(getAttachActivity()!!, 3, false)
        tabView?.setAdapter(tabAdapter)
        // Routes ll_control taps to onClick below.
        setOnClickListener(R.id.ll_control)

    }

    override fun isStatusBarDarkFont(): Boolean {
        return !DarkModeUtils.isDarkMode(context!!)
    }

    override fun isStatusBarEnabled(): Boolean {
        return true
    }

    override fun onClick(view: View) {
        StatsUtil.trackViewClick(view)
        super.onClick(view)

        if (view.id == R.id.ll_control) {
            selectable = !selectable
            resetControlView()
            // Positions follow the page order in initView; the page at that position gets
            // selectableChange to follow the new flag.
            if (currentPagePosition == 0) {
                ((pagerAdapter?.getItem(currentPagePosition)) as CollectionItemFragment).selectableChange()
            } else if (currentPagePosition == 1) {
                ((pagerAdapter?.getItem(currentPagePosition)) as HistoryFragment).selectableChange()
            }
        }
    }

    /**
     * Detaches the adapter and listeners and undoes the EventBus register from initView, so
     * neither keeps a reference to this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewPager?.setAdapter(null)
        viewPager?.removeOnPageChangeListener(this)
        tabAdapter?.setOnTabListener(null)
        EventBus.getDefault().unregister(this)
    }

    override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
    }

    /**
     * Changing pages always leaves selection mode, so a selection begun on one page does not carry
     * over to the other.
     */
    override fun onPageSelected(position: Int) {
        tabAdapter?.setSelectedPosition(position)
        currentPagePosition = position
        selectable = false

        resetControlView()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Unlike onPageSelected, this keeps the flag; if the page changes, setCurrentItem still
     * triggers onPageSelected, which clears it.
     */
    override fun onTabSelected(recyclerView: RecyclerView, position: Int): Boolean {
        viewPager?.setCurrentItem(position)
        currentPagePosition = position
        resetControlView()
        return true
    }

    /**
     * The shared flag may have changed through setSelectable while the fragment was away, so the
     * views are refreshed on return.
     */
    override fun onResume() {
        super.onResume()
        resetControlView()
    }

    companion object {
        /**
         * Static across all instances, so it outlives any single fragment and keeps its value for
         * as long as the process runs.
         */
        private var selectable: Boolean = false
        fun newInstance(): CollectionFragment {
            return CollectionFragment()
        }

        fun setSelectable(selectable: Boolean) {
            Companion.selectable = selectable
        }

        fun isSelectable(): Boolean {
            return selectable
        }
    }
}
