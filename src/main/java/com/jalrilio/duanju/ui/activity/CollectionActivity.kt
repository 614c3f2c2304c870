/*
 * Hosts two pages, a collection list and a watch history, in a ViewPager kept in step with a tab
 * strip, plus a control button that switches a selection mode on and off. initView builds the
 * pager, the tab adapter and the EventBus registration; initData fills the tab adapter that
 * initView creates, so it only has effect after initView. initData then opens the page given by an
 * intent extra. The selection mode lives in the global flag CollectionSelectState.selected: page
 * and tab changes clear it or redraw from it, and toggles flip it. Reset and long-click events
 * fake a click on the control layout, so every toggle runs through onClick.
 */
package com.jalrilio.duanju.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.StringDecoder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.AppFragment
import com.jalrilio.duanju.other.ButtonClickUtils
import com.jalrilio.duanju.other.CollectionSelectState
import com.jalrilio.duanju.other.DarkModeUtils
import com.jalrilio.duanju.other.ItemOnLongCLickEvent
import com.jalrilio.duanju.other.ResetControlViewEvent
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.adapter.TabAdapter
import com.jalrilio.duanju.ui.fragment.CollectionItemFragment
import com.jalrilio.duanju.ui.fragment.HistoryFragment
import com.hjq.base.FragmentPagerAdapter
import com.safedk.android.utils.Logger

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CollectionActivity : AppActivity(),
    TabAdapter.OnTabListener,
    ViewPager.OnPageChangeListener {

    /**
     * Holds the two pages in the order 0 = CollectionItemFragment, 1 = HistoryFragment; onClick
     * casts by these positions.
     */
    private var pagerAdapter: FragmentPagerAdapter<AppFragment<*>>? = null
    private var tabAdapter: TabAdapter? = null
    /**
     * Set by initData, onPageSelected and onTabSelected; onClick uses it to choose which fragment
     * to toggle.
     */
    private var currentPagePosition = 0

    /**
     * Looked up on first access and nullable, so every use goes through ?. calls.
     */
    private val layoutControlView: LinearLayout? by lazy {
        findViewById(R.id.ll_control)
    }
    private val ivControlView: ImageView? by lazy {
        findViewById(R.id.iv_control)
    }
    private val ivControlCancelView: TextView? by lazy {
        findViewById(R.id.iv_control_cancle)
    }
    private val tabView: RecyclerView? by lazy {
        findViewById(R.id.rv_collection_tab)
    }
    private val viewPager: ViewPager? by lazy {
        findViewById(R.id.vp_collection_pager)
    }

    /**
     * Exactly one of the two is visible: the control icon while not selecting, the cancel text
     * while selecting.
     */
    private fun resetControlView() {
        ivControlView?.visibility = if (CollectionSelectState.selected) View.GONE else View.VISIBLE
        ivControlCancelView?.visibility =
            if (CollectionSelectState.selected) View.VISIBLE else View.GONE
    }

    /**
     * A reset flips the flag through the control click, so it leaves selection mode only when the
     * mode is on. The event is dropped when ButtonClickUtils.isFastClick() returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun evenReset(event: ResetControlViewEvent) {
        if (ButtonClickUtils.isFastClick()) {
            return
        }
        layoutControlView?.performClick()
    }

    /**
     * Runs the same toggle with no fast-click check, so a long press while already selecting turns
     * the mode off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventLongClickListener(event: ItemOnLongCLickEvent) {
        layoutControlView?.performClick()
    }

    override fun getLayoutId(): Int {
        return R.layout.collection_fragment
    }

    override fun initData() {
        tabAdapter?.addItem(getString(R.string.collection_catchup))
        tabAdapter?.addItem(getString(R.string.mine_watch))
        tabAdapter?.setOnTabListener(this)
        // Defaults to TAB_COLLECTION when the extra is absent; coerceIn clamps any other value
        // into 0..1, so 5 becomes 1 and -2 becomes 0.
        var initialTab = intent.getIntExtra(
            StringDecoder.decode(14729),
            TAB_COLLECTION
        )
        initialTab = initialTab.coerceIn(TAB_COLLECTION, TAB_HISTORY)
        tabAdapter?.setSelectedPosition(initialTab)
        viewPager?.currentItem = initialTab
        currentPagePosition = initialTab
        resetControlView()
    }

    override fun initView() {
        // The flag is global and may still hold a value from an earlier screen, so it starts
        // cleared.
        CollectionSelectState.selected = false
        var eventBus: EventBus
        // The check avoids a second register call, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            eventBus = EventBus.getDefault()
            eventBus.register(this)
        }
        pagerAdapter = FragmentPagerAdapter(this)
        pagerAdapter!!.addFragment(CollectionItemFragment(), getString(R.string.collection_catchup))
        pagerAdapter!!.addFragment(HistoryFragment(), getString(R.string.mine_watch))
        viewPager?.adapter = pagerAdapter
        viewPager?.addOnPageChangeListener(this)
        tabAdapter = TabAdapter(this, 3, false)
        tabView?.setAdapter(tabAdapter)
        setOnClickListener(R.id.iv_collection_back,R.id.ll_control)
    }
    
    companion object {

        private const val EXTRA_INITIAL_TAB = "initial_tab"
        const val TAB_COLLECTION = 0
        const val TAB_HISTORY = 1

        /**
         * Without FLAG_ACTIVITY_NEW_TASK, starting an activity from a context that is not an
         * Activity throws.
         */
        fun startWithTab(context: Context, tab: Int = TAB_COLLECTION) {
            val intent = Intent(context, CollectionActivity::class.java)
            intent.putExtra(StringDecoder.decode(14729), tab)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivitySafely(context, intent)
        }

        fun start(context: Context) {
            startWithTab(context, TAB_COLLECTION)
        }

        @JvmStatic
        fun startActivitySafely(context: Context?, mainIntentas: Intent?) {
            Logger.d(StringDecoder.decode(241))
            // A null intent is ignored after the log call.
            if (mainIntentas == null) return
            context!!.startActivity(mainIntentas)
        }
    }
    override fun isStatusBarDarkFont(): Boolean {
        return !DarkModeUtils.isDarkMode(this)
    }

    override fun onClick(view: View) {
        StatsUtil.trackViewClick(view)
        super.onClick(view)
        when (view.id) {
            R.id.iv_collection_back -> {
                finish()
            }

            R.id.ll_control -> {
                // Flip first, then redraw the icons, then tell the visible page's fragment to
                // switch its own selectable state.
                CollectionSelectState.selected = !CollectionSelectState.selected
                resetControlView()
                if (currentPagePosition == 0) {
                    (pagerAdapter?.getItem(currentPagePosition) as CollectionItemFragment).selectableChange()
                } else if (currentPagePosition == 1) {
                    (pagerAdapter?.getItem(currentPagePosition) as HistoryFragment).selectableChange()
                }
            }

            else -> {}
        }
    }

    override fun onBackPressed() {
        // While selecting, back posts a reset that reaches evenReset and leaves the mode instead
        // of closing the screen.
        if (CollectionSelectState.selected) {
            EventBus.getDefault().post(ResetControlViewEvent(0))
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Clears the global flag so the next screen does not open in selection mode.
        CollectionSelectState.selected = false
        viewPager?.adapter = null
        viewPager?.removeOnPageChangeListener(this)
        tabAdapter?.setOnTabListener(null as TabAdapter.OnTabListener?)
        val eventBus = EventBus.getDefault()
        eventBus.unregister(this)
        super.onDestroy()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Swiping syncs the tab highlight and clears the selection mode.
     */
    override fun onPageSelected(position: Int) {
        tabAdapter?.setSelectedPosition(position)
        currentPagePosition = position
        CollectionSelectState.selected = false
        resetControlView()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onTabSelected(recyclerView: RecyclerView?, position: Int): Boolean {
        // Setting currentItem to a different page also fires onPageSelected, which clears the
        // flag.
        this.viewPager?.currentItem = position
        currentPagePosition = position
        resetControlView()
        return true
    }
}
