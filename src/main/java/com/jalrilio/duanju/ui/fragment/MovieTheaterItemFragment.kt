/*
 * Shows one channel's theater page as a two-column staggered list: module rows (banner, a
 * three-column vod grid, movie sources) come first, and paged recommended vods with topic rows
 * mixed in follow them. loadMovieDataIfNeeded starts the flow. It shows cached rows, then requests
 * the channel modules, then requests page 1 of recommendations. Refresh and load-more repeat the
 * same requests after a one-second delay. MovieWrapTheaterAdapter binds every row type, and both
 * the fragment and its adapter report exposure and clicks through StatsUtil, each with its own
 * statsBean. While registered on EventBus, the page scrolls to the top on a ScroolTopEvent, but
 * only while it is resumed.
 */
package com.jalrilio.duanju.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.StringDecoder
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.action.StatusAction
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.TitleBarFragment
import com.jalrilio.duanju.http.api.ChangeDataApi
import com.jalrilio.duanju.http.api.ChannelInfoApi
import com.jalrilio.duanju.http.api.RecommendApi
import com.jalrilio.duanju.http.api.StatsApi
import com.jalrilio.duanju.http.api.TheaterApi
import com.jalrilio.duanju.http.api.VodDataBean
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.longvideo.LongDramaDetailActivity
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.other.ScroolTopEvent
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.other.VodDetailRouter
import com.jalrilio.duanju.other.onFunnelClick
import com.jalrilio.duanju.ui.activity.ContainerActivity
import com.jalrilio.duanju.ui.adapter.MovieItemVodOneThirdAdapter
import com.jalrilio.duanju.widget.FlowLayout
import com.jalrilio.duanju.widget.StatusLayout
import com.hjq.base.BaseAdapter
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.layout.ShapeRelativeLayout
import com.hjq.shape.view.ShapeTextView
import com.hjq.widget.layout.WrapRecyclerView
import com.safedk.android.utils.Logger
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.stx.xhb.xbanner.XBanner

import java.util.HashMap
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment acts as the refresh/load-more listener, as the status-layout host and as a
 * BaseAdapter item-click listener.
 */
class MovieTheaterItemFragment : TitleBarFragment<AppActivity>(), OnRefreshLoadMoreListener, StatusAction, BaseAdapter.OnItemClickListener {
    /**
     * Nullable because it is created in initView; until then, calls that go through adapter?. do
     * nothing.
     */
    private var adapter: MovieWrapTheaterAdapter? = null
    /**
     * Set from the arguments in initData; loadMovieDataIfNeeded calls initData again if this is
     * still uninitialized.
     */
    lateinit var channelBean: TheaterApi.ChannelBean
    /**
     * The views are looked up lazily on first use, so they must not be read before the fragment's
     * layout exists.
     */
    private val mStatusLayout: StatusLayout? by lazy { findViewById<StatusLayout>(R.id.status_layout) }
    private val refreshLayout: SmartRefreshLayout? by lazy { findViewById<SmartRefreshLayout>(R.id.smart_refresh) }
    private val recyclerView: WrapRecyclerView? by lazy { findViewById<WrapRecyclerView>(R.id.recycler_view) }
    /**
     * Becomes true on the first real load, refresh or load-more; combined with a non-empty adapter
     * it lets loadMovieDataIfNeeded skip reloading.
     */
    private var hasLoadedMovieData = false
    override fun getLayoutId(): Int {
        return R.layout.movie_item_fragment
    }

    companion object {
        const val TAG = "channel_bean"
        /**
         * Builds the fragment with the channel stored as a Serializable under the same decoded key
         * that initData reads back.
         */
        fun newInstance(bean: TheaterApi.ChannelBean): MovieTheaterItemFragment {
            val fragment = MovieTheaterItemFragment()
            val bundle = Bundle()
            bundle.putSerializable(StringDecoder.d(1344), bean)
            fragment.arguments = bundle
            return fragment

        }
    }

    override fun initData() {
        // If the arguments are missing or lack this key, the cast of null to a non-null type
        // throws.
        channelBean = arguments?.getSerializable(StringDecoder.d(1344)) as TheaterApi.ChannelBean
    }

    /**
     * The recommendation page number: apiSearchRecommend sets it to 1 on refresh and increments it
     * on load-more.
     */
    var pageNum = 0

    override fun initView() {
        // Two columns; the module rows set isFullSpan in convert so that they span both columns.
        val gridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerView?.setLayoutManager(gridLayoutManager)
        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
        itemDecoration.setDrawable((ContextCompat.getDrawable(context!!, R.drawable.shape_grid_divider))!!)
        recyclerView?.addItemDecoration(itemDecoration)
        // The adapter starts empty and is later filled by loadCacheBeans, apiChannelInfo and
        // apiSearchRecommend.
        adapter = MovieWrapTheaterAdapter(this, context!!, ArrayList())
        recyclerView?.adapter = adapter
        // This listener is registered on the adapter itself, so rows of any type reach it, but
        // only vod rows act.
        adapter?.setOnItemClickListener { quickAdapter, itemView, position ->
            if (itemView != null) {
                StatsUtil.trackViewClick(itemView)
            }
            // The adapter's data holds wrap beans, so the position is mapped to a wrap bean before
            // its type is checked.
            val bean = quickAdapter.data[position] as RecommendApi.WrapRecommendBean
            if (bean.itemType == RecommendApi.WrapRecommendBean.mode_type_vods) {
                val vod = bean.vodData
                MLog.errorValue(StringDecoder.d(68432) + vod)
                // Opens the detail page, then reports the click with the fragment's statsBean,
                // whose other fields are filled by apiStats.
                VodDetailRouter.openVodDetail(context!!, vod!!)
                statsBean.vod_id = vod.id.toString()
                StatsUtil.reportClickAction(attachActivity!!, statsBean)
            }
        }
        refreshLayout?.setOnRefreshLoadMoreListener(this)
        // The isRegistered check keeps a repeated initView from registering this fragment twice;
        // onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Maps each wrap bean's itemType to one layout and one bind method. It also holds the
     * banner-binding memo and the set of ids already reported from the three-column grids.
     */
    class MovieWrapTheaterAdapter : BaseMultiItemQuickAdapter<RecommendApi.WrapRecommendBean, BaseViewHolder> {
        var fragment: MovieTheaterItemFragment
        /**
         * Separate from the fragment's statsBean; trackVodExposure fills and reports this one.
         */
        var statsBean: StatsApi.WrapStasBean = StatsApi.WrapStasBean()
        /**
         * Ids already reported as exposed. An id is added once and nothing in this class clears
         * the map, so each id is reported at most once per adapter instance.
         */
        var shownVodIds = HashMap<Int, Boolean>()

        // The holder and blocks the banner was last bound with; the same pair again keeps its pages
        var bannerBound: Pair<BaseViewHolder, List<ChannelInfoApi.BlockBean?>>? = null

        /**
         * The list is copied into a mutable list for the base adapter. Each item type registered
         * here must match a case in convert.
         */
        constructor(fragment: MovieTheaterItemFragment, context: Context, data: List<RecommendApi.WrapRecommendBean>) : super(data.toMutableList()) {
            this.fragment = fragment
            addItemType(RecommendApi.WrapRecommendBean.mode_type_banner, R.layout.movie_it_home_banner)
            addItemType(RecommendApi.WrapRecommendBean.mode_type_onethird, R.layout.movie_item_onthrid_custom)
            addItemType(RecommendApi.WrapRecommendBean.mode_type_movie_source, R.layout.movie_item_source_list)
            addItemType(RecommendApi.WrapRecommendBean.mode_type_vods, R.layout.movie_item_vod_one_half)
            addItemType(RecommendApi.WrapRecommendBean.mode_type_topics, R.layout.movie_item_vod_one_half_topic)
        }

        /**
         * The three module types get a full-span row. Vod and topic rows keep a single column. Any
         * other type binds nothing.
         */
        override fun convert(holder: BaseViewHolder, item: RecommendApi.WrapRecommendBean) {
            if (item.itemType == RecommendApi.WrapRecommendBean.mode_type_banner) {
                val layoutParams = holder.itemView.layoutParams
                // The LayoutParams check matters because isFullSpan exists only on staggered-grid
                // params.
                if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                    layoutParams.isFullSpan = true
                }
                // A banner row without channelBean throws here, and so do the other two module
                // rows below.
                bindBanner(holder, item.channelBean!!)

            } else if (item.itemType == RecommendApi.WrapRecommendBean.mode_type_onethird) {
                val layoutParams = holder.itemView.layoutParams
                if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                    layoutParams.isFullSpan = true
                }
                bindCustomModule(holder, item.channelBean!!)
            } else if (item.itemType == RecommendApi.WrapRecommendBean.mode_type_movie_source) {
                val layoutParams = holder.itemView.layoutParams
                if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                    layoutParams.isFullSpan = true
                }
                bindMovieSource(holder, item.channelBean!!)
            } else if (item.itemType == RecommendApi.WrapRecommendBean.mode_type_vods) {
                bindVod(holder, item.vodData)
            } else if (item.itemType == RecommendApi.WrapRecommendBean.mode_type_topics) {
                bindTopic(holder, item.topicData)
            }
        }

        fun formatScore(score: String): SpannableString {
            // 分数不大于0时不显示分数
            val scoreNum = score.toDouble()
            // A score of 0 or below returns an empty span; bindScore then hides the label and the
            // gradient.
            if (scoreNum <= 0) {
                return SpannableString("")
            }

            val formattedScore = String.format(Locale.US, StringDecoder.d(8420), scoreNum)


            // 查找小数点的位置
            val dotIndex = formattedScore.indexOf('.')
            val length = formattedScore.length

            // 创建可以部分应用样式的 Spannable 字符串
            val spannable = SpannableString(formattedScore)

            // 如果存在小数点，则分别设置整数和小数点及后部分的文本大小
            if (dotIndex > 0 && length > 0) {
                // For example, if the formatted text were 8.5, dotIndex is 1: "8" gets 20 dp and
                // ".5" gets 15 dp. Text without a dot, or with the dot first, is drawn at 20 dp
                // throughout.
                spannable.setSpan(AbsoluteSizeSpan(20, true), 0, dotIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                spannable.setSpan(AbsoluteSizeSpan(15, true), dotIndex, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            } else {
                // 如果没有小数点，为整个字符串设置大号字体
                spannable.setSpan(AbsoluteSizeSpan(20, true), 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }

            return spannable
        }

        /**
         * Fills up to four fixed slots from vod_list, in list order; a null topic leaves the
         * recycled views as they were.
         */
        fun bindTopic(holder: BaseViewHolder, item: RecommendApi.TopicBean?) {
            if (item != null) {
                val tv_title = holder.getView<TextView>(R.id.tv_title)
                tv_title.setText(item.name)
                // The title opens the topic's rank page through openTopicPage.
                tv_title.onFunnelClick {
                    openTopicPage(item.id)
                }

                val layout01 = holder.getView<ShapeLinearLayout>(R.id.layout01)
                // Slot n is shown only when the list has at least n items. With two vods, slots 1
                // and 2 are filled and slots 3 and 4 are hidden. Extra vods beyond four are not
                // shown.
                if (item.vod_list.size > 0) {
                    layout01.setVisibility(View.VISIBLE)
                    val iv01 = holder.getView<ImageView>(R.id.ivimg01)
                    val tv01 = holder.getView<TextView>(R.id.tvtext01)
                    FunUtil.loadRoundCorneredImage(context, item.vod_list[0].vod_pic, iv01)
                    tv01.setText(item.vod_list[0].vod_name)

                    layout01.onFunnelClick {
                        VodDetailRouter.openVodDetail(context, item.vod_list[0])
                    }

                } else {
                    layout01.setVisibility(View.GONE)
                }
                // The second slot follows the same pattern as the first, using index 1.
                val layout02 = holder.getView<ShapeLinearLayout>(R.id.layout02)
                if (item.vod_list.size > 1) {
                    layout02.setVisibility(View.VISIBLE)

                    val iv02 = holder.getView<ImageView>(R.id.ivimg02)
                    val tv02 = holder.getView<TextView>(R.id.tvtext02)
                    FunUtil.loadRoundCorneredImage(context, item.vod_list[1].vod_pic, iv02)
                    tv02.setText(item.vod_list[1].vod_name)
                    layout02.onFunnelClick {
                        VodDetailRouter.openVodDetail(context, item.vod_list[1])
                    }
                } else {
                    layout02.setVisibility(View.GONE)

                }
                // The third slot uses index 2.
                val layout03 = holder.getView<ShapeLinearLayout>(R.id.layout03)
                if (item.vod_list.size > 2) {
                    layout03.setVisibility(View.VISIBLE)
                    val iv03 = holder.getView<ImageView>(R.id.ivimg03)
                    val tv03 = holder.getView<TextView>(R.id.tvtext03)
                    FunUtil.loadRoundCorneredImage(context, item.vod_list[2].vod_pic, iv03)
                    tv03.setText(item.vod_list[2].vod_name)
                    layout03.onFunnelClick {
                        VodDetailRouter.openVodDetail(context, item.vod_list[2])
                    }
                } else {
                    layout03.setVisibility(View.GONE)
                }
                // The fourth and last slot uses index 3.
                val layout04 = holder.getView<ShapeLinearLayout>(R.id.layout04)
                if (item.vod_list.size > 3) {
                    layout04.setVisibility(View.VISIBLE)
                    val iv04 = holder.getView<ImageView>(R.id.ivimg04)
                    val tv04 = holder.getView<TextView>(R.id.tvtext04)
                    FunUtil.loadRoundCorneredImage(context, item.vod_list[3].vod_pic, iv04)
                    tv04.setText(item.vod_list[3].vod_name)
                    layout04.onFunnelClick {
                        VodDetailRouter.openVodDetail(context, item.vod_list[3])
                    }
                } else {
                    layout04.setVisibility(View.GONE)
                }

            }
        }

        /**
         * Opens ContainerActivity hosting SingleRankFragment, passing topicId and 1 in a Bundle
         * under decoded keys, with an empty title.
         */
        fun openTopicPage(topicId: Int) {

            val intent = Intent(context, ContainerActivity::class.java)
            intent.putExtra(StringDecoder.d(1399), "")
            intent.putExtra(StringDecoder.d(1400), SingleRankFragment::class.java.canonicalName)
            val args = Bundle()
            args.putString(StringDecoder.d(1401), "")
            args.putInt(StringDecoder.d(1402), topicId)
            args.putInt(StringDecoder.d(9373), 1)
            intent.putExtra(StringDecoder.d(1403), args)
            intent.putExtra(StringDecoder.d(1403), args)
            // Launched from the adapter's context rather than from the fragment.
            startActivitySafely(context, intent)
        }

        /**
         * Binds a half-width vod card: count or score label, icon tag, local label, cover and
         * tags. A null item leaves the recycled views unchanged.
         */
        @SuppressLint("SetTextI18n")
        fun bindVod(holder: BaseViewHolder, item: VodDataBean?) {
            if (item != null) {
                val vodImage = holder.getView<ImageView>(R.id.iv_thumb)
                val typeTv = holder.getView<TextView>(R.id.tv_tag)
                val localTv = holder.getView<TextView>(R.id.tv_local)
                val updateCountTv = holder.getView<TextView>(R.id.tv_count)
                val cverBottomGradient = holder.getView<View>(R.id.v_cover_bottom_gradient)
                val nameTv = holder.getView<TextView>(R.id.tv_title)
                val rik_tv = holder.getView<FlowLayout>(R.id.flow_layout)
                // Runs before the other fields; it decides whether the count label and the bottom
                // gradient are visible.
                bindScore(updateCountTv, cverBottomGradient, item)

                nameTv.setText(item.vod_name)

                // icon_type 0 hides the tag. Values 1 to 3 set both the text and the background.
                if (item.icon_type == 0) {
                    typeTv.setVisibility(View.GONE)
                } else {
                    typeTv.setVisibility(View.VISIBLE)
                    if (item.icon_type == 1) {
                        typeTv.setText(context.getString(R.string.vod_tag_hot))
                        typeTv.setBackgroundResource(R.drawable.shape_video_tag_1)
                    } else if (item.icon_type == 2) {
                        typeTv.setText(context.getString(R.string.vod_tag_new))
                        typeTv.setBackgroundResource(R.drawable.shape_video_tag_2)
                    } else if (item.icon_type == 3) {
                        typeTv.setText(context.getString(R.string.vod_tag_pre))
                        typeTv.setBackgroundResource(R.drawable.shape_video_tag_pre)
                    } else {
                        // Any other non-zero icon_type sets only the background, so the text is
                        // whatever the view already held.
                        typeTv.setBackgroundResource(R.drawable.shape_video_tag_3)
                    }
                }

                // For is_local 0 and 2 the label text is set but the view stays INVISIBLE, so it
                // still takes its space. For 1 the view is GONE. Other values leave it as it was.
                when (item.is_local) {
                    0 -> {
                        localTv.setVisibility(View.INVISIBLE)
                        localTv.setText(context.getString(R.string.vod_local_dub))
                    }
                    1 -> {
                        localTv.setVisibility(View.GONE)
                    }
                    2 -> {
                        localTv.setVisibility(View.INVISIBLE)
                        localTv.setText(context.getString(R.string.vod_local_captions))
                    }
                }


                FunUtil.loadRoundCorneredImage(context, item.vod_pic, vodImage)
                bindTags(item, rik_tv)

            }
        }

        /**
         * Chooses between a score and an "updated to" count from vod_total, then styles one
         * TextView to match.
         */
        fun bindScore(updateCountTv: TextView, cverBottomGradient: View, item: VodDataBean) {
            // vod_total equal to 1 means the score path; any other value uses the count path.
            val is_score = item.vod_total == 1

            val updateStr: SpannableString?


            if (is_score) {
                // Goes through formatScore, so a score of 0 or below yields an empty text and the
                // label is hidden.
                updateStr = formatScore(item.vod_douban_score.toString())
            } else {
                // For example, vod_total 12 gives the update-to string, a decoded piece, then 12.
                // A vod_total of 0 or below gives empty text.
                updateStr = if (item.vod_total > 1) {
                    val strTo: String = context.getString(R.string.vod_update_to)
                    SpannableString(strTo + StringDecoder.d(823) + item.vod_total)
                } else {
                    SpannableString("")
                }
            }

            // The label and the bottom gradient are shown or hidden together, depending only on
            // whether the text is empty.
            val show = !TextUtils.isEmpty(updateStr)
            updateCountTv.setVisibility(if (show) View.VISIBLE else View.GONE)
            cverBottomGradient.setVisibility(if (show) View.VISIBLE else View.GONE)
            updateCountTv.setText(updateStr)
            // Score text uses the accent color at 20 sp. Count text is white at 10 sp, which
            // matches the smaller size passed in setTextSize.
            updateCountTv.setTextColor(ContextCompat.getColor(context, if (is_score) R.color.common_accent_color else android.R.color.white))
            updateCountTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (is_score) 20.toFloat() else 10.toFloat()) //设置文字大小（SP）

        }

        /**
         * Binds the three-column module. A new grid adapter is built on each bind and filled with
         * the vods of all blocks. The optional "more" and "change" buttons act on the first
         * block's topic.
         */
        private fun bindCustomModule(holder: BaseViewHolder, bean: ChannelInfoApi.ChannelBean) {
            val margin = context.resources.getDimensionPixelOffset(com.hjq.base.R.dimen.dp_10)
            val layout_custom = holder.getView<LinearLayout>(R.id.layout_custom)
            val layoutParams = layout_custom.layoutParams as RecyclerView.LayoutParams
            // The negative right margin and the full screen width widen the row past its parent's
            // right padding.
            layoutParams.setMargins(0, 0, -margin, 0)
            layoutParams.width = context.resources.displayMetrics.widthPixels
            val recyclerview = holder.getView<WrapRecyclerView>(R.id.recycler_view)
            // The grid adapter is not reused across binds, so exposure tracking and click handling
            // are attached again each time.
            val moviesAdapter = MovieItemVodOneThirdAdapter(context)
            moviesAdapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
                override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
                    VodDetailRouter.openVodDetail(context, moviesAdapter.getItem(position))
                }
            })
            recyclerview.setLayoutManager(GridLayoutManager(context, 3))
            // A recycled RecyclerView keeps its decorations, so the divider is added only once.
            if (recyclerview.getItemDecorationCount() == 0) {
                val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
                itemDecoration.setDrawable((ContextCompat.getDrawable(context!!, R.drawable.shape_grid_divider))!!)
                recyclerview.addItemDecoration(itemDecoration)
            }
            recyclerview.setAdapter(moviesAdapter)
            trackVodExposure(recyclerview, moviesAdapter)
            // Flattens every block's vod_list in block order. A block that is null, or has a null
            // vod_list, throws at the !! below.
            val vods = ArrayList<VodDataBean>()
            if (bean.block_list.isNotEmpty()) {
                for (i in bean.block_list.indices) {
                    val vodDataBeans = bean.block_list[i]?.vod_list
                    vods.addAll(vodDataBeans!!.toMutableList())
                }
            }

            // vods is captured by the change-button closure below, so each change click sends the
            // ids currently shown.
            moviesAdapter.replaceItems(vods)

            // The title shows only when is_title is 1 and otherwise is hidden.
            if (bean.is_title == 1) {
                holder.setVisible(R.id.tv_title, true)
                holder.setText(R.id.tv_title, bean.module_name.toString())
            } else {
                holder.setVisible(R.id.tv_title, false)
            }
            val srl_more = holder.getView<ShapeRelativeLayout>(R.id.srl_more)
            if (srl_more != null) {
                srl_more.onFunnelClick {
                    MLog.errorValue(StringDecoder.d(9382))
                    val args = Bundle()
                    // The "more" button uses the first block's topic_id; an empty block_list would
                    // make block_list[0] throw when clicked.
                    args.putInt(StringDecoder.d(1402), bean.block_list[0]!!.topic_id)
                    args.putInt(StringDecoder.d(9373), 1)
                    fragment.startContainerActivity("", SingleRankFragment::class.java.canonicalName, args)
                }
            }
            // is_more 0 hides the whole change/more area; any other value shows it.
            if (bean.is_more == 0) {
                holder.setVisible(R.id.layout_isshow, false)
            } else {
                holder.setVisible(R.id.layout_isshow, true)
                val srl_change = holder.getView<ShapeRelativeLayout>(R.id.srl_change)
                if (srl_change != null) {
                    srl_change.onFunnelClick {
                        // Joins the current ids with the decoded separator, without a trailing
                        // one. For example, ids 5, 9 and 12 become 5, separator, 9, separator, 12.
                        val ids = StringBuilder()
                        for (i in vods.indices) {
                            if (i == vods.size - 1) {
                                ids.append(vods[i].id.toString())
                            } else {
                                ids.append(vods[i].id.toString()).append(StringDecoder.d(587))
                            }
                        }

                        // Asks for replacement vods for the first block's topic, passing the
                        // current count and the joined ids.
                        EasyHttp.post(fragment)
                            .api(ChangeDataApi().setParams(bean.block_list[0]!!.topic_id, vods.size, ids.toString()))
                            .request(object : HttpCallbackProxy<HttpData<List<VodDataBean>>>(fragment) {
                                override fun onHttpSuccess(data: HttpData<List<VodDataBean>>) {
                                    // A null result keeps the current grid.
                                    val newVods = data.result ?: return
                                    // The shared list is updated in place so that the next click
                                    // sends the new ids.
                                    vods.clear()
                                    vods.addAll(newVods)
                                    moviesAdapter.replaceItems(vods)
                                }
                            })
                    }
                }
            }
        }

        /**
         * Rebuilds the movie-source row from block_list. Each source becomes either an image or a
         * text placeholder, and each opens its vendor page.
         */
        private fun bindMovieSource(holder: BaseViewHolder, bean: ChannelInfoApi.ChannelBean) {
            if (!bean.module_name.isBlank()) {
                holder.setVisible(R.id.tv_title, true)
                holder.setText(R.id.tv_title, bean.module_name)
            } else {
                holder.setVisible(R.id.tv_title, false)
            }
            val sourceContainer = holder.getView<LinearLayout>(R.id.ll_movie_source)
            // Views are removed first, so a recycled row does not keep the previous bind's
            // sources.
            sourceContainer.removeAllViews()
            for (source in bean.block_list) {
                // The title falls back from block_name to alias_name to content, then to the
                // default string. The image uses vod_pic_url, then banner_pic.
                val title = firstNonBlank(source.block_name, source.alias_name, source.content, context.getString(R.string.movie_source_default_name))
                val imageUrl = firstNonBlank(source.vod_pic_url, source.banner_pic)
                val item = LayoutInflater.from(context).inflate(R.layout.item_movie_source_placeholder, sourceContainer, false)
                val thumbView = item.findViewById<ImageView>(R.id.iv_movie_source)!!
                val placeholderView = item.findViewById<TextView>(R.id.tv_movie_source)!!
                // With an image, the thumbnail is shown and the placeholder is hidden. Without
                // one, the title is shown as text in the placeholder.
                if (!TextUtils.isEmpty(imageUrl)) {
                    thumbView.alpha = 1f
                    thumbView.visibility = View.VISIBLE
                    placeholderView.visibility = View.GONE
                    FunUtil.loadRoundCorneredImage(context, imageUrl, thumbView)
                } else {
                    thumbView.visibility = View.GONE
                    placeholderView.visibility = View.VISIBLE
                    placeholderView.text = title
                }
                // Opens the vendor page with the resolved title and the source's topic_id.
                item.onFunnelClick {
                    MovieVendorFragment.startVendorFragment(context, title, source.topic_id)
                }
                sourceContainer.addView(item)
            }
        }

        /**
         * Returns the first value that is neither null nor blank, or "" when none qualifies. For
         * example, (null, " ", "A") gives "A".
         */
        private fun firstNonBlank(vararg values: String?): String {
            for (value in values) {
                if (!value.isNullOrBlank()) return value
            }
            return ""
        }

        /**
         * Binds the banner row's XBanner with data, autoplay, click routing and image loading. A
         * repeat bind with the same holder and the same block_list instance returns early.
         */
        private fun bindBanner(holder: BaseViewHolder, bean: ChannelInfoApi.ChannelBean) {
            // A new holder or new blocks bind again, so fresh data and recycled rows show their banner.
            if (bannerBound?.first === holder && bannerBound?.second === bean.block_list) return
            // The memo is set before the empty check, so an empty list is also skipped on a later
            // identical bind.
            bannerBound = Pair(holder, bean.block_list)
            val bannerInfos: List<ChannelInfoApi.BlockBean?> = bean.block_list
            val xBanner = holder.getView<XBanner>(R.id.xBanner)
            // An empty block_list hides the banner, and no listeners are set.
            if (bannerInfos.size == 0) {
                xBanner.setVisibility(View.GONE)
                return
            }
            xBanner.setVisibility(View.VISIBLE)
            // Autoplay only when there are at least two pages.
            xBanner.setAutoPlayAble(bannerInfos.size > 1)
            xBanner.setBannerData(R.layout.movie_item_banner_item, bannerInfos)
            // Clicks are routed by jump_type: 1 opens the long-drama detail and logs an event, 3
            // views jump_url, and 4 opens a rank page. Other values, or a null block, do nothing.
            xBanner.setOnItemClickListener { banner, model, view, position ->
                if (view != null) {
                    StatsUtil.trackViewClick(view)
                }
                val info = bannerInfos[position]
                if (info != null) {
                    if (info.jump_type == 1) {
                        MLog.errorValue(StringDecoder.d(68432) + info.id)
                        LongDramaDetailActivity.launch(context, info.id)
                        StatsUtil.logEventWithParams(info.id, info.block_name, position)
                    } else if (info.jump_type == 3) {
                        // An empty jump_url is ignored; otherwise an intent with a decoded action
                        // and the parsed URI is started from the fragment.
                        if (!TextUtils.isEmpty(info.jump_url)) {
                            val uri = Uri.parse(info.jump_url)
                            val intent = Intent(StringDecoder.d(228), uri)
                            startActivityFromFragment(fragment, intent)
                        }
                    } else if (info.jump_type == 4) {
                        try {
                            val args = Bundle()
                            // For jump_type 4, jump_url must hold an integer rank id; parse
                            // failures fall into the catch below.
                            args.putInt(StringDecoder.d(1402), info.jump_url.toInt())
                            args.putInt(StringDecoder.d(9373), 1)
                            fragment.startContainerActivity("", SingleRankFragment::class.java.canonicalName, args)
                        } catch (e: Exception) {
                            // An invalid rank id is ignored
                        }
                    }
                }

            }
            // Each page's image comes from its block's banner_pic, loaded with rounded corners.
            xBanner.loadImage { banner, model, view, position ->
                val block = model as ChannelInfoApi.BlockBean
                val bannerIv = view.findViewById<ImageView>(R.id.bannerIv)!!
                FunUtil.loadRoundCorneredImage(context, block.banner_pic, bannerIv)
            }
        }


        /**
         * Fills the flow layout with either up to three theme tags, when topic_id is 0, or a
         * single selected topic tag. Each tag opens a rank page.
         */
        fun bindTags(item: VodDataBean, rik_tv: FlowLayout?) {
            // Clearing first keeps recycled cards from collecting tags from earlier binds.
            rik_tv?.removeAllViews()
            if (item.topic_id == 0) {
                val tags = item.theme
                if (!TextUtils.isEmpty(tags)) {
                    // theme is split on the decoded separator. Only indices 0 to 2 are used, so
                    // five tags show the first three.
                    val tag_list = tags.split(StringDecoder.d(587))
                    for (i in tag_list.indices) {
                        if (i > 2) continue
                        // Half-width tag layout, unselected. The click passes the tag's text as
                        // both the title and the Bundle string, along with topic_id (0 here) and
                        // vod_type.
                        val viewTag = LayoutInflater.from(context).inflate(R.layout.movie_vod_tag_item_half, rik_tv, false)
                        val tv_tag = viewTag.findViewById<ShapeTextView>(R.id.tv_tags)!!
                        tv_tag.setSelected(false)
                        tv_tag.setText(tag_list[i])
                        tv_tag.onFunnelClick {
                            val intent = Intent(context, ContainerActivity::class.java)
                            intent.putExtra(StringDecoder.d(1399), tv_tag.getText().toString())
                            intent.putExtra(StringDecoder.d(1400), SingleRankFragment::class.java.canonicalName)
                            val args = Bundle()
                            args.putString(StringDecoder.d(1401), tv_tag.getText().toString())
                            args.putInt(StringDecoder.d(1402), item.topic_id)
                            args.putInt(StringDecoder.d(9373), item.vod_type)
                            intent.putExtra(StringDecoder.d(1403), args)
                            startActivitySafely(context, intent)
                            MLog.errorValue(StringDecoder.d(9374) + tv_tag.getText())
                        }
                        rik_tv?.addView(tv_tag)
                    }
                }
            } else {
                // The topic branch uses the full tag layout, selected, showing topic_name. Its
                // click passes an empty title with the real topic_id.
                val viewTag = LayoutInflater.from(context).inflate(R.layout.movie_vod_tag_item, rik_tv, false)
                val tv_tag = viewTag.findViewById<ShapeTextView>(R.id.tv_tags)!!
                // The selected state distinguishes a topic tag from theme tags.
                tv_tag.setSelected(true)
                tv_tag.setText(item.topic_name)
                tv_tag.onFunnelClick {
                    val intent = Intent(context, ContainerActivity::class.java)
                    intent.putExtra(StringDecoder.d(1399), "")
                    intent.putExtra(StringDecoder.d(1400), SingleRankFragment::class.java.canonicalName)
                    val args = Bundle()
                    args.putString(StringDecoder.d(1401), "")
                    args.putInt(StringDecoder.d(1402), item.topic_id)
                    args.putInt(StringDecoder.d(9373), item.vod_type)
                    intent.putExtra(StringDecoder.d(1403), args)
                    startActivitySafely(context, intent)
                    MLog.errorValue(StringDecoder.d(9374) + tv_tag.getText())
                }
                rik_tv?.addView(tv_tag)

            }
        }

        /**
         * Logs a decoded message and starts the intent from the given context. A null intent
         * returns without starting anything.
         */
        fun startActivitySafely(context: Context, intent: Intent?) {
            Logger.d(StringDecoder.d(241))
            var intent = intent ?: return

            context.startActivity(intent)
        }


        /**
         * Like startActivitySafely, but started from the fragment instead of from a context.
         */
        fun startActivityFromFragment(fragment: Fragment, intent: Intent?) {
            Logger.d(StringDecoder.d(9385))
            var intent = intent ?: return

            fragment.startActivity(intent)
        }


        /**
         * Sets up exposure reporting for one three-column grid: the visible positions are mapped
         * to vod ids, and only ids not yet in shownVodIds are reported.
         */
        fun trackVodExposure(recyclerView: RecyclerView, adapter: MovieItemVodOneThirdAdapter) {
            // The adapter's statsBean is overwritten on every call; it shares the decoded tj_code
            // and the channel id with the fragment's report.
            statsBean.tj_code = StringDecoder.d(1348)
            statsBean.data_pid = fragment.channelBean.id
            statsBean.vod_type = 1

            // The callback treats each visible entry as an index into the grid adapter's data.
            StatsUtil.observeItemShowWithFlag(recyclerView, true) { visible ->
                val showIds = StringBuilder()
                for (i in visible.indices) {
                    val bean = adapter.getData()[visible[i]]
                    // Each new id is appended with a trailing separator and recorded, so a later
                    // scroll over the same vod reports nothing for it.
                    if (!shownVodIds.containsKey(bean.id)) {
                        showIds.append(bean.id.toString()).append(StringDecoder.d(587))
                        shownVodIds[bean.id] = true
                    }
                }
                // For example, new ids 5 and 9 give 5, separator, 9, separator, and the substring
                // below drops the last character.
                statsBean.vod_id = showIds.toString()
                if (!TextUtils.isEmpty(statsBean.vod_id)) {
                    statsBean.vod_id = statsBean.vod_id.substring(0, statsBean.vod_id.length - 1)
                    // Reports only while attached to an activity; the ids recorded above stay
                    // recorded even when nothing is sent.
                    if (fragment.attachActivity != null) {
                        StatsUtil.reportExposureAction(fragment.attachActivity!!, statsBean)
                    }
                }
            }
        }
    }


    /**
     * Tracks whether the fragment is between onResume and onPause; eventScroolTop reads it.
     */
    var mResume = false
    override fun onResume() {
        super.onResume()
        mResume = true
    }

    override fun onPause() {
        super.onPause()
        mResume = false
    }

    /**
     * Delivered on the main thread. Only the resumed page scrolls, so other instances that are
     * also registered ignore the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventScroolTop(event: ScroolTopEvent) {
        if (mResume) {
            recyclerView?.smoothScrollToPosition(0)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in initView.
        EventBus.getDefault().unregister(this)
    }

    // Starting a request does nothing on this page
    override fun onHttpStart(api: IRequestApi) {
    }

    /**
     * Supplies the StatusLayout that showError, showComplete and the other StatusAction calls use.
     */
    override fun getStatusLayout(): StatusLayout? {
        return mStatusLayout
    }

    /**
     * Loads once: if a load already ran and the list has rows, it only clears the status view.
     * Otherwise it marks loading, ensures channelBean, shows the cache, starts exposure tracking
     * and requests the modules.
     */
    fun loadMovieDataIfNeeded() {
        if (hasLoadedMovieData && (adapter?.getItemCount() ?: 0) > 0) {
            showComplete()
            return
        }
        // Set before any request, so a second call made while the list is still empty loads again.
        hasLoadedMovieData = true
        // channelBean may be unset if this runs before initData, so it is read from the arguments
        // here.
        if (!::channelBean.isInitialized) {
            initData()
        }
        loadCacheBeans()
        // The loading dialog appears only when the cache gave nothing to show.
        if (adapter?.getItemCount() == 0) {
            showDialog()
        }
        apiStats()
        apiChannelInfo(false)
    }

    /**
     * Shared by apiStats for exposure and by the click handlers; each click overwrites vod_id.
     */
    var statsBean = StatsApi.WrapStasBean()

    /**
     * Reports exposure of vod and topic rows in the main list. Without the recycler view or an
     * attached activity it sets up nothing.
     */
    private fun apiStats() {
        val view = recyclerView ?: return
        val activity = attachActivity ?: return
        statsBean.tj_code = StringDecoder.d(1348)
        statsBean.data_pid = channelBean.id
        statsBean.vod_type = 1
        // On each report, the visible positions are mapped to ids, joined with the decoded
        // separator and sent.
        StatsUtil.observeItemShow(view) { visible ->
            val sb = StringBuilder()
            // Module rows add no ids here; grid exposure is handled by trackVodExposure.
            val data = adapter?.data ?: return@observeItemShow
            for (i in visible.indices) {
                val position = visible[i].toInt()
                // Out-of-range positions are skipped, for example a position left over after the
                // data shrank.
                if (position >= 0 && position < data.size) {
                    // A separator goes before every entry except the first visible one, even when
                    // that entry adds no id.
                    if (i != 0) sb.append(StringDecoder.d(587))
                    val bean = data[position] as RecommendApi.WrapRecommendBean
                    when (bean.itemType) {
                        RecommendApi.WrapRecommendBean.mode_type_vods -> {
                            sb.append((bean.vodData?.id).toString())
                        }

                        // A topic row contributes all the ids of its vods, separated from each
                        // other.
                        RecommendApi.WrapRecommendBean.mode_type_topics -> {
                            bean.topicData?.vod_list?.forEachIndexed { index, vod ->
                                if (index != 0) sb.append(StringDecoder.d(587))
                                sb.append(vod.id.toString())
                            }
                        }
                    }
                }
            }
            statsBean.vod_id = sb.toString()
            // Nothing is sent when no ids were gathered.
            if (TextUtils.isEmpty(statsBean.vod_id)) return@observeItemShow
            StatsUtil.reportExposureAction(activity, statsBean)
        }
    }

    /**
     * Shows cached content before the network answers: first the cached modules for this channel,
     * then cached topic wrap beans under a decoded key.
     */
    fun loadCacheBeans() {
        val cacheBeans = ArrayList<RecommendApi.WrapRecommendBean>()
        // Cached modules are stored per channel id and wrapped with the same type rules as live
        // data.
        val cacheIndexBeans = MineSpUtils.getNestedList(channelBean.id, 1, ChannelInfoApi.ChannelBean::class.java)
        if (cacheIndexBeans.isNotEmpty()) {
            for (i in cacheIndexBeans.indices) {
                createModuleWrapBean(cacheIndexBeans[i])?.let { cacheBeans.add(it) }
            }
        }
        // getList must not return null here, or the !! throws.
        val cacheTopicBeans = MineSpUtils.getList(StringDecoder.d(9391), RecommendApi.WrapRecommendBean::class.java)!!
        if (cacheTopicBeans.isNotEmpty()) {
            cacheBeans.addAll(cacheTopicBeans)
        }
        // The adapter is replaced only when the cache has something, so an empty cache leaves
        // current rows in place.
        if (cacheBeans.isNotEmpty()) {
            adapter?.setNewInstance(cacheBeans)
        }
    }

    /**
     * Turns a channel module into a list row. Types 1, 7 and 10 map to banner, one-third and movie
     * source; any other type gives null and is dropped.
     */
    private fun createModuleWrapBean(bean: ChannelInfoApi.ChannelBean): RecommendApi.WrapRecommendBean? {
        val itemType = when (bean.type) {
            1 -> RecommendApi.WrapRecommendBean.mode_type_banner
            7 -> RecommendApi.WrapRecommendBean.mode_type_onethird
            10 -> RecommendApi.WrapRecommendBean.mode_type_movie_source
            else -> return null
        }
        // A movie-source module with no blocks is dropped rather than shown as an empty row.
        if (bean.type == 10 && bean.block_list.isEmpty()) return null
        return RecommendApi.WrapRecommendBean(itemType, null, null, bean)
    }

    /**
     * Requests this channel's modules. On success the list is rebuilt, and page 1 of
     * recommendations is always requested afterwards. Offline or on failure it goes to
     * netErrorPage.
     */
    fun apiChannelInfo(isRefresh: Boolean = true) {
        if (!NetworkUtils.isConnected()) {
            netErrorPage()
            return
        }

        EasyHttp.post(this).api(ChannelInfoApi().setParams(channelBean.id, 1))
            .request(object : HttpCallbackProxy<HttpData<List<ChannelInfoApi.ChannelBean>>>(this) {
                // A null result still moves on to recommendations, so the vod rows can load
                // without modules.
                override fun onHttpSuccess(result: HttpData<List<ChannelInfoApi.ChannelBean>>) {
                    val bean = result.result
                    val beans = bean?.toMutableList()
                    if (beans == null) {
                        MLog.errorValue(StringDecoder.d(9388))
                        apiSearchRecommend(true)
                        return
                    }
                    // Only the first one-third module is checked for images to preload
                    for (i in beans.indices) {
                        // Finds the first type-7 module. If its first block has a vod_list, the
                        // images are preloaded and loadData runs in the callback, whatever the
                        // preload outcome.
                        if (beans[i].type == 7) {
                            val vodList = beans[i].block_list.firstOrNull()?.vod_list
                            if (vodList != null) {
                                FunUtil.preloadVodImages(vodList) { _: Boolean ->
                                    loadData(result)
                                }
                                return
                            }
                            // When the first type-7 module has no blocks or no vod_list, the
                            // search stops and the data loads at once.
                            break
                        }
                    }
                    loadData(result)
                }

                // Hides the dialog and rebuilds the list from the modules, then requests
                // recommendations whether or not any module was usable.
                private fun loadData(result: HttpData<List<ChannelInfoApi.ChannelBean>>) {
                    hideDialog()
                    val beans = result.result?.toMutableList()
                    if (beans != null && beans.size > 0) {
                        val wrapBeans = ArrayList<RecommendApi.WrapRecommendBean>()
                        for (i in beans.indices) {
                            createModuleWrapBean(beans[i])?.let { wrapBeans.add(it) }
                        }
                        // Only when at least one module is usable are the raw modules cached and
                        // the list replaced, so unusable responses keep the current rows and
                        // cache.
                        if (wrapBeans.isNotEmpty()) {
                            MineSpUtils.saveNestedList(channelBean.id, 1, beans)
                            adapter?.setNewInstance(wrapBeans)
                        }
                    }
                    // Page 1 reloads the vod rows; with isRefresh true they replace earlier vod
                    // and topic rows and keep the modules just set.
                    apiSearchRecommend(true)
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    netErrorPage()
                }
            })
    }

    /**
     * Stops both refresh animations. The error view with a retry appears only when the list is
     * empty; otherwise the rows stay visible.
     */
    fun netErrorPage() {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        if (adapter != null && adapter!!.itemCount == 0) {
            hideDialog()
            showError(object : StatusLayout.OnRetryListener {
                override fun onRetry(layout: StatusLayout) {
                    // Retry starts over from the module request.
                    apiChannelInfo(true)
                }
            })
        }
    }

    /**
     * Loads one recommendation page. A refresh resets to page 1 and re-enables load-more;
     * otherwise the next page is requested.
     */
    private fun apiSearchRecommend(isRefresh: Boolean = true) {
        if (!NetworkUtils.isConnected()) {
            netErrorPage()
            return
        }
        if (isRefresh) {
            pageNum = 1
            refreshLayout?.setNoMoreData(false)
        } else {
            pageNum++
        }

        // The second parameter is passed as 1, as in the channel-info request.
        EasyHttp.post(this).api(RecommendApi().setParams(pageNum, 1))
            .request(object : HttpCallbackProxy<HttpData<RecommendApi.RecommendBean>>(this) {
            // Runs after both success and failure, so the refresh and load-more animations always
            // stop.
            override fun onHttpEnd(api: IRequestApi) {
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
            }

            override fun onHttpSuccess(result: HttpData<RecommendApi.RecommendBean>) {
                loadData(result)
            }

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                netErrorPage()
            }

            // Wraps every vod as a vod row, inserts topic rows, then merges the result into the
            // list according to the current state.
            private fun loadData(result: HttpData<RecommendApi.RecommendBean>) {
                hideDialog()
                val wrapBeans = ArrayList<RecommendApi.WrapRecommendBean>()
                val addBeans = result.result?.vod_list
                if (addBeans != null) {
                    for (i in addBeans.indices) {
                        val wrapBean = RecommendApi.WrapRecommendBean(RecommendApi.WrapRecommendBean.mode_type_vods, addBeans[i])
                        wrapBeans.add(wrapBean)
                    }
                }
                // Topics are inserted at their 1-based index
                val topicBeans = result.result?.topic_list
                if (topicBeans != null) {
                    for (i in topicBeans.indices) {
                        // A topic with index n is inserted at position n-1 only if at least n rows
                        // exist and n is at least 1. With 10 rows, index 3 goes to position 2,
                        // while indices 0 and 11 are skipped.
                        if (wrapBeans.size >= topicBeans[i].index) {
                            if (topicBeans[i].index - 1 >= 0) {
                                val wrapBean = RecommendApi.WrapRecommendBean(RecommendApi.WrapRecommendBean.mode_type_topics, null, topicBeans[i])
                                // Insertions shift later rows, so a later topic's index counts
                                // earlier inserted topics. For example, indices 2 and 4 end at
                                // positions 1 and 3.
                                wrapBeans.add(topicBeans[i].index - 1, wrapBean)
                            }
                        }

                    }
                }
                // Clears any loading or error status before the rows are applied.
                showComplete()
                // The first branch runs when nothing is shown yet, e.g. no cache and no modules.
                // A refresh replaces the vod and topic rows already shown (page 1 again), keeping
                // the modules. Otherwise the rows go through the last call with the modules in place.
                if (adapter != null && adapter!!.itemCount == 0) {
                    adapter?.setNewInstance(wrapBeans)
                } else if (isRefresh) {
                    // Keeps the module rows in their current order and puts the new page's rows
                    // after them.
                    val modules = adapter!!.data.filter { it.itemType != RecommendApi.WrapRecommendBean.mode_type_vods && it.itemType != RecommendApi.WrapRecommendBean.mode_type_topics }
                    adapter?.setNewInstance((modules + wrapBeans).toMutableList())
                } else {
                    adapter?.addData(wrapBeans)
                }
            }
        })
    }

    /**
     * Refresh waits one second, then reloads modules, and recommendations follow through the
     * channel-info success path.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        postDelayed(fun() {
            hasLoadedMovieData = true
            apiChannelInfo(true)

        }, 1000)
    }

    /**
     * Load-more waits one second, then requests the next page, which is appended through addData.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        postDelayed(fun() {
            hasLoadedMovieData = true
            if (adapter != null) {
                apiSearchRecommend(false)
            }

        }, 1000)
    }

    /**
     * The BaseAdapter item-click callback: tracks the view, opens the vod at position, and reports
     * the click with the fragment's statsBean.
     */
    override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
        if (itemView != null) {
            StatsUtil.trackViewClick(itemView)
        }
        val vod = adapter?.getItem(position) as VodDataBean
        MLog.errorValue(StringDecoder.d(68432) + vod)
        VodDetailRouter.openVodDetail(context!!, vod)
        statsBean.vod_id = vod.id.toString()
        StatsUtil.reportClickAction(attachActivity!!, statsBean)
    }
}
