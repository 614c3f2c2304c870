/*
 * Binds a list of recommended videos. Each cell shows a name, a rounded cover, a collect icon, an
 * optional tag badge and a count line. onBindViewHolder fills the shared parts and hands the count
 * line to ViewHolder.bindCountInfo. That method chooses between a score, an episode total or a
 * view count, based on vod_type and vod_total. Taps on the content area and on the collect icon go
 * to two separate listener callbacks. updateRecommendations replaces the list and redraws all
 * rows.
 */
package com.jalrilio.duanju.ui.home.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.StringDecoder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.funnelClick
import com.jalrilio.duanju.ui.home.bean.VodRecommendBean

import java.util.Locale

class VodInfoRecommendAdapter : RecyclerView.Adapter<VodInfoRecommendAdapter.ViewHolder> {
    var context: Context
    var recommendations: MutableList<VodRecommendBean>
    private var listener: onItemClickListener? = null

    constructor(context: Context, recommendations: MutableList<VodRecommendBean>) {
        this.context = context
        this.recommendations = recommendations
    }

    fun setOnItemClickListener(listener: onItemClickListener?) {
        this.listener = listener
    }

    fun getOnItemClickListener(): onItemClickListener? {
        return listener
    }

    fun updateRecommendations(recommendations: MutableList<VodRecommendBean>) {
        this.recommendations = recommendations
        notifyDataSetChanged()
    }

    /**
     * onItemClick serves taps on the cell body. onCollectionClick serves taps on the collect icon
     * and also receives that icon's view.
     */
    interface onItemClickListener {
        fun onItemClick(recommendation: VodRecommendBean, position: Int)
        fun onCollectionClick(recommendation: VodRecommendBean, position: Int, iconView: ImageView?)
    }

    override fun getItemCount(): Int {
        return recommendations.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_vod_info_recommend, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val recommendation = recommendations[position]

        //名称
        holder.nameText.text = recommendation.vod_name

        FunUtil.loadRoundedImage(
            context,
            recommendation.vod_pic,
            holder.coverImage
        )

        // An is_collect value of 1 shows the collected image. Any other value, including 0, shows
        // the uncollected one.
        if (recommendation.is_collect == 1) {
            holder.collectionIcon.setImageResource(R.drawable.ic_home_detail_info_collection)
        } else {
            holder.collectionIcon.setImageResource(R.drawable.ic_home_detail_info_uncollection)
        }

        // The count line is bound inside the holder, because its text, icon, color and size all
        // depend on the kind of video.
        holder.bindCountInfo(recommendation)

        //如果0则不显示
        if (recommendation.icon_type == 0) {
            holder.tagText.visibility = View.GONE
        } else {
            // icon_type values 1, 2 and 3 each choose a label and a background shape. Any other
            // nonzero value only sets the shape_video_tag_3 background.
            holder.tagText.visibility = View.VISIBLE
            if (recommendation.icon_type == 1) {
                //热播

                holder.tagText.text = context.getString(R.string.vod_tag_hot)
                holder.tagText.setBackgroundResource(R.drawable.shape_video_tag_1)
            } else if (recommendation.icon_type == 2) {
                //最新
                holder.tagText.text = context.getString(R.string.vod_tag_new)
                holder.tagText.setBackgroundResource(R.drawable.shape_video_tag_2)
            } else if (recommendation.icon_type == 3) {
                holder.tagText.text = context.getString(R.string.vod_tag_pre)
                holder.tagText.setBackgroundResource(R.drawable.shape_video_tag_pre)
            } else {
                holder.tagText.setBackgroundResource(R.drawable.shape_video_tag_3)
            }
        }

        // Both handlers do nothing when no listener is registered.
        funnelClick(holder.contentLayout) {
            if (listener != null) {
                listener!!.onItemClick(recommendations[position], position)
            }
        }

        // The icon view is passed along with the item and position, so the listener has direct
        // access to the view it should update.
        funnelClick(holder.collectionIcon) {
            if (listener != null) {
                listener!!.onCollectionClick(
                    recommendations[position],
                    position,
                    holder.collectionIcon
                )
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val contentLayout: RelativeLayout =
            itemView.findViewById(R.id.rl_content)!!

        val coverImage: ImageView = itemView.findViewById(R.id.iv_cover)!!
        val collectionIcon: ImageView = itemView.findViewById(R.id.iv_collection)!!
        val nameText: TextView = itemView.findViewById(R.id.tv_name)!!
        val tagText: TextView = itemView.findViewById(R.id.tv_tag)!!
        val countText: TextView = itemView.findViewById(R.id.tv_count)!!
        val localText: TextView = itemView.findViewById(R.id.tv_local)!!
        val bottomGradient: View = itemView.findViewById(R.id.v_cover_bottom_gradient)!!

        /**
         * Zero or negative scores return an empty span, which bindCountInfo treats as no text,
         * hiding the count line. Locale.US keeps any decimal separator a dot whatever the device
         * locale, and the indexOf('.') search below depends on that.
         */
        fun createScoreText(score: Double): SpannableString {
            if (score <= 0) {
                return SpannableString("")
            }
            val scoreText: String = String.format(
                Locale.US,
                StringDecoder.d(8420),
                score
            )
            val scoreSpan = SpannableString(scoreText)
            val dotIndex = scoreText.indexOf('.')
            // When a dot appears after the first character, the text before it gets 20dp and the
            // dot plus the rest get 15dp. For example, text 8.5 renders "8" at 20dp and ".5" at
            // 15dp. Without such a dot, the whole text is 20dp. The true flag makes both sizes
            // dip.
            if (dotIndex > 0) {
                scoreSpan.setSpan(
                    AbsoluteSizeSpan(20, true),
                    0,
                    dotIndex,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                scoreSpan.setSpan(
                    AbsoluteSizeSpan(15, true),
                    dotIndex,
                    scoreText.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            } else {
                scoreSpan.setSpan(
                    AbsoluteSizeSpan(20, true),
                    0,
                    scoreText.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            return scoreSpan
        }

        fun bindCountInfo(recommendation: VodRecommendBean) {
            // Items with vod_type 1 show either a score (exactly one episode) or an update line
            // with the total (more than one episode). A vod_total of zero or less gives empty
            // text. Every other vod_type shows a view count with an icon.
            val isSet = recommendation.vod_type == 1
            if (isSet) {
                val isSingleEpisode = recommendation.vod_total == 1
                val spannableString: SpannableString
                if (isSingleEpisode) {
                    spannableString = createScoreText(recommendation.vod_douban_score)
                } else if (recommendation.vod_total > 1) {
                    // The line is the vod_update_to string, then a piece from StringDecoder.d,
                    // then the total as a number.
                    val countText = context.getString(R.string.vod_update_to) +
                            StringDecoder.d(823) +
                            recommendation.vod_total
                    spannableString = SpannableString(countText)
                } else {
                    spannableString = SpannableString("")
                }

                // Empty text hides both the count line and the gradient at the bottom of the
                // cover, so no bare gradient is left on the image.
                val hasText = !TextUtils.isEmpty(spannableString)
                countText.visibility = if (hasText) View.VISIBLE else View.GONE
                bottomGradient.visibility = if (hasText) View.VISIBLE else View.GONE
                // Clears any view-count icon that a recycled holder may still carry from a non-set
                // item. Each property is set in both branches for the same reason.
                countText.setCompoundDrawables(null, null, null, null)
                countText.text = spannableString
                countText.typeface = Typeface.DEFAULT_BOLD
                countText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (isSingleEpisode) R.color.common_accent_color else android.R.color.white
                    )
                )
                // The text size applies only to characters without a span. Score text from
                // createScoreText is fully covered by size spans, so those sizes win.
                countText.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    if (isSingleEpisode) 20f else 10f
                )
            } else {
                // The non-set branch always shows the count line, even when the count is zero. It
                // hides the gradient and sets the regular typeface and white color that the set
                // branch may have changed.
                countText.visibility = View.VISIBLE
                bottomGradient.visibility = View.GONE
                countText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_viewcount, 0, 0, 0)
                // The spacing between icon and text comes from the dp_2 dimension in com.hjq.base
                // resources.
                countText.compoundDrawablePadding = context.resources.getDimensionPixelOffset(com.hjq.base.R.dimen.dp_2)
                // The raw view_count is passed to FunUtil.formatCount, and whatever it returns is
                // shown as is.
                countText.text = FunUtil.formatCount(recommendation.view_count)
                countText.typeface = Typeface.DEFAULT
                countText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        android.R.color.white
                    )
                )
                countText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            }
        }

    }
}
