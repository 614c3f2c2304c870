/*
 * Binds each VodDataBean into a list row showing a cover, title, director, lead actor, year, a
 * corner label and up to two tag chips. onBindViewHolder fills the text fields first.
 * bindUpdateInfo then picks the corner label from vod_total, bindTopicTags rebuilds the FlowLayout
 * from one of three tag sources, and the cover is loaded last. A tag tap passes through
 * onTopicTagClick to openTopicPage, which starts ContainerActivity hosting SingleRankFragment.
 * That tap is wired only if selection mode was off when the row was bound.
 */
package com.jalrilio.duanju.ui.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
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
import com.jalrilio.duanju.other.trackFunnelClick
import com.jalrilio.duanju.ui.activity.ContainerActivity
import com.jalrilio.duanju.ui.fragment.SingleRankFragment
import com.jalrilio.duanju.widget.FlowLayout
import com.hjq.shape.view.ShapeTextView
import com.safedk.android.utils.Logger
import evbelor.vfito.StringConcatenator
import java.util.Locale

/**
 *    desc   : 影视（网络源）视频列表适配器
 */
class MovieVendorVodAdapter(context: Context) :
    AppAdapter<VodDataBean>(context) {

    /**
     * Strings, colours and images use getAdapterContext(), which setAdapterContext can replace,
     * while tag inflation and page launches use getContext().
     */

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder() : AppViewHolder(R.layout.movie_vendor_vod_item) {
        /**
         * Each view is looked up once per holder on first access and reused on every later bind of
         * that recycled holder.
         */
        private val thumb: ImageView? by lazy { findViewById(R.id.iv_thumb) }
        private val corner: TextView? by lazy { findViewById(R.id.tv_corner) }
        private val coverGradient: View? by lazy { findViewById(R.id.v_cover_bottom_gradient) }
        private val title: TextView? by lazy { findViewById(R.id.tv_title) }
        private val director: TextView? by lazy { findViewById(R.id.tv_director) }
        private val actor: TextView? by lazy { findViewById(R.id.tv_actor) }
        private val flowLayoutView: FlowLayout? by lazy { findViewById(R.id.flow_layout) }
        private val year: TextView? by lazy { findViewById(R.id.tv_year) }

        override fun onBindViewHolder(position: Int) {
            // 视频数据
            val item = getItem(position)
            getTitleView()?.text = item.vod_name
            // The director and actor lines each join a label resource, a decoded separator and the
            // value, and textOrUnknown replaces a null or empty value.
            getDirectorView()?.text = getAdapterContext().getString(R.string.longvideo_detail_director) + StringDecoder.d(52) + textOrUnknown(item.vod_director)
            getActorView()?.text = getAdapterContext().getString(R.string.longvideo_detail_lead_actor) + StringDecoder.d(52) + textOrUnknown(item.vod_actor)
            // An empty or null year shows a decoded fixed text instead of a blank field.
            getYearView()?.text = if (TextUtils.isEmpty(item.vod_year)) StringDecoder.d(16528) else item.vod_year
            bindUpdateInfo(getCornerView(), getCoverGradientView(), item)
            bindTopicTags(item)
            // 视频图
            FunUtil.loadRoundedImage(getAdapterContext(), item.vod_pic, getThumbView()!!)
        }

        private fun getTitleView(): TextView? {
            return title
        }

        fun getDirectorView(): TextView? {
            return director
        }

        private fun getYearView(): TextView? {
            return year
        }

        fun getActorView(): TextView? {
            return actor
        }

        fun getCornerView(): TextView? {
            return corner
        }

        private fun getCoverGradientView(): View? {
            return coverGradient
        }

        private fun getThumbView(): ImageView? {
            return thumb
        }

        private fun getFlowLayout(): FlowLayout? {
            return flowLayoutView
        }

        /**
         * Returns the localized common_unknown text for null or empty input; any other value, even
         * whitespace only, passes through unchanged.
         */
        private fun textOrUnknown(value: String?): String? {
            return if (TextUtils.isEmpty(value)) {
                getAdapterContext().getString(R.string.common_unknown)
            } else {
                value
            }
        }

        /**
         * There are three cases. vod_total == 1 shows the douban score; vod_total > 1 shows the
         * update text built with the total; zero or negative gives an empty label. For example, a
         * total of 12 gives a visible white 11sp label, while a total of 1 with a score of 0.0
         * gives an empty label, so the label is hidden.
         */
        private fun bindUpdateInfo(textView: TextView?, gradientView: View?, item: VodDataBean) {
            val isSingle = item.vod_total == 1
            val display = if (isSingle) {
                buildScoreSpan(item.vod_douban_score)
            } else if (item.vod_total > 1) {
                SpannableString(
                    StringConcatenator.concatStrings(
                        getAdapterContext().getString(R.string.vod_update_to),
                        StringDecoder.d(823),
                        item.vod_total
                    )
                )
            } else {
                SpannableString("")
            }

            // The gradient follows the label's visibility, so the cover shading is shown and
            // hidden together with the text laid over it.
            textView?.visibility = if (TextUtils.isEmpty(display)) View.GONE else View.VISIBLE
            gradientView?.visibility = if (TextUtils.isEmpty(display)) View.GONE else View.VISIBLE
            textView?.text = display
            // Colour and size are set in both branches so a recycled holder never keeps the
            // previous row's styling.
            if (isSingle) {
                textView?.setTextColor(ContextCompat.getColor(getAdapterContext(), R.color.common_accent_color))
                textView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            } else {
                textView?.setTextColor(ContextCompat.getColor(getAdapterContext(), android.R.color.white))
                textView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            }
        }

        /**
         * Tag source priority is topic_name when topic_id is non-zero and the name is non-empty,
         * else vod_tag, else theme. Old chips are removed first because the holder is recycled,
         * and an empty chosen source leaves the layout empty.
         */
        fun bindTopicTags(item: VodDataBean) {
            val flowLayout = getFlowLayout()
            flowLayout?.removeAllViews()
            var rawTags = when {
                item.topic_id != 0 && !TextUtils.isEmpty(item.topic_name) -> item.topic_name
                !TextUtils.isEmpty(item.vod_tag) -> item.vod_tag
                else -> item.theme
            }

            if (TextUtils.isEmpty(rawTags)) {
                return
            }

            // The text is split on a decoded separator, and the loop stops after index 1, so a
            // source that splits into three pieces yields only two chips.
            val tags: List<String> = rawTags.split(StringDecoder.d(587))
            for (index: Int in tags.indices) {
                if (index > 1) {
                    break
                }

                val tagRoot: View = LayoutInflater.from(getContext())
                    .inflate(R.layout.movie_vod_tag_item, getFlowLayout(), false)
                val tagView = tagRoot.findViewById<ShapeTextView>(R.id.tv_tags)!!
                // Chips show the selected state only for rows that carry a topic_id, so topic
                // chips and plain tags can be styled differently.
                tagView.setSelected(item.topic_id != 0)
                tagView.text = tags[index]
                // 选择模式下标签不可点击
                if (!CollectionSelectState.selected) {
                    tagView!!.trackFunnelClick { onTopicTagClick(item, tagView, it) }
                }
                getFlowLayout()?.addView(tagView)
            }
        }

        /**
         * Only vod_type 0 opens a page; taps on other types do nothing. The chip's current text
         * becomes the filter value.
         */
        private fun onTopicTagClick(item: VodDataBean, textView: TextView, view: View) {
            if (item.vod_type == 0) {
                openTopicPage(item, textView.text.toString())
            }
        }

        /**
         * When topic_id is non-zero, the tag text is sent as "" in both the extra and the bundle,
         * so topic_id alone identifies the page. Otherwise topic_id is 0 and the text carries the
         * filter. For example, topic_id 5 with tag X sends "" and 5.
         */
        private fun openTopicPage(item: VodDataBean, value: String) {
            val useTopicFilter = item.topic_id != 0
            val intent = Intent(getContext(), ContainerActivity::class.java)
            intent.putExtra(StringDecoder.d(1399), if (useTopicFilter) "" else value)
            intent.putExtra(StringDecoder.d(1400), SingleRankFragment::class.java.canonicalName)
            val params = Bundle()
            params.putString(StringDecoder.d(1401), if (useTopicFilter) "" else value)
            params.putInt(StringDecoder.d(1402), item.topic_id)
            params.putInt(StringDecoder.d(9373), item.vod_type)
            intent.putExtra(StringDecoder.d(1403), params)
            startActivitySafely(getContext(), intent)
            MLog.errorValue(StringBuilder(StringDecoder.d(9374)).append(value).toString())
        }

        /**
         * A score of 0 or less returns an empty span, which bindUpdateInfo treats as hidden.
         * Locale.US keeps '.' as the decimal mark that indexOf looks for. For a formatted text
         * such as 8.5, "8" gets 18dip and ".5" gets 12dip; text without a dot is sized 18dip
         * throughout.
         */
        private fun buildScoreSpan(score: Double): SpannableString {
            if (score <= 0.0) {
                return SpannableString("")
            }
            val scoreText = String.format(Locale.US, StringDecoder.d(8420), score)
            val spannable = SpannableString(scoreText)
            val dotIndex = scoreText.indexOf('.')
            if (dotIndex > 0) {
                spannable.setSpan(AbsoluteSizeSpan(18, true), 0, dotIndex, 18 or 0)
                spannable.setSpan(AbsoluteSizeSpan(12, true), dotIndex, scoreText.length, 18 or 0)
            } else {
                spannable.setSpan(AbsoluteSizeSpan(18, true), 0, scoreText.length, 18 or 0)
            }
            return spannable
        }
    }

    /**
     * Logs a decoded message through Logger.d, then calls startActivity on the passed context with
     * the intent unchanged.
     */
    private fun startActivitySafely(context: Context, intent: Intent) {
        Logger.d(StringDecoder.d(241))
        context.startActivity(intent)
    }
}
