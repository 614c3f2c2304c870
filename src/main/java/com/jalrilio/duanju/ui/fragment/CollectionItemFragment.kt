/*
 * Shows the user's collected videos as a paged vertical list. When that list is empty, it swaps
 * the same RecyclerView to a three-column grid of hot-search suggestions. initData checks a stored
 * preference string; if it is empty and the network is up, it runs FunUtil.initApp before
 * apiCollection loads page 1. Pull-to-refresh and load-more then call apiCollection with refresh
 * set to true or false. Selection mode is shared through the global CollectionSelectState.selected
 * flag: selectableChange marks items selectable and animates the bottom bar, whose buttons select,
 * deselect or delete. A RefreshCollectionEvent only sets a flag, and the reload happens in the
 * next onResume.
 */
package com.jalrilio.duanju.ui.fragment

import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.StringDecoder
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.action.StatusAction
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.TitleBarFragment
import com.jalrilio.duanju.http.api.CollectionApi
import com.jalrilio.duanju.http.api.CollectionRemoveApi
import com.jalrilio.duanju.http.api.SearchHotApi
import com.jalrilio.duanju.http.api.VodDataBean
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.longvideo.LongDramaDetailActivity
import com.jalrilio.duanju.other.CollectionRemoveEvent
import com.jalrilio.duanju.other.CollectionSelectState
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.ItemOnLongCLickEvent
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.RefreshCollectionEvent
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.activity.HomeActivity
import com.jalrilio.duanju.ui.adapter.ItemVodOneAdapter
import com.jalrilio.duanju.ui.adapter.ItemVodOneThirdAdapter
import com.jalrilio.duanju.ui.home.cache.ui.HomeCacheFragment
import com.jalrilio.duanju.ui.home.cache.ui.detail.HomeVodCacheDetailActivity
import com.jalrilio.duanju.widget.StatusLayout
import com.hjq.base.BaseAdapter
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallbackProxy
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * One onItemClick serves both the collection adapter and the hot adapter; which one was tapped is
 * inferred from whether the collection adapter is empty.
 */
class CollectionItemFragment : TitleBarFragment<AppActivity>(), OnRefreshLoadMoreListener,
    StatusAction, BaseAdapter.OnItemClickListener, BaseAdapter.OnItemLongClickListener {


    /**
     * Collection list adapter, created in initView; it stays null until then.
     */
    private var adapter: ItemVodOneAdapter? = null
    /**
     * Set by RefreshCollectionEvent and cleared in onResume after it triggers a page-1 reload.
     */
    var isrefresh = false
    /**
     * Page number sent with CollectionApi: reset to 1 on refresh and incremented before each
     * load-more request is sent.
     */
    var pageNum = 0


    /**
     * The views are looked up on first access, so they must not be read before the layout is
     * inflated.
     */
    private val selectableLayout by lazy { findViewById<LinearLayout>(R.id.ll_selectable) }
    private val mStatusLayout by lazy { findViewById<StatusLayout>(R.id.status_layout) }
    private val llEmptyView by lazy { findViewById<LinearLayout>(R.id.ll_empty) }
    private val refreshLayout by lazy { findViewById<SmartRefreshLayout>(R.id.smart_refresh) }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }
    private val rl_guess by lazy { findViewById<RelativeLayout>(R.id.rl_guess) }




    /**
     * Uses context!!, so first access must happen while the fragment is attached; initView touches
     * it first.
     */
    private val hotAdapter: ItemVodOneThirdAdapter by lazy { ItemVodOneThirdAdapter(context!!) }

    /**
     * Full hot-search list, fetched once and reused for later rotations while non-empty.
     */
    var hotDataList: MutableList<VodDataBean> = ArrayList()
    /**
     * The up to six hot items currently handed to hotAdapter.
     */
    var hotTmpList: MutableList<VodDataBean> = ArrayList()
    /**
     * Next index into hotDataList for rotation; it starts at 6 because the first fetch shows
     * indices 0 to 5.
     */
    var hotIndex = 6

    companion object {
        /**
         * Plain factory with no arguments or bundle.
         */
        fun newInstance(): CollectionItemFragment {
            return CollectionItemFragment()
        }
    }

    override fun getStatusLayout(): StatusLayout? {
        return mStatusLayout
    }

    override fun getLayoutId(): Int {
        return R.layout.item_collection
    }

    /**
     * Registers only when not already registered, because EventBus rejects a second register of
     * the same subscriber. Both adapters send taps to this fragment.
     */
    override fun initView() {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        hotAdapter.setOnItemClickListener(this)

        adapter = ItemVodOneAdapter(attachActivity!!).apply { setOnItemClickListener(this@CollectionItemFragment) }
        adapter?.setOnItemLongClickListener(this)
        recyclerView?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView?.adapter= adapter

        refreshLayout?.setOnRefreshLoadMoreListener(this)

        setOnClickListener(
            R.id.apb_selected_all,
            R.id.apb_selected_cancel,
            R.id.apb_selected_delete,
            R.id.sb_switch
        )
    }

    /**
     * An empty stored value means init has not completed. Without a network connection, an error
     * page is shown whose retry reruns initData.
     */
    override fun initData() {
        if (TextUtils.isEmpty(
                SPUtils.getInstance().getString(StringDecoder.decode(1571))
            )
        ) {
            if (NetworkUtils.isConnected()) {
                FunUtil.initApp(attachActivity as AppActivity, object : FunUtil.InitCallBack {
                    override fun onInitFinished(isSuccess: Boolean) {
                        if (isSuccess) {
                            apiCollection()
                        } else {
                            // A failed init shows the error page, and retry starts the whole check
                            // again.
                            showError(object : StatusLayout.OnRetryListener {
                                override fun onRetry(layout: StatusLayout) {
                                    initData()
                                }
                            })
                        }
                    }
                })
            } else {
                showError(object : StatusLayout.OnRetryListener {
                    override fun onRetry(layout: StatusLayout) {
                        initData()
                    }
                })
            }
        } else {
            apiCollection()
        }
    }

    /**
     * refresh true loads page 1 and replaces the list; false loads the next page and appends it.
     */
    fun apiCollection(refresh: Boolean=true){
        // A decoration is present only after showEmptyView built the grid. Removing it and
        // restoring the linear manager and collection adapter switches back to list mode.
        if (recyclerView?.itemDecorationCount != 0) {
            recyclerView?.removeItemDecorationAt(0)
            recyclerView?.layoutManager = LinearLayoutManager(
                activity,
                LinearLayoutManager.VERTICAL,
                false
            );
            recyclerView?.adapter = adapter
        }

        // A refresh also clears no-more-data, so load-more works again after an earlier last page.
        if(refresh) {
            pageNum = 1
            refreshLayout?.setNoMoreData(false)
        }else{
            pageNum += 1
        }

        EasyHttp.post(this)
            .api(CollectionApi().setParams(pageNum))
            .request(object :
                HttpCallbackProxy<HttpData<List<VodDataBean>>>(this@CollectionItemFragment) {
                // Per-request flag, set in onHttpSuccess and read in onHttpEnd to pick how the
                // load-more gesture finishes.
                var noMoreData = false
                override fun onHttpSuccess(data: HttpData<List<VodDataBean>>) {
                    // A null result leaves the list unchanged; onHttpEnd still ends the gesture.
                    val list = data.result?.toMutableList()

                    list?.let {
                        // An empty page on refresh means no collections, so it clears the list,
                        // leaves selection mode and shows the grid. An empty page on load-more
                        // only marks the end of the data.
                        if (list.size == 0) {
                            if(refresh) {
                                adapter?.replaceItems(list)
                                CollectionSelectState.selected = false
                                selectableLayout?.visibility = View.GONE
                                showEmptyView()
                            }else{
                                noMoreData = true
                                refreshLayout?.setNoMoreData(true)
                            }
                        } else {
                            llEmptyView?.visibility = View.GONE
                            refreshLayout?.setEnableLoadMore(true)
                            showComplete()
                            // Items arriving while selection mode is on are marked selectable so
                            // they match the rows already shown.
                            if (CollectionSelectState.selected) {
                                for (i in list.indices) {
                                    val dataBean: VodDataBean = list.get(i)
                                    dataBean?.let {
                                        dataBean.selectable = true
                                    }
                                }
                            }
                            if(refresh) {
                                adapter?.replaceItems(list)
                            }else {
                                adapter?.addItems(list)
                            }
                        }
                    }
                }

                override fun onHttpStart(api: IRequestApi) {
                    super.onHttpStart(api)
                    showDialog()
                }

                // Finishes whichever gesture started this request, refresh or load-more, so the
                // refresh header or footer does not stay spinning.
                override fun onHttpEnd(api: IRequestApi) {
                    super.onHttpEnd(api)
                    hideDialog()
                    if(refresh){
                        refreshLayout?.finishRefresh()
                    }else {
                        if(noMoreData){
                            refreshLayout?.finishLoadMoreWithNoMoreData()
                            MLog.errorValue(StringDecoder.decode(68428))
                        }else {
                            refreshLayout?.finishLoadMore()
                            MLog.errorValue(StringDecoder.decode(68429))
                        }
                    }
                }

                // Retry reruns initApp when the stored value is still empty and reloads only if
                // init succeeds. Otherwise it reloads page 1 directly, because apiCollection is
                // called with its default refresh of true.
                override fun onHttpFail(e: Throwable) {
                    super.onHttpFail(e)
                    showError(object : StatusLayout.OnRetryListener {
                        override fun onRetry(layout: StatusLayout) {
                            if (TextUtils.isEmpty(
                                    SPUtils.getInstance()
                                        .getString(StringDecoder.decode(1571))
                                )
                            ) {
                                FunUtil.initApp(
                                    attachActivity as AppActivity,
                                    object : FunUtil.InitCallBack {
                                        override fun onInitFinished(isSuccess: Boolean) {
                                            if (isSuccess) {
                                                apiCollection()
                                            }
                                        }
                                    })
                                return
                            }

                            apiCollection()
                        }
                    })
                }
            })
    }

    /**
     * vodIds is the joined id string built in onClick. Only when the server reports success does
     * it reload page 1 and post a CollectionRemoveEvent with the same ids.
     */
    private fun apiCollectionDelete(vodIds: String) {
        EasyHttp.post(this)
            .api(CollectionRemoveApi().setParams(vodIds))
            .request(object :
                HttpCallbackProxy<HttpData<Any>>(this@CollectionItemFragment) {
                override fun onHttpSuccess(data: HttpData<Any>) {
                    if (data.isRequestSucceed()) {
                        apiCollection()
                        EventBus.getDefault().post(CollectionRemoveEvent(vodIds))
                    }
                }
            })
    }

    /**
     * A stored switch value of 0, also the default when unset, hides the guess section and skips
     * all hot-search work.
     */
    private fun apiHotSearch() {
        val guessSwitch = SPUtils.getInstance().getInt(StringDecoder.decode(1472), 0)
        if (guessSwitch == 0) {
            rl_guess?.visibility = View.GONE
            return
        }

        // The first call fetches the list. Later calls, with hotDataList filled, rotate the
        // visible six without a request.
        if(hotDataList.isEmpty()){
            EasyHttp.post(this)
                .api(SearchHotApi())
                .request(object : HttpCallbackProxy<HttpData<List<VodDataBean>>>(this@CollectionItemFragment) {
                    override fun onHttpStart(api: IRequestApi) {
                        super.onHttpStart(api)
                        showDialog()
                    }

                    override fun onHttpEnd(api: IRequestApi) {
                        super.onHttpEnd(api)
                        hideDialog()
                    }

                    override fun onHttpSuccess(data: HttpData<List<VodDataBean>>) {
                        data.result?.let { result ->
                            showComplete()
                            // 增加到集合里
                            hotDataList.addAll(result)

                            // More than six results show only the first six; six or fewer are
                            // shown in full.
                            if (hotDataList.size > 6) {
                                MLog.errorValue(StringDecoder.decode(68412) + hotDataList.size)

                                for (i in 0 until 6) {
                                    hotTmpList.add(hotDataList[i])
                                }
                                hotAdapter.replaceItems(hotTmpList)
                            } else {
                                hotAdapter.replaceItems(hotDataList)
                            }
                        }
                    }
                })
        }else{
            // Rotation example: with 10 items and hotIndex 6, it takes indices 6, 7, 8, 9, then
            // wraps to 0 and 1, leaving hotIndex at 2. With six or fewer items, nothing changes.
            if (hotDataList.size > 6) {
                hotTmpList.clear()
                for (i in 0 until 6) {
                    if (hotIndex >= hotDataList.size) hotIndex = 0
                    hotTmpList.add(hotDataList[hotIndex])
                    hotIndex += 1
                }


                hotAdapter.replaceItems(hotTmpList)
                MLog.errorValue(StringDecoder.decode(68417) + hotIndex + StringDecoder.decode(1167) + hotDataList.size)
            }
        }
    }

    /**
     * Turns the RecyclerView into a three-column grid backed by hotAdapter. The divider is added
     * only when no decoration exists, so repeated calls do not stack dividers.
     */
    fun showEmptyView() {
        llEmptyView?.visibility = View.VISIBLE
        refreshLayout?.setEnableLoadMore(false)

        recyclerView?.layoutManager = GridLayoutManager(context, 3);
        if (recyclerView?.itemDecorationCount == 0) {
            context?.let {
                val divider = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
                val shapeDrawable1 = ContextCompat.getDrawable(it,R.drawable.shape_grid_divider )
                divider.setDrawable(shapeDrawable1!!)
                recyclerView?.addItemDecoration(divider)
            }
        }
        recyclerView?.adapter = hotAdapter
        // Each call either fetches hot items or rotates to the next six.
        apiHotSearch()
    }

    /**
     * Only flags a reload, so the list refreshes when this fragment next resumes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: RefreshCollectionEvent) {
        isrefresh = true
    }

    /**
     * sb_switch opens HomeActivity with HomeCacheFragment and finishes the current activity. The
     * selection buttons below do nothing when the collection list is empty.
     */
    override fun onClick(view: View) {
        StatsUtil.trackViewClick(view)
        super.onClick(view)
        if (view.id == R.id.sb_switch) {
            HomeActivity.start(requireContext(), HomeCacheFragment::class.java)
            requireActivity().finish()
        }
        if(this.adapter?.getData()?.size == 0) return
        // Marks every row selected and redraws the whole list.
        if (view.id == R.id.apb_selected_all) { //全选
            for (i in 0 until adapter!!.getData().size) {
                val dataBean =
                    adapter!!.getData()[i] as VodDataBean
                dataBean?.let {
                    dataBean.isselectState = true
                }
            }
            adapter?.notifyDataSetChanged()
        } else if (view.id == R.id.apb_selected_cancel) { //全取消
            for (i in 0 until adapter!!.getData().size) {
                val dataBean =
                    adapter!!.getData()[i] as VodDataBean
                dataBean?.let {
                    dataBean.isselectState = false
                }
                adapter?.notifyDataSetChanged()
            }
        } else if (view.id == R.id.apb_selected_delete) { //删除
            // Only rows that are both selectable and selected are deleted. They are removed from
            // the adapter before the server call, so the list updates at once.
            val deleteData: MutableList<VodDataBean> = ArrayList()
            for (i in 0 until adapter!!.getData().size) {
                val dataBean =
                    adapter!!.getData()[i] as VodDataBean
                dataBean?.let {
                    if (dataBean.selectable && dataBean.isselectState) {
                        deleteData.add(dataBean)
                    }
                }
            }
            if (deleteData.size > 0) {
                adapter?.removeItems(deleteData)

                //记录删除的收藏id，调删除收藏接口
                val sb = StringBuilder()
                // Joins the ids with a separator between them and none after the last; three items
                // give id, separator, id, separator, id.
                for (i in deleteData.indices) {
                    if (i != deleteData.size - 1) {
                        sb.append(deleteData[i].id).append(StringDecoder.decode(587))
                    } else {
                        sb.append(deleteData[i].id)
                    }
                }
                MLog.errorValue(StringDecoder.decode(68430) + sb)

               val vodIds = sb.toString()
                apiCollectionDelete(vodIds)
            }else{
                // Delete with nothing selected only shows a tip.
                toast(getString(R.string.collection_delete_tip))
            }
        }
    }

    /**
     * An empty collection adapter means the grid shows hot items, so position indexes hotAdapter
     * and vod_id is passed. Collection rows pass id instead. vod_type 1 opens
     * LongDramaDetailActivity; any other value opens HomeVodCacheDetailActivity.
     */
    override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
        itemView?.apply { StatsUtil.trackViewClick(itemView) }

        var item: VodDataBean? = null
        if(adapter?.size() == 0){
            item = hotAdapter.getData()[position] as VodDataBean
            MLog.errorValue(StringDecoder.decode(1356) + item)
            if(item.vod_type  == 1){
                LongDramaDetailActivity.launch(context!!, item.vod_id)
            }else {
                HomeVodCacheDetailActivity.start(context!!, item.vod_id)
            }
            return
        }

        item = adapter?.getData()?.get(position) as VodDataBean
        // Outside selection mode a tap opens details; in selection mode it toggles that row's
        // isselectState and redraws only that row.
        if (!CollectionSelectState.selected) {
            MLog.errorValue(StringDecoder.decode(1356) + item)
            if(item.vod_type  == 1){
                LongDramaDetailActivity.launch(context!!, item.id)
            }else {
                HomeVodCacheDetailActivity.start(context!!, item.id)
            }
        } else {
            item.isselectState = !item.isselectState
            adapter?.notifyItemChanged(position)
        }
    }

    /**
     * Posts ItemOnLongCLickEvent(0) for other subscribers and returns true to report the long
     * press as handled.
     */
    override fun onItemLongClick(recyclerView: RecyclerView?, itemView: View?, position: Int): Boolean {
        EventBus.getDefault()
            .post(ItemOnLongCLickEvent(0))
        MLog.errorValue(StringDecoder.decode(68431))
        return true
    }

    /**
     * [OnRefreshLoadMoreListener]
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // 延迟1000毫秒
        postDelayed({ apiCollection() }, 1000)
    }

    /**
     * After a one-second delay, it loads the next page. The call is skipped when the adapter was
     * never created.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // 延迟1000毫秒
        postDelayed({
            if(adapter != null){
                apiCollection(false)
            }
        }, 1000)
    }


    /**
     * Applies a reload requested by RefreshCollectionEvent while the fragment was not in front.
     */
    override fun onResume() {
        super.onResume()
        if(isrefresh) {
            apiCollection()
            isrefresh = false
        }
    }

    /**
     * Leaving the screen exits selection mode: the bar is hidden, the global flag is cleared and
     * every row loses selectable. isselectState is left as it was.
     */
    override fun onPause() {
        super.onPause()
        if (CollectionSelectState.selected) {
            selectableLayout?.visibility = View.GONE
            CollectionSelectState.selected = false
            for (i in 0 until adapter!!.getData().size) {
                val dataBean =
                    adapter!!.getData()[i] as VodDataBean
                dataBean?.let {
                    dataBean.selectable = CollectionSelectState.selected
                }
            }
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Matches the register in initView, so events stop reaching the destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 是否可以选择
     */
    fun selectableChange() {
        // Reads CollectionSelectState.selected, which is set before this is called and not changed
        // here. Returns early when the collection list is empty.
        if(this.adapter?.getData()?.size == 0) return
        if (CollectionSelectState.selected) {
            // Entering selection mode makes the bar visible as the slide-in starts.
            val slideInBottomAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom)
            slideInBottomAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    selectableLayout?.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
            })
            selectableLayout?.startAnimation(slideInBottomAnim)
        } else {
            // Leaving selection mode animates only a visible bar and sets it to GONE when the
            // slide-out ends.
            if (selectableLayout?.visibility == View.VISIBLE) {
                val slideOutBottomAnim = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom)
                slideOutBottomAnim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        selectableLayout?.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        selectableLayout?.visibility = View.GONE
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
                selectableLayout?.startAnimation(slideOutBottomAnim)
            }
        }

        // Copies the flag onto every row's selectable field, then redraws all rows so their
        // selection controls appear or disappear.
        for (i in 0 until adapter!!.getData().size) {
            val dataBean =
                adapter!!.getData()[i] as VodDataBean
            dataBean?.let {
                dataBean.selectable = CollectionSelectState.selected
            }
        }

        adapter?.notifyDataSetChanged()
    }
}
