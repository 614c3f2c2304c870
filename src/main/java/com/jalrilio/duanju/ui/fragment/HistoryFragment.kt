/*
 * Shows the locally stored watch history as a list read from LookHistoryDao, with a selection mode
 * driven by the shared flag CollectionSelectState.selected. initView wires the adapter, the click
 * and refresh listeners and the EventBus registration, and apiHistory reloads the whole list on
 * initData, onResume, pull-to-refresh and after deletion. selectableChange shows or hides the
 * bottom action bar and marks every row selectable, after which item clicks toggle a row's check
 * instead of opening a detail screen. The delete button removes the checked rows from the adapter
 * and the DAO, and onPause always leaves selection mode.
 */
package com.jalrilio.duanju.ui.fragment

import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.StringDecoder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.action.StatusAction
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.TitleBarFragment
import com.jalrilio.duanju.database.LookHistoryDao
import com.jalrilio.duanju.database.table.LookHistoryEntry
import com.jalrilio.duanju.longvideo.LongDramaDetailActivity
import com.jalrilio.duanju.other.CollectionSelectState
import com.jalrilio.duanju.other.ItemOnLongCLickEvent
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.RefreshHistoryEvent
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.activity.HomeActivity
import com.jalrilio.duanju.ui.adapter.ItemVodOneHistoryAdapter
import com.jalrilio.duanju.ui.home.cache.ui.HomeCacheFragment
import com.jalrilio.duanju.ui.home.cache.ui.detail.HomeVodCacheDetailActivity
import com.jalrilio.duanju.widget.StatusLayout
import com.hjq.base.BaseAdapter
import com.hjq.shape.view.ShapeButton
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 本地观看历史记录
 */
class HistoryFragment : TitleBarFragment<AppActivity?>(),
    OnRefreshLoadMoreListener,
    StatusAction, BaseAdapter.OnItemClickListener, BaseAdapter.OnItemLongClickListener {

    /**
     * Created in initView; several methods dereference it with !!, so they rely on initView having
     * run first.
     */
    private var adapter: ItemVodOneHistoryAdapter? = null
    /**
     * Bottom bar holding the select-all, cancel and delete buttons; it is visible only while
     * selection mode is on.
     */
    private val selectableLayout: LinearLayout? by lazy { findViewById(R.id.ll_selectable) }
    private val llEmptyView: LinearLayout? by lazy { findViewById(R.id.ll_empty) }
    private val rlGuessView: RelativeLayout? by lazy { findViewById(R.id.rl_guess) }
    private val sbSwitchView: ShapeButton? by lazy { findViewById(R.id.sb_switch) }
    private val mStatusLayout: StatusLayout? by lazy { findViewById(R.id.status_layout) }
    private val refreshLayout: SmartRefreshLayout? by lazy { findViewById(R.id.smart_refresh) }
    private val recyclerView: RecyclerView? by lazy { findViewById(R.id.recycler_view) }
    /**
     * Set by RefreshHistoryEvent and consumed and cleared in onResume.
     */
    var isrefresh: Boolean = false


    override fun getLayoutId(): Int {
        return R.layout.item_collection
    }

    override fun initView() {
        // The isRegistered guard keeps a repeated initView from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        adapter = ItemVodOneHistoryAdapter(attachActivity!!)
        adapter!!.setOnItemClickListener(this)
        adapter?.setOnItemLongClickListener(this)
        recyclerView?.setLayoutManager(LinearLayoutManager(activity, RecyclerView.VERTICAL, false))
        recyclerView?.setAdapter(adapter)
        refreshLayout?.setOnRefreshLoadMoreListener(this)
        setOnClickListener(
            R.id.apb_selected_all,
            R.id.apb_selected_cancel,
            R.id.apb_selected_delete,
            R.id.sb_switch
        )
    }

    override fun initData() {
        apiHistory(true)
    }

    /**
     * With replace true the adapter contents are swapped for the query result, and with false they
     * are appended. An empty result is handled only when replacing, so an empty query with replace
     * false leaves the adapter and the views as they were.
     */
    private fun apiHistory(replace: Boolean = true) {
        //结束加载状态
        this.showComplete()
        //获取到的历史记录列表
        val list = LookHistoryDao.getInstance().queryHistory()
        val size = list.size
        if (size == 0) {
            if (replace) {
                //当没有数据显示空白页
                CollectionSelectState.selected = false
                selectableLayout?.visibility = View.GONE
                adapter?.replaceItems(list)
                showEmptyView()
            }
        } else {
            llEmptyView?.visibility = View.GONE
            // If selection mode is still on when the list is reloaded, the fresh entries are
            // marked selectable so their checkboxes stay visible; isselectState is left as the DAO
            // returned it.
            if (CollectionSelectState.selected) {
                for (i in 0..<list.size) {
                    list[i].selectable = true
                }
            }

            if (replace) {
                adapter?.replaceItems(list)
            } else {
                adapter?.addItems(list)
            }
        }
    }

    /**
     * Deletes the entries from storage one at a time, then re-queries so the adapter matches what
     * is stored.
     */
    private fun apiHistoryDelete(list: List<LookHistoryEntry>) {
        val size = list.size
        for (i in 0..<size) {
            LookHistoryDao.getInstance().deleteHistory(list[i])
        }
        this.apiHistory(true)
    }

    //收到刷新事件后，在下次 onResume 时刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: RefreshHistoryEvent) {
        // Only a flag is set here; the reload itself happens in onResume.
        isrefresh = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in initView.
        EventBus.getDefault().unregister(this)
    }

    override fun onClick(view: View) {
        StatsUtil.trackViewClick(view)
        super.onClick(view)
        // The switch button opens HomeActivity on the cache tab and finishes this activity; its id
        // matches none of the branches below.
        if (view.getId() == R.id.sb_switch) {
            HomeActivity.Companion.start(requireContext(), HomeCacheFragment::class.java)
            requireActivity().finish()
        }
        // When the list is empty, the select-all, cancel and delete buttons do nothing.
        if (adapter != null && adapter!!.getData().size == 0) {
            return
        }

        val i = view.getId()
        if (i == R.id.apb_selected_all) {
            val list = adapter!!.getData()
            for (ii in list.indices) {
                list[ii].isselectState = true
            }
            adapter?.notifyDataSetChanged()
        } else if (i == R.id.apb_selected_cancel) {
            val list = adapter!!.getData()
            for (ii in list.indices) {
                list[ii].isselectState = false
                adapter?.notifyDataSetChanged()
            }
        } else if (i == R.id.apb_selected_delete) {
            // Only rows that are both selectable and checked are collected. For example, with 3
            // selectable rows of which 2 are checked, those 2 are removed.
            val list: MutableList<LookHistoryEntry> = ArrayList()
            val source = adapter!!.getData()
            for (ii in source.indices) {
                if (source[ii].selectable) {
                    if (source[ii].isselectState) {
                        list.add(source[ii])
                    }
                }
            }
            if (list.size > 0) {
                // Removing the rows from the adapter first updates the screen at once;
                // apiHistoryDelete then deletes them from storage and reloads.
                adapter?.removeItems(list)
                apiHistoryDelete(list)
            } else {
                // If nothing is checked, a hint toast is shown and nothing is deleted.
                toast(getString(R.string.collection_delete_tip))
            }
        }
    }


    override fun onItemClick(recyclerView: RecyclerView, itemView: View?, position: Int) {
        if (itemView != null) {
            StatsUtil.trackViewClick(itemView)
        }

        val entry = adapter?.getData()?.get(position) as LookHistoryEntry
        // Outside selection mode a click opens a detail screen, and inside it the click toggles
        // the row's check and rebinds only that row.
        if (!CollectionSelectState.selected) {
            MLog.errorValue(StringDecoder.decode(1356) + entry)
            // A vod_type of 1 opens the long drama detail and any other value opens the cached
            // video detail; both screens get the entry id.
            if (entry.vod_type == 1) {
                LongDramaDetailActivity.launch(context!!, entry.id)
            } else {
                HomeVodCacheDetailActivity.Companion.start(context!!, entry.id)
            }
        } else {
            entry.isselectState = !entry.isselectState
            adapter?.notifyItemChanged(position)
        }
    }

    override fun onItemLongClick(recyclerView: RecyclerView, itemView: View?, position: Int): Boolean {
        // Only posts ItemOnLongCLickEvent(0) and returns true to report the long press as handled;
        // this fragment does not enter selection mode itself.
        EventBus.getDefault().post(ItemOnLongCLickEvent(0))
        return true
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen ends selection mode: the bar is hidden, the shared flag is cleared
        // and every row loses its selectable mark. The flag is shared, so other readers of
        // CollectionSelectState also see it cleared.
        if (CollectionSelectState.selected) {
            selectableLayout?.visibility = View.GONE
            CollectionSelectState.selected = false
            val list = adapter!!.getData()
            for (i in list.indices) {
                list[i].selectable = CollectionSelectState.selected
            }
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        // A pending RefreshHistoryEvent is consumed here.
        if (isrefresh) {
            apiHistory(true)
            isrefresh = false
        }

        // The list is reloaded from the DAO on every resume.
        apiHistory(true)
    }

    /**
     * Applies the current value of CollectionSelectState.selected to this screen; it returns at
     * once when the list is empty.
     */
    fun selectableChange() {
        if(adapter!=null && adapter!!.getData().size==0) return
        if (CollectionSelectState.selected) {
            // Entering selection mode slides the bar in from the bottom, making it visible when
            // the animation starts.
            val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom)
            val animationListener: Animation.AnimationListener = object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    selectableLayout?.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation?) {
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            }
            animation.setAnimationListener(animationListener)
            selectableLayout?.startAnimation(animation)
        } else {
            // Leaving selection mode animates only when the bar is showing; the bar stays visible
            // while it slides out and is hidden when the animation ends.
            if (selectableLayout?.visibility == View.VISIBLE) {
                val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom)
                val animationListener: Animation.AnimationListener = object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                        selectableLayout?.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        selectableLayout?.visibility = View.GONE
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }
                }
                animation.setAnimationListener(animationListener)
                selectableLayout?.startAnimation(animation)
            }
        }

        // Each row's selectable flag mirrors the shared flag, and a full rebind shows or hides
        // every checkbox.
        val list = adapter!!.getData()
        for (i in list.indices) {
            list[i].selectable = CollectionSelectState.selected
        }
        adapter?.notifyDataSetChanged()
    }

    override fun onRefresh(layout1: RefreshLayout) {
        // After a 1000 ms delay the refresh indicator is closed and the list is reloaded with the
        // default replace of true.
        postDelayed({
            layout1.finishRefresh()
            apiHistory()
        }, 1000)
    }

    override fun onLoadMore(layout1: RefreshLayout) {
        // No further pages are loaded; the load-more indicator is simply closed after 1000 ms.
        postDelayed({
            layout1.finishLoadMore()
        }, 1000)
    }

    override fun getStatusLayout(): StatusLayout? {
        // Provides the layout that the StatusAction default methods draw their loading, empty and
        // error states into.
        return mStatusLayout ?: return null
    }

    override fun showLoading(messageId: Int) {
        // This and the following overrides pick the StatusAction default implementation explicitly
        // through super<StatusAction>.
        super<StatusAction>.showLoading(messageId)
    }

    override fun showLayout(
        drawable: Drawable?,
        hint: CharSequence?,
        listener: StatusLayout.OnRetryListener?
    ) {
        super<StatusAction>.showLayout(drawable, hint, listener)
    }

    override fun showEmpty() {
        super<StatusAction>.showEmpty()
    }

    override fun showError(listener: StatusLayout.OnRetryListener?, messageId: Int) {
        super<StatusAction>.showError(listener, messageId)
    }

    override fun showComplete() {
        super<StatusAction>.showComplete()
    }

    override fun showLayout(
        @DrawableRes iconId: Int,
        hintId: Int,
        listener: StatusLayout.OnRetryListener?
    ) {
        super<StatusAction>.showLayout(iconId, hintId, listener)
    }

    /**
     * 空白页
     */
    fun showEmptyView() {
        // Shows the empty placeholder, hides the guess section and relabels the switch button that
        // leads to the cache screen.
        llEmptyView?.visibility = View.VISIBLE
        rlGuessView?.visibility = View.GONE
        sbSwitchView?.text = getString(R.string.collection_look)
    }

    companion object {
        fun newInstance(): HistoryFragment {
            // Factory used to create the fragment; it takes no arguments.
            return HistoryFragment()
        }
    }
}
