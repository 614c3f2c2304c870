/*
 * Binds VodDataBean items into the movie_item_vod_one_third card. Each bind fills the title, the
 * corner score or update badge, an icon tag, a local-language label, a rounded thumbnail and a row
 * of topic or theme chips. Tapping a chip opens ContainerActivity hosting SingleRankFragment, with
 * the chip text, topic_id and vod_type in a bundle. Every tap path is disabled while
 * CollectionSelectState.selected is true. Holders are rebound for different items, which is why
 * the chip row is cleared before new chips are added.
 */
package com.jalrilio.duanju.ui.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.StringDecoder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppAdapter
import com.jalrilio.duanju.http.api.VodDataBean
import com.jalrilio.duanju.other.CollectionSelectState
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.onFunnelClick
import com.jalrilio.duanju.ui.activity.ContainerActivity
import com.jalrilio.duanju.ui.fragment.SingleRankFragment
import com.jalrilio.duanju.widget.FlowOneLineLayout
import com.hjq.shape.view.ShapeTextView
import java.util.Locale

class MovieItemVodOneThirdAdapter(context: Context) :
    AppAdapter<VodDataBean>(context) {

    /**
     * Kept as a property so the inner ViewHolder can read strings and colors through it.
     */
    private var context: Context = context

    /**
     * Every view type gets the same holder and layout; viewType is not consulted.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder()


    /**
     * Views are looked up lazily on first access and cached for the holder's lifetime. They are
     * nullable so a bind skips a view the layout lacks, except thumbView, which is forced non-null
     * below.
     */
    inner class ViewHolder : AppViewHolder(R.layout.movie_item_vod_one_third) {
        private val thumbView: ImageView? by lazy { findViewById(R.id.iv_thumb) }
        private val tagView: TextView? by lazy { findViewById<TextView>(R.id.tv_tag) }
        private val localView : TextView? by lazy { findViewById<TextView>(R.id.tv_local) }
        private val countView: TextView? by lazy { findViewById<TextView>(R.id.tv_count) }
        private val coverGradientView: View? by lazy { findViewById<View>(R.id.v_cover_bottom_gradient) }
        private val titleView: TextView? by lazy { findViewById<TextView>(R.id.tv_title) }
        private val flowLayout : FlowOneLineLayout? by lazy { findViewById<FlowOneLineLayout>(R.id.flow_layout)}
        private val topicTagView : ShapeTextView? by lazy { findViewById<ShapeTextView>(R.id.tv_tags_topic) }



        override fun onBind(position: Int) {
            val vodDataBean = getItem(position)

            titleView?.text = vodDataBean.vod_name

            bindScoreText(countView, coverGradientView, vodDataBean)

            // 0 hides the tag. 1, 2 and 3 pick the hot, new and pre labels with their own
            // backgrounds. Any other nonzero value shows an empty tag on shape_video_tag_3.
            if (vodDataBean.icon_type == 0) {
                tagView?.visibility = View.GONE
            } else {
                tagView?.visibility = View.VISIBLE
                if (vodDataBean.icon_type == 1) {
                    tagView?.text = context.getString(R.string.vod_tag_hot)
                    tagView?.setBackgroundResource(R.drawable.shape_video_tag_1)
                } else if (vodDataBean.icon_type == 2) {
                    tagView?.text = context.getString(R.string.vod_tag_new)
                    tagView?.setBackgroundResource(R.drawable.shape_video_tag_2)
                } else if (vodDataBean.icon_type == 3) {
                    tagView?.text = context.getString(R.string.vod_tag_pre)
                    tagView?.setBackgroundResource(R.drawable.shape_video_tag_pre)
                } else {
                    tagView?.text = ""
                    tagView?.setBackgroundResource(R.drawable.shape_video_tag_3)
                }
            }
            // Value 1 only hides the label. 0 and 2 also set the dub or captions text and
            // background while keeping it invisible. Other values change nothing.
            when (vodDataBean.`is_local`) {
                0 -> {
                    localView?.visibility = View.INVISIBLE
                    localView?.setBackgroundResource(R.drawable.shape_video_local)
                    localView?.text = context.getString(R.string.vod_local_dub)
                }
                1 -> {
                    localView?.visibility = View.INVISIBLE
                }
                2 -> {
                    localView?.visibility = View.INVISIBLE
                    localView?.setBackgroundResource(R.drawable.shape_video_local)
                    localView?.text = context.getString(R.string.vod_local_captions)
                }
            }
            val url = vodDataBean.vod_pic
            // thumbView!! requires the layout to contain iv_thumb; without it this bind throws.
            FunUtil.loadRoundCorneredImage(
                context,
                url,
                thumbView!!
            )
            bindTopicTags(vodDataBean, flowLayout)
        }


        /**
         * 绑定话题/标签区域
         */
        fun bindTopicTags(vodDataBean: VodDataBean, tagLayout: FlowOneLineLayout?) {
            // 先清空旧标签
            tagLayout?.removeAllViews()

            // topic_id 0 hides the topic chip and fills the flow layout with up to three theme
            // chips. Any other id shows only the topic chip, and the just-cleared flow layout
            // stays empty.
            if (vodDataBean.topic_id == 0) {
                topicTagView?.visibility = View.GONE

                // 无话题时，使用 theme 字段拆分加入流布局
                val themes = vodDataBean.theme
                if (!TextUtils.isEmpty(themes)) {
                    // With five parts only the first three become chips; a theme without the
                    // delimiter yields one chip holding the whole string.
                    val themeTags = themes.split(StringDecoder.d(587))
                    for (i in 0 until minOf(themeTags.size, 3)) {  // 最多显示3个
                        // Passing tagLayout as parent with attachToRoot false gives the chip
                        // layout params for that parent; addView attaches it below.
                        val itemView = LayoutInflater.from(getAdapterContext()).inflate(
                            R.layout.movie_vod_tag_item, tagLayout, false
                        )
                        val tv = itemView.findViewById<ShapeTextView>(R.id.tv_tags)!!
                        // Theme chips get the unselected state, unlike the topic chip, which is
                        // set selected below.
                        tv.isSelected = false
                        tv.text = themeTags[i]
                        // While CollectionSelectState.selected is set, no click handler is
                        // attached to the chip.
                        if (!CollectionSelectState.selected) {
                            tv.onFunnelClick {
                                onTagClick(tv, vodDataBean, it)
                            }
                        }
                        tagLayout?.addView(tv)
                    }
                }

            } else {
                // 有话题时显示话题标签
                topicTagView?.visibility = View.VISIBLE
                topicTagView?.isSelected = true
                topicTagView?.text = vodDataBean.topic_name
                if (!CollectionSelectState.selected) {
                    // The handler is attached only while selection is off, but a holder can keep
                    // one from an earlier bind, so onVodClick rechecks the flag at tap time.
                    topicTagView?.onFunnelClick {
                        onVodClick(vodDataBean, this, it)
                    }
                }
            }
        }

        fun onTagClick(it : ShapeTextView, vodDataBean: VodDataBean, view: View) {
            // Rechecked here because selection can turn on after the chip was bound.
            if (CollectionSelectState.selected) return

            val intent =
                Intent(getAdapterContext(), ContainerActivity::class.java)
            // The chip text goes both into this extra and into the bundle; all key strings come
            // from StringDecoder.
            intent.putExtra(StringDecoder.d(1399), it.text.toString())
            intent.putExtra(
                StringDecoder.d(1400),
                SingleRankFragment::class.java.canonicalName
            )
            val bundle = Bundle()
            bundle.putString(StringDecoder.d(1401), it.text.toString())
            // Theme chips exist only when topic_id is 0, so from this path topic_id is always 0.
            // The chip text and vod_type are the only item-specific values.
            bundle.putInt(StringDecoder.d(1402), vodDataBean.`topic_id`)
            bundle.putInt(StringDecoder.d(9373), vodDataBean.`vod_type`)
            intent.putExtra(StringDecoder.d(1403), bundle)
            startActivitySafely(getAdapterContext(),intent)

            MLog.errorValue(StringDecoder.d(9374) + it.text)
        }

        fun onVodClick(vodDataBean: VodDataBean,vh: ViewHolder,view: View) {
            if (CollectionSelectState.selected) return

            val intent =
                Intent(getAdapterContext(), ContainerActivity::class.java)
            // Unlike onTagClick, both text values are empty, so only topic_id and vod_type
            // describe the item. From the topic chip, topic_id is always nonzero.
            intent.putExtra(StringDecoder.d(1399),"")
            intent.putExtra(
                StringDecoder.d(1400),
                SingleRankFragment::class.java.canonicalName
            )
            val bundle = Bundle()
            bundle.putString(StringDecoder.d(1401), "")
            bundle.putInt(StringDecoder.d(1402), vodDataBean.`topic_id`)
            bundle.putInt(StringDecoder.d(9373), vodDataBean.`vod_type`)
            intent.putExtra(StringDecoder.d(1403), bundle)
            startActivitySafely(getAdapterContext(),intent)
            // The log reads the holder's topic chip text, since this method has no chip argument.
            MLog.errorValue(StringDecoder.d(9374) + vh.topicTagView?.text)
        }


        private fun bindScoreText(
            countView: TextView?,
            countGradientView: View?,
            vodDataBean: VodDataBean
        ) {
            // vod_total 1 shows the score in the accent color at 20sp. vod_total 12 gives the
            // vod_update_to string, the StringDecoder separator and "12" in white at 10sp. Zero or
            // below gives empty text and hides both the badge and its gradient.
            val showScore = vodDataBean.`vod_total` == 1
            val text = when {
                showScore -> formatScore(vodDataBean.vod_douban_score.toString())

                vodDataBean.`vod_total` > 1 ->
                    SpannableString("${context.getString(R.string.vod_update_to)}${StringDecoder.d(823)}${vodDataBean.`vod_total`}")

                else -> SpannableString("")
            }
            val hasText = !TextUtils.isEmpty(text)
            countView?.visibility = if (hasText) View.VISIBLE else View.GONE
            countGradientView?.visibility = if (hasText) View.VISIBLE else View.GONE
            countView?.text = text
            countView?.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (showScore) R.color.common_accent_color else android.R.color.white
                )
            )
            // This sets the base size; in the score case the AbsoluteSizeSpans from formatScore
            // cover the whole text and decide the size shown.
            countView?.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                if (showScore) 20f else 10f
            )
        }


        fun formatScore(score: String): SpannableString {
            val scoreDouble = score.toDouble()

            // 1. 处理非正数
            if (scoreDouble <= 0) {
                return SpannableString("")
            }

            // 2. 格式化分数
            val formattedScore = String.format(Locale.US, StringDecoder.d(8420), scoreDouble)

            // 3. 构建 SpannableString
            val spannableString = SpannableString(formattedScore)

            // 4. 找到小数点的位置
            val decimalPointIndex = formattedScore.indexOf('.')

            // 5. 处理不同情况
            val scoreSize = 20
            // Both sizes are dp, since each span is built with dip set to true. A text of "7.8"
            // gives "7" 20dp and ".8" 15dp; text without a dot is all 20dp.
            val suffixSize = 15

            if (decimalPointIndex > 0 && formattedScore.isNotEmpty()) {
                // 有有效的小数点，分别设置整数部分和小数部分大小
                spannableString.setSpan(
                    AbsoluteSizeSpan(scoreSize, true),
                    0,
                    decimalPointIndex,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                spannableString.setSpan(
                    AbsoluteSizeSpan(suffixSize, true),
                    decimalPointIndex,
                    formattedScore.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            } else {
                // 没有小数点，统一使用大字号
                spannableString.setSpan(
                    AbsoluteSizeSpan(scoreSize, true),
                    0,
                    formattedScore.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }

            return spannableString
        }

    }

    /**
     * Logs first, then ignores a null intent. Exceptions from startActivity propagate to the tap
     * handler that called it.
     */
    fun startActivitySafely(context: Context, intent: Intent?) {
        com.safedk.android.utils.Logger.d(StringDecoder.d(241))
        intent ?: return

        context.startActivity(intent)
    }
}
