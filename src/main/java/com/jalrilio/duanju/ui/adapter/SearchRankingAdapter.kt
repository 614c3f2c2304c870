/*
 * Shows a list of ranking cards, each with its own nested list built by SearchRankingInnerAdapter
 * from that card's RankingBean items. Tapping an inner row logs the view through StatsUtil and
 * then passes the row's VodDataBean to the callback given to setOnItemClick. Tapping the card's
 * right icon calls openSingleRank, which starts ContainerActivity with SingleRankFragment and the
 * card's rank and count. updateItems swaps one card's items through a copy of its bean.
 */
package com.jalrilio.duanju.ui.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.StringDecoder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppAdapter
import com.jalrilio.duanju.http.api.VodDataBean
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.other.setFunnelClick
import com.jalrilio.duanju.ui.activity.ContainerActivity
import com.jalrilio.duanju.ui.fragment.SingleRankFragment

class SearchRankingAdapter(context: Context) : AppAdapter<RankingBean>(context) {

    /**
     * Read when a click happens, not when the view is bound, so setting it after binding still
     * takes effect; while null, taps are only logged.
     */
    private var onItemClick: ((VodDataBean) -> Unit)? = null

    fun setOnItemClick(listener: (VodDataBean) -> Unit) {
        onItemClick = listener
    }

    // 更新指定位置的Items
    fun updateItems(position: Int, newItems: List<VodDataBean>) {
        // Out-of-range positions are ignored with no error: with 4 cards, position 4 or -1 changes
        // nothing.
        if (position in 0 until itemCount) {
            // The copy keeps the card's other fields and replaces only items.
            setItem(position, getData()[position].copy(items = newItems))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder : AppViewHolder(R.layout.item_search_ranking_card) {
        private val titleView: TextView? by lazy { findViewById(R.id.tv_card_title) }
        val rightIcon: AppCompatImageView? by lazy { findViewById(R.id.tv_card_right) }
        val innerRecycler: RecyclerView? by lazy { findViewById(R.id.rv_inner_ranking) }
        val topBgView: ImageView? by lazy { findViewById(R.id.iv_search_top_bg) }

        override fun onBindView(position: Int) {
            // A new inner adapter and layout manager are built on every bind, so a recycled holder
            // never keeps the previous card's rows.
            val bean = getData()[position]
            titleView?.text = bean.name
            rightIcon?.let {
                it.setFunnelClick {
                    openSingleRank(bean.rank,bean.count);
                }
            }
            val innerAdapter = SearchRankingInnerAdapter(context)
            // The position here belongs to the inner list and hides the outer one, so the item is
            // read from innerAdapter.
            innerAdapter.setOnItemClickListener { recyclerView, itemView, position ->
                if (itemView != null)
                    StatsUtil.trackViewClick(itemView)
                val item = innerAdapter.getData()[position]
                onItemClick?.invoke(item)
            }

            // Turning off nested scrolling leaves scrolling to the outer list rather than the
            // inner one.
            innerRecycler?.let {
                it.layoutManager = LinearLayoutManager(context)
                it.adapter = innerAdapter
                it.isNestedScrollingEnabled = false
            }

            // Only the first four card positions get a title color and top background here;
            // position 4 or later has neither set in this method.
            when (layoutPosition) {
                0 -> {
                    titleView?.setTextColor(context.resources.getColor(R.color.search_rank_title_color_general))
                    topBgView?.setImageResource(R.drawable.ic_search_top_bg_general)
                }
                1 -> {
                    titleView?.setTextColor(context.resources.getColor(R.color.search_rank_title_color_hot))
                    topBgView?.setImageResource(R.drawable.ic_search_top_bg_hot)
                }
                2 -> {
                    titleView?.setTextColor(context.resources.getColor(R.color.search_rank_title_color_like))
                    topBgView?.setImageResource(R.drawable.ic_search_top_bg_like)
                }
                3 -> {
                    titleView?.setTextColor(context.resources.getColor(R.color.search_rank_title_color_new))
                    topBgView?.setImageResource(R.drawable.ic_search_top_bg_new)
                }
            }

            // At most ten rows per card: a bean with 25 items shows its first 10, and one with 3
            // shows all 3.
            innerAdapter.replaceItems(bean.items.take(10).toMutableList())
        }

    }


    /**
     * count defaults to 0 when the caller omits it.
     */
    fun openSingleRank(type: Int,count:Int=0) {
        val intent = Intent(context, ContainerActivity::class.java).apply {
            putExtra(StringDecoder.decode(1399), "")
            putExtra(
                StringDecoder.decode(1400),
                SingleRankFragment::class.java.canonicalName
            )
            // The rank type and count go in a Bundle under a key of its own, next to the
            // fragment's class name in the Intent extras.
            val bundle = Bundle()
            bundle.putString(StringDecoder.decode(1401), "")
            bundle.putInt(StringDecoder.decode(1402), type)
            bundle.putInt(StringDecoder.decode(9373), count)
            val argsKey = StringDecoder.decode(1403)
            putExtra(argsKey, bundle)
            putExtra(argsKey, bundle)
        }
        context.startActivity(intent)
    }
}
