/*
 * Shows the detail page for one video and lets the user pick an episode, open a recommendation or
 * toggle the favourite state. initView reads the video id, episode index, collection id and a flag
 * from the intent. initLayoutData asks the view model for the detail, and the vodDetail observer
 * hands each non-null result to initDetail. initDetail fills the header, requests recommendations
 * by theme and builds the episode strip through setSetNum. Every pick then finishes the screen,
 * either by starting HomeVodCacheDetailActivity directly or by posting an EventBus event, chosen
 * by fromMain.
 */
package com.jalrilio.duanju.ui.home.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.StringDecoder
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.vm.BaseVmActivity
import com.jalrilio.duanju.http.glide.GlideRequests
import com.jalrilio.duanju.other.AppBarStateChangeListener
import com.jalrilio.duanju.other.ButtonClickUtils
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.other.setFunnelClick
import com.jalrilio.duanju.ui.activity.ContainerActivity
import com.jalrilio.duanju.ui.fragment.SingleRankFragment
import com.jalrilio.duanju.ui.home.widget.ExpandableTextView1
import com.jalrilio.duanju.ui.home.adapter.VodInfoRecommendAdapter
import com.jalrilio.duanju.ui.home.adapter.VodInfoSetNumAdapter
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import com.jalrilio.duanju.ui.home.bean.VodRecommendBean
import com.jalrilio.duanju.ui.home.cache.ui.detail.HomeVodCacheDetailActivity
import com.jalrilio.duanju.ui.home.dialog.HomeVodInfoSetNumDialog
import com.jalrilio.duanju.ui.home.event.VodInfoRecommendSkipEvent
import com.jalrilio.duanju.ui.home.event.VodInfoSelectPlayEvent
import com.jalrilio.duanju.ui.home.widget.GridItemDecoration
import com.jalrilio.duanju.ui.home.widget.RoundedImageView
import com.jalrilio.duanju.ui.home.widget.dpToPx
import com.google.android.material.appbar.AppBarLayout
import com.hjq.base.BaseActivity
import com.safedk.android.utils.Logger

import org.greenrobot.eventbus.EventBus

/**
 * One onClick serves the back button, the retry button, the episode panel and the favourite
 * button, which initView registers.
 */
class HomeVodDetailInfoActivity : BaseVmActivity<HomeVodDetailInfoViewModel>(), View.OnClickListener {

    /**
     * Read in initView and 0 when the extra is missing; used for every detail load and passed on
     * to HomeVodCacheDetailActivity.
     */
    var vod_id = 0
    /**
     * Only used when fromMain is true: initDetail looks for the episode whose id equals this value
     * and moves position to it.
     */
    private var collection_id = 0
    private var appBarLayout: AppBarLayout? = null
    private var iv_back: ImageView? = null
    private var tv_title: TextView? = null
    private var rl_top: RelativeLayout? = null

    private var rl_loading: RelativeLayout? = null
    private var rlError: RelativeLayout? = null
    private var btnRetry: Button? = null

    private var iv_cover: RoundedImageView? = null
    private var tv_name: TextView? = null
    private var tv_play_count: TextView? = null
    private var ll_label: LinearLayout? = null
    private var expandTextView: ExpandableTextView1? = null

    private var rl_collection: RelativeLayout? = null
    private var tv_collection: TextView? = null
    private var iv_collection: ImageView? = null

    private var rl_set_num: RelativeLayout? = null
    private var tv_set_num: TextView? = null
    private var rv_set_num_list: RecyclerView? = null
    /**
     * Index of the selected episode. It starts from the intent extra and may be replaced in
     * initDetail. setSetNum checks and scrolls to it, and the episode dialog is built with it.
     */
    private var position = 0

    private var tv_recommend: TextView? = null
    private var rv_recommend_list: RecyclerView? = null

    private var vodDetailBean: VodItemBean? = null
    /**
     * Stays empty until a detail with a non-empty vod_collection arrives; while it is empty the
     * episode panel click does nothing.
     */
    private var vodCollectionList: ArrayList<VodCollectionBean> = arrayListOf()

    private var vodSetNumAdapter: VodInfoSetNumAdapter? = null
    /**
     * Built on the first panel click only, so later clicks reuse the list and position it captured
     * then.
     */
    private var setNumDialog: HomeVodInfoSetNumDialog? = null

    private var recommendAdapter: VodInfoRecommendAdapter? = null

    /**
     * Picks this screen as the target of the main flow: true starts HomeVodCacheDetailActivity,
     * false posts an event back and just finishes.
     */
    var fromMain = false

    companion object {

        private const val INTENT_KEY_VOD_ID = "vod_id"
        private const val INTENT_KEY_POSITION = "INTENT_KEY_POSITION"
        private const val INTENT_KEY_COLLECTION_ID = "INTENT_KEY_COLLECTION_ID"
        private const val INTENT_KEY_FORM_MAIN = "INTENT_KEY_FORM_MAIN"

        // Logs, then starts the intent from the activity; a null intent is ignored
        @JvmStatic
        fun logAndStartActivity(activity: BaseActivity, intent: Intent?) {
            // Used by the theme label clicks in initDetail.
            Logger.d(StringDecoder.decode(1394))
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }

        // Logs, then starts the intent from the context; a null intent is ignored
        fun logAndStartContextActivity(context: Context, intent: Intent?) {
            Logger.d(StringDecoder.decode(241))
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }

        /**
         * Opens the screen with a start episode index only; collection id and fromMain keep their
         * defaults 0 and false in initView, so picks post events instead of starting
         * HomeVodCacheDetailActivity.
         */
        @com.jalrilio.duanju.aop.Log
        fun start(context: Context, id: Int, position: Int) {
            val intent = Intent(context, HomeVodDetailInfoActivity::class.java)
            // The keys come from StringDecoder.decode with the same arguments that initView reads
            // back, so both must change together.
            intent.putExtra(StringDecoder.decode(1280), id)
            intent.putExtra(StringDecoder.decode(9398), position)
            logAndStartContextActivity(context, intent)
            // overridePendingTransition exists only on Activity, so a plain Context starts without
            // the fade.
            if (context is Activity) {
                context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }

        /**
         * Variant for the main flow: collectionId is matched against the loaded episodes,
         * positionCollection is the fallback index, and fromMainActivity sets fromMain.
         */
        @com.jalrilio.duanju.aop.Log
        fun start(context: Context, id: Int, positionCollection: Int, collectionId: Int, fromMainActivity: Boolean) {
            val intent = Intent(context, HomeVodDetailInfoActivity::class.java)
            intent.putExtra(StringDecoder.decode(1280), id)
            intent.putExtra(StringDecoder.decode(9398), positionCollection)
            intent.putExtra(StringDecoder.decode(9399), collectionId)
            intent.putExtra(StringDecoder.decode(9400), fromMainActivity)
            logAndStartContextActivity(context, intent)
            if (context is Activity) {
                context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }
    }

    override fun getViewModelClass(): Class<HomeVodDetailInfoViewModel> {
        return HomeVodDetailInfoViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_home_vod_detail_info1
    }

    /**
     * Relies on initView having assigned the RecyclerView fields; if they are still null, the
     * null-safe lets skip this setup without error.
     */
    override fun initData() {
        //剧集列表
        rv_set_num_list?.let {
            // The episode strip scrolls sideways, with no item animations, overscroll glow or
            // scroll bar.
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            it.setHasFixedSize(true)
            it.itemAnimator = null
            it.overScrollMode = View.OVER_SCROLL_NEVER
            it.isHorizontalScrollBarEnabled = false
        }

        //推荐列表
        rv_recommend_list?.let {
            // The decoration gets the same span count of 3 as the layout manager, so its spacing
            // of 8 dp lines up with the three columns.
            val gridLayoutManager = GridLayoutManager(this, 3)
            it.layoutManager = gridLayoutManager
            it.addItemDecoration(GridItemDecoration(3, dpToPx(8), false))
        }
    }

    override fun initView() {
        iv_back = findViewById(R.id.iv_back)
        appBarLayout = findViewById(R.id.appBarLayout)
        tv_title = findViewById(R.id.tv_title)
        rl_top = findViewById(R.id.rl_top)
        rl_loading = findViewById(R.id.rl_loading)
        rlError = findViewById(R.id.rlError)
        btnRetry = findViewById(R.id.btnRetry)
        iv_cover = findViewById(R.id.iv_cover)
        tv_name = findViewById(R.id.tv_name)
        tv_play_count = findViewById(R.id.tv_play_count)
        ll_label = findViewById(R.id.ll_label)
        expandTextView = findViewById(R.id.expandTextView)
        rl_collection = findViewById(R.id.rl_collection)
        tv_collection = findViewById(R.id.tv_collection)
        iv_collection = findViewById(R.id.iv_collection)
        tv_set_num = findViewById(R.id.tv_set_num)
        rv_set_num_list = findViewById(R.id.rv_set_num_list)
        tv_recommend = findViewById(R.id.tv_recommend)
        rv_recommend_list = findViewById(R.id.rv_recommend_list)
        rl_set_num = findViewById(R.id.rl_set_num)

        iv_back?.setOnClickListener(this)
        btnRetry?.setOnClickListener(this)
        rl_set_num?.setOnClickListener(this)
        rl_collection?.setOnClickListener(this)

        // Each extra falls back to 0 or false when absent, which is what the three-argument start
        // leaves for collection_id and fromMain.
        vod_id = intent.getIntExtra(StringDecoder.decode(1280), 0)
        position = intent.getIntExtra(StringDecoder.decode(9398), 0)
        collection_id = intent.getIntExtra(StringDecoder.decode(9399), 0)
        fromMain = intent.getBooleanExtra(StringDecoder.decode(9400), false)

        MLog.debugTagged(StringDecoder.decode(1369), StringDecoder.decode(1575) + vod_id)

        // The small title is shown only when the app bar is fully collapsed. The expanded and
        // in-between states both show the rl_top header instead.
        appBarLayout?.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State) {
                if (state === State.EXPANDED) {
                    //展开状态
                    tv_title?.visibility = View.GONE
                    rl_top?.visibility = View.VISIBLE
                } else if (state === State.COLLAPSED) {
                    //折叠状态
                    tv_title?.visibility = View.VISIBLE
                    rl_top?.visibility = View.GONE
                } else {
                    //中间状态
                    tv_title?.visibility = View.GONE
                    rl_top?.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * The first detail load; vod_id must already have been read from the intent in initView.
     */
    override fun initLayoutData() {
        super.initLayoutData()
        mViewModel.loadVodDetail(this@HomeVodDetailInfoActivity, this@HomeVodDetailInfoActivity, vod_id)
    }

    override fun onClick(v: View) {
        // The click is tracked before the base handling and the cases below run.
        StatsUtil.trackViewClick(v)
        super.onClick(v)
        when (v.id) {
            R.id.iv_back -> {
                // 关闭界面
                finish()
            }
            R.id.btnRetry -> {
                // Repeats the initial load; the state observer hides rlError once the view model
                // reports state 1.
                mViewModel.loadVodDetail(this@HomeVodDetailInfoActivity, this@HomeVodDetailInfoActivity, vod_id)
            }
            R.id.rl_collection -> {
                // Rapid repeat taps are dropped so one gesture cannot send two toggle requests.
                if (ButtonClickUtils.isFastClick()) {
                    return
                }
                if (vodDetailBean != null) {
                    // The icon, text and color flip at once to the opposite state. The request
                    // then goes to the view model, together with the bean and both views, so those
                    // must be non-null here.
                    if (vodDetailBean?.is_collect() == 1) {
                        iv_collection?.setImageResource(R.drawable.ic_detail_info_collec)
                        tv_collection?.text = resources.getString(R.string.text_home_detail_info_uncollection)
                        tv_collection?.setTextColor(resources.getColor(R.color.detail_info_bt_tv_collection_color))
                        mViewModel.removeVodCollection(this@HomeVodDetailInfoActivity, this@HomeVodDetailInfoActivity, vodDetailBean!!, iv_collection!!, tv_collection!!)
                    } else {
                        iv_collection?.setImageResource(R.drawable.ic_detail_info_collec_ed)
                        tv_collection?.text = resources.getString(R.string.text_home_detail_info_collection)
                        tv_collection?.setTextColor(resources.getColor(R.color.detail_info_bt_tv_collectioned_color))
                        mViewModel.addVodCollection(this@HomeVodDetailInfoActivity, this@HomeVodDetailInfoActivity, vodDetailBean!!, iv_collection!!, tv_collection!!)
                    }
                }
            }
            R.id.rl_set_num -> {
                // Needs both a loaded detail and a non-empty episode list; otherwise the tap is
                // ignored.
                if (vodDetailBean != null && vodCollectionList.isNotEmpty()) {
                    if (setNumDialog == null) {
                        setNumDialog = HomeVodInfoSetNumDialog(
                                this, this, vodDetailBean!!, vodCollectionList, position)
                        setNumDialog?.itemClickListener = object : HomeVodInfoSetNumDialog.OnVodItemClickListener {
                            // This position is the tapped index within vodCollectionList and
                            // shadows the field.
                            override fun onItemClick(position: Int) {
                                setNumDialog?.dismiss()
                                if (fromMain) {
                                    // A local copy used only for the log line; the start call
                                    // reads the id again.
                                    val collection_id = vodCollectionList[position].id
                                    Log.i(StringDecoder.decode(1369), StringDecoder.decode(9402) + collection_id)
                                    HomeVodCacheDetailActivity.start(this@HomeVodDetailInfoActivity, vod_id, true, vodCollectionList[position].id, 0, false, false)
                                    finish()
                                } else {
                                    // The index is posted for whoever subscribes to
                                    // VodInfoSelectPlayEvent, then this screen closes.
                                    EventBus.getDefault().post(VodInfoSelectPlayEvent(position, true))
                                    finish()
                                }
                            }
                        }
                    }
                    setNumDialog?.show()
                }
            }
        }
    }


    /**
     * Marks the item at position as checked and every other item as unchecked, e.g. position 2 in
     * 5 items checks only index 2. An index at or past the size leaves all unchecked. The flags
     * are written into the passed list itself.
     */
    fun setSetNum(collections: MutableList<VodCollectionBean>) {
        //设置选集列表
        for (i in collections.indices) {
            if (position == i) {
                collections[i].setSCheck(true)
            } else {
                collections[i].setSCheck(false)
            }
        }
        vodSetNumAdapter = VodInfoSetNumAdapter(this, collections)
        rv_set_num_list?.adapter = vodSetNumAdapter
        // Brings the selected episode into view in the horizontal strip.
        rv_set_num_list?.scrollToPosition(position)


        vodSetNumAdapter?.listener = object : VodInfoSetNumAdapter.onItemClickListener {
            override fun onItemClick(bean: VodCollectionBean, position: Int) {

                // An episode is refused only when both it and the one before it are locked.
                // Tapping index 3 with 2 and 3 locked shows the toast; with 2 unlocked it
                // proceeds. Index 0 is never refused by this check.
                val preIndex = position - 1
                if (preIndex >= 0 && bean.is_locked() == 1 && collections[preIndex].is_locked() == 1) {
                    ToastUtils.showLong(resources.getString(R.string.text_home_detail_set_num_is_can_lock))
                    return
                }


                // Same two ways out as the dialog pick, but the episode id comes straight from the
                // tapped bean.
                if (fromMain) {
                    HomeVodCacheDetailActivity.start(this@HomeVodDetailInfoActivity, vod_id, true, bean.id, 0, false, false)
                    finish()
                } else {
                    EventBus.getDefault().post(VodInfoSelectPlayEvent(position, true))
                    finish()
                }
            }
        }
    }

    /**
     * Clears every view model held by this activity's store; onDestroy calls it last.
     */
    private fun clearViewModel() {
        viewModelStore.clear()
    }

    /**
     * Detaches any click listener from the window's decor view; used from onDestroy.
     */
    fun chearWindowReferences() {
        if (window.decorView != null) {
            window.decorView.setOnClickListener(null)
        }
    }

    override fun createObserver() {
        super.createObserver()
        // State 1 hides loading and error, and 2 hides loading and shows the error page. Null or
        // any other value leaves both views as they are.
        mViewModel.state.observe(this, { integer ->
            if (integer != null) {
                if (integer == 1) {
                    rl_loading?.visibility = View.GONE
                    rlError?.visibility = View.GONE
                } else if (integer == 2) {
                    rl_loading?.visibility = View.GONE
                    rlError?.visibility = View.VISIBLE
                }
            }
        })

        // The bean is stored even when null, which turns the favourite and episode clicks back
        // into no-ops; only a non-null bean fills the page.
        mViewModel.vodDetail.observe(this) { vodDetailBean: VodItemBean? ->
            this.vodDetailBean = vodDetailBean
            vodDetailBean?.let {
                initDetail(it)
            }
        }

        // The first emission creates the adapter and its listeners, and later ones go to
        // updateRecommendations. Both paths require a non-null list.
        mViewModel.recommendList.observe(this) { vodRecommendBeans: ArrayList<VodRecommendBean>? ->
            tv_recommend?.visibility = View.VISIBLE
            if (recommendAdapter == null) {
                recommendAdapter = VodInfoRecommendAdapter(this, vodRecommendBeans!!)
                rv_recommend_list?.adapter = recommendAdapter
                recommendAdapter?.setOnItemClickListener(object : VodInfoRecommendAdapter.onItemClickListener {
                    override fun onItemClick(bean: VodRecommendBean, position: Int) {
                        if (fromMain) {
                            HomeVodCacheDetailActivity.start(this@HomeVodDetailInfoActivity, bean.id)
                            finish()
                        } else {
                            EventBus.getDefault().post(VodInfoRecommendSkipEvent(bean.id))
                            finish()
                        }
                    }

                    override fun onCollectionClick(bean: VodRecommendBean, position: Int, iconView: ImageView?) {
                        // Without an icon view there is nothing to flip, so the toggle is skipped.
                        val view = iconView ?: return
                        // As with the main favourite button, the icon flips first and the view
                        // model receives the bean and the icon.
                        if (bean.is_collect == 1) {
                            view.setImageResource(R.drawable.ic_home_detail_info_uncollection)
                            mViewModel.removeRecommendCollection(this@HomeVodDetailInfoActivity, this@HomeVodDetailInfoActivity, bean, view)
                        } else {
                            view.setImageResource(R.drawable.ic_home_detail_info_collection)
                            mViewModel.addRecommendCollection(this@HomeVodDetailInfoActivity, this@HomeVodDetailInfoActivity, bean, view)
                        }
                    }
                })
            } else {
                recommendAdapter?.updateRecommendations(vodRecommendBeans!!)
            }
        }

    }

    /**
     * Runs on every detail emission, including after a retry. Recommendations are requested first,
     * keyed by the theme string.
     */
    fun initDetail(detailBean: VodItemBean) {
        mViewModel.loadVodRecommend(this@HomeVodDetailInfoActivity, this@HomeVodDetailInfoActivity, detailBean.theme)
        // With an empty vod_pic the cover keeps whatever image it already had.
        if (!StringUtils.isEmpty(detailBean.vod_pic)) {
            (Glide.with(this) as GlideRequests).load(detailBean.vod_pic).into(iv_cover!!)
        }
        tv_name?.text = detailBean.vod_name
        tv_title?.text = detailBean.vod_name


        tv_play_count?.let {
            // The formatted view count is followed by the localized play-count suffix.
            it.text = FunUtil.formatCount(detailBean.view_count) + resources.getString(R.string.text_home_detail_info_play_count)
        }


        // Old labels are removed first so a repeated detail emission does not duplicate them. Each
        // piece of the split theme string becomes one label.
        if (!StringUtils.isEmpty(detailBean.theme)) {
            ll_label?.removeAllViews()
            val vod_theme_list = detailBean.theme.split(StringDecoder.decode(587)).toList()
            for (theme in vod_theme_list) {
                // Inflated without a parent, so the label's own root layout params are not applied
                // until addView gives it default ones.
                val convertView = LayoutInflater.from(this).inflate(R.layout.item_home_detail_info_theme, null)
                val tv: TextView = convertView.findViewById(R.id.tv_name)!!
                tv.text = theme
                setFunnelClick(tv) {
                    // A label click opens ContainerActivity hosting SingleRankFragment by
                    // canonical name, with the theme and 0 passed both as an extra and inside the
                    // bundle.
                    val intent = Intent(this, ContainerActivity::class.java)
                    intent.putExtra(StringDecoder.decode(1399), theme)
                    intent.putExtra(StringDecoder.decode(1400), SingleRankFragment::class.java.canonicalName)
                    val bundle = Bundle()
                    bundle.putString(StringDecoder.decode(1401), theme)
                    bundle.putInt(StringDecoder.decode(1402), 0)
                    intent.putExtra(StringDecoder.decode(1403), bundle)
                    logAndStartActivity(this, intent)
                }
                ll_label?.addView(convertView)
            }
        }

        // An empty blurb clears the text rather than keeping an earlier one.
        if (!StringUtils.isEmpty(detailBean.vod_blurb)) {
            expandTextView?.text = detailBean.vod_blurb
        } else {
            expandTextView?.text = ""
        }
        // Restores the favourite button from the server value, since the click handler only flips
        // the views.
        if (detailBean.is_collect() == 1) {
            tv_collection?.text = resources.getString(R.string.text_home_detail_info_collection)
            iv_collection?.setImageResource(R.drawable.ic_detail_info_collec_ed)
            tv_collection?.setTextColor(resources.getColor(R.color.common_text_primary))
        } else {
            tv_collection?.text = resources.getString(R.string.text_home_detail_info_uncollection)
            iv_collection?.setImageResource(R.drawable.ic_detail_info_collec)
            tv_collection?.setTextColor(resources.getColor(R.color.detail_info_bt_tv_collection_color))
        }
        // The localized episode label is joined directly with vod_total.
        tv_set_num?.text = resources.getString(R.string.text_home_detail_ji_ep) +
                detailBean.vod_total
        //设置选集列表
        if (detailBean.vod_collection.isNotEmpty()) {
            // Only the main flow maps collection_id to an index, and the first match wins. With
            // ids [11, 12, 13] and collection_id 13, position becomes 2. With no match, the intent
            // index stays.
            if (fromMain) {
                for (i in detailBean.vod_collection.indices) {
                    if (collection_id == detailBean.vod_collection[i].id) {
                        position = i
                        break
                    }
                }
            }

            // The same list object goes to setSetNum, so its check flags are also what the episode
            // panel dialog receives.
            vodCollectionList = detailBean.vod_collection
            setSetNum(detailBean.vod_collection)
        }

    }

    /**
     * The window callback and the decor view listener are cleared before super.onDestroy. The
     * adapters, listeners and dialog are released after it.
     */
    override fun onDestroy() {

        if (window != null) {
            window.callback = null
            chearWindowReferences()
        }
        super.onDestroy()


        ll_label?.let {
            it.removeAllViews()
        }

        // 清理其他变量或资源
        if (recommendAdapter != null) {
            recommendAdapter = null
        }

        vodSetNumAdapter?.let {
            if (it.listener != null) {
                it.listener = null
            }
            vodSetNumAdapter = null
        }

        setNumDialog?.let {
            // The dialog's adapter listener is cleared before the adapter reference itself is
            // dropped.
            if (it.adapter != null) {
                it.adapter?.listener = null
                it.adapter = null
            }
            if (it.itemClickListener != null) {
                it.itemClickListener = null
            }
            setNumDialog = null
        }

        // Runs last, after every view-facing reference above has been released.
        clearViewModel()


    }
}
