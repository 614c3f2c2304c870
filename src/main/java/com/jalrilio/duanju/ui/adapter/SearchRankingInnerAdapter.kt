/*
 * Binds each row of a ranking list: title, blurb, a rank badge, cover image, corner text and tags,
 * all read from one VodDataBean. The badge shows the row's layout position plus one, with its own
 * background for the first three rows and a shared one for the rest. Corner text only appears for
 * vod_type 1 and is built by MovieCornerTextHelper, with the cover gradient shown or hidden
 * together with it.
 */
package com.jalrilio.duanju.ui.adapter

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppAdapter
import com.jalrilio.duanju.http.api.VodDataBean
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.widget.FlowLayout
import com.hjq.shape.view.ShapeTextView

class SearchRankingInnerAdapter(context: Context) : AppAdapter<VodDataBean>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder()

    inner class ViewHolder : AppViewHolder(R.layout.item_search_ranking_inner) {
        private val thumbView: ImageView? by lazy { findViewById(R.id.iv_thumb) }
        val rankView: ShapeTextView? by lazy { findViewById(R.id.tv_rank_position) }
        private val cornerView: TextView? by lazy { findViewById(R.id.tv_corner) }
        private val gradientView: View? by lazy { findViewById(R.id.v_cover_bottom_gradient) }
        private val titleView: TextView? by lazy { findViewById(R.id.tv_title) }
        private val infoView: TextView? by lazy { findViewById(R.id.tv_info) }
        private val tagsLayout: FlowLayout? by lazy { findViewById(R.id.fl_tags) }

        // Visibility is set on every path because holders are recycled and would otherwise keep
        // the last row's corner state.
        private fun bindCornerText(item: VodDataBean) {
            if (item.vod_type != 1) {
                cornerView?.visibility = View.GONE
                gradientView?.visibility = View.GONE
                return
            }
            val text = MovieCornerTextHelper.buildCornerText(
                bean = item,
                scoreSize = 16,
                suffixSize = 11
            )
            val hasText = MovieCornerTextHelper.hasText(text)
            cornerView?.visibility = if (hasText) View.VISIBLE else View.GONE
            gradientView?.visibility = if (hasText) View.VISIBLE else View.GONE
            cornerView?.text = text
            // A vod_total of 1 gets the accent color at 16sp; any other value gets white at 10sp,
            // for example vod_total 30 gives white 10sp text.
            val textColor = if (item.vod_total == 1) {
                R.color.common_accent_color
            } else {
                android.R.color.white
            }
            cornerView?.setTextColor(ContextCompat.getColor(context, textColor))
            val textSize = if (item.vod_total == 1) 16f else 10f
            cornerView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        }

        override fun onBindView(position: Int) {
            val item = getData()[position]

            titleView?.text = item.vod_name
            infoView?.text = item.vod_blurb

            // 设置排名位置
            rankView?.visibility = View.VISIBLE
            // layoutPosition is zero-based, so the first row reads "1" and the fifth reads "5"
            // with the shared other background.
            rankView?.text = (layoutPosition + 1).toString()
            when (layoutPosition) {
                0 -> rankView?.setBackgroundResource(R.drawable.search_rank_item_tag_bg_one)
                1 -> rankView?.setBackgroundResource(R.drawable.search_rank_item_tag_bg_two)
                2 -> rankView?.setBackgroundResource(R.drawable.search_rank_item_tag_bg_three)
                else -> rankView?.setBackgroundResource(R.drawable.search_rank_item_tag_bg_other)
            }

            bindCornerText(item)

            FunUtil.loadRoundedImageIfPresent(context,item.vod_pic,thumbView!!)

            fillSearchRankTags(item, tagsLayout)
        }

    }

}
