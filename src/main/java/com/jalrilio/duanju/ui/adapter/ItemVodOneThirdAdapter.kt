/*
 * Binds video entries to cards that show a cover, title, corner badge, count line and a single row
 * of tags, and turns tag taps into rank-page launches. onBindView drives each bind: it sets the
 * title, badge and cover directly, then hands the bean to bindVodStyle for the count line and to
 * bindTopicTags for the tag row. Tag taps build an intent for ContainerActivity that names
 * SingleRankFragment and carries a bundle, then pass it to launchActivity. Whether tag taps get
 * listeners depends on the shared CollectionSelectState.selected flag.
 */
package com.jalrilio.duanju.ui.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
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
import com.jalrilio.duanju.other.setFunnelClick
import com.jalrilio.duanju.ui.activity.ContainerActivity
import com.jalrilio.duanju.ui.fragment.SingleRankFragment
import com.jalrilio.duanju.widget.FlowOneLineLayout
import com.hjq.shape.view.ShapeTextView
import com.safedk.android.utils.Logger

class ItemVodOneThirdAdapter(private var context: Context) :
    AppAdapter<VodDataBean>(context) {

    /**
     * viewType is ignored, so every row inflates the same item_vod_one_third layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder : AppViewHolder(R.layout.item_vod_one_third) {

        /**
         * Each view is looked up once per holder on first access and then cached; a missing id
         * yields null, and the ?. calls below then skip that view.
         */
        private val thumbView: ImageView? by lazy { findViewById(R.id.iv_thumb) }
        private val tagView: TextView? by lazy { findViewById(R.id.tv_tag) }
        private val localView: TextView? by lazy { findViewById(R.id.tv_local) }
        private val countView: TextView? by lazy { findViewById(R.id.tv_count) }
        private val gradientView: View? by lazy { findViewById(R.id.v_cover_bottom_gradient) }
        private val titleView: TextView? by lazy { findViewById(R.id.tv_title) }
        /**
         * Unlike the other views, this one and topicTagView are not private, because onTopicClick
         * reads topicTagView through the holder it is passed.
         */
        val flowLayout: FlowOneLineLayout? by lazy { findViewById(R.id.flow_layout) }
        val topicTagView: ShapeTextView? by lazy { findViewById(R.id.tv_tags_topic) }

        /**
         * Holders are recycled, so each branch resets every property the other branch sets:
         * visibility, compound drawable, typeface, color and size.
         */
        fun bindVodStyle(bean: VodDataBean) {
            val isMovie = bean.vod_type == 1
            if (isMovie) {
                // With vod_total == 1 the corner text is shown in the accent color at 20sp; any
                // other total gives white at 10sp.
                val showCorner = bean.vod_total == 1
                val cornerText = MovieCornerTextHelper.buildCornerText(bean, 20, 15)
                val hasCorner = MovieCornerTextHelper.hasText(cornerText)
                // The count and its bottom gradient appear only when buildCornerText returned
                // text, so an empty corner hides both.
                countView?.visibility = if (hasCorner) View.VISIBLE else View.GONE
                gradientView?.visibility = if (hasCorner) View.VISIBLE else View.GONE
                // Clears the view-count icon that a non-movie bind on this recycled holder may
                // have left.
                countView?.setCompoundDrawables(null, null, null, null)
                countView?.text = cornerText
                countView?.typeface = Typeface.DEFAULT_BOLD
                countView?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (showCorner) R.color.common_accent_color else android.R.color.white
                    )
                )
                countView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (showCorner) 20f else 10f)
            } else {
                // Non-movie entries always show the count, with an icon 2dp to the left of the
                // formatted view_count and no gradient.
                countView?.visibility = View.VISIBLE
                gradientView?.visibility = View.GONE
                countView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_viewcount, 0, 0, 0)
                countView?.compoundDrawablePadding = context.resources.getDimensionPixelOffset(com.hjq.base.R.dimen.dp_2)
                countView?.text = FunUtil.formatCount(bean.view_count)
                countView?.typeface = Typeface.DEFAULT
                countView?.setTextColor(ContextCompat.getColor(context, android.R.color.white))
                countView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            }
        }

        fun bindTopicTags(bean: VodDataBean, layout: FlowOneLineLayout?) {
            // Runs first so that rebinding a recycled holder does not stack new chips on top of
            // old ones.
            layout?.removeAllViews()
            // Theme chips are built only when there is no topic; otherwise the single topic chip
            // is shown instead.
            if (bean.topic_id == 0) {
                topicTagView?.visibility = View.GONE
                if (!TextUtils.isEmpty(bean.theme)) {
                    val tags = bean.theme.split(StringDecoder.decode(587))
                    val maxTag = 3
                    // Caps the chips at three: a theme that splits into 5 parts shows 3 chips, one
                    // that splits into 2 parts shows 2.
                    for (j in 0 until tags.size.coerceAtMost(maxTag)) {
                        // Inflating against the layout without attaching gives the chip the
                        // layout's params; addView then attaches it.
                        val tagItemView = LayoutInflater.from(mContext).inflate(R.layout.vod_tag_item, layout, false)
                        val tagViewItem = tagItemView.findViewById<ShapeTextView>(R.id.tv_tags)!!
                        tagViewItem.isSelected = false
                        tagViewItem.text = tags[j]
                        // The listener is set only if the flag is clear at bind time; chips bound
                        // while it is set stay without a listener.
                        if (!CollectionSelectState.selected) {
                            tagViewItem.setFunnelClick { onTagClick(tagViewItem, bean, it) }
                        }
                        layout?.addView(tagViewItem)
                    }
                }
            } else {
                topicTagView?.visibility = View.VISIBLE
                // The topic chip is marked selected and theme chips unselected, so state-based
                // styling can tell them apart.
                topicTagView?.isSelected = true
                topicTagView?.text = bean.topic_name
                if (!CollectionSelectState.selected) {
                    topicTagView?.setFunnelClick { onTopicClick(bean, this, it) }
                }
            }
        }

        override fun onBindView(position: Int) {
            val bean = getData()[position]

            titleView?.text = bean.vod_name
            bindVodStyle(bean)

            // 角标设置
            if (bean.icon_type == 0) {
                tagView?.visibility = View.GONE
            } else {
                tagView?.visibility = View.VISIBLE
                // Values 1 to 3 set both text and background; any other nonzero value sets only
                // the background.
                if (bean.icon_type == 1) {
                    tagView?.text = context.getString(R.string.vod_tag_hot)
                    tagView?.setBackgroundResource(R.drawable.shape_video_tag_1)
                } else if (bean.icon_type == 2) {
                    tagView?.text = context.getString(R.string.vod_tag_new)
                    tagView?.setBackgroundResource(R.drawable.shape_video_tag_2)
                } else if (bean.icon_type == 3) {
                    tagView?.text = context.getString(R.string.vod_tag_pre)
                    tagView?.setBackgroundResource(R.drawable.shape_video_tag_pre)
                } else {
                    tagView?.setBackgroundResource(R.drawable.shape_video_tag_3)
                }
            }

            // 本地/译
            when (bean.is_local) {
                // Every handled value leaves the view invisible, so it keeps its space in the
                // layout; 0 and 2 still prepare its background and text. Values outside 0 to 2
                // leave it as it was.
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
            // 视频封面
            FunUtil.loadRoundCorneredImage(context, bean.vod_pic, thumbView!!)

            // Called last, after the badge, local label and cover are set.
            bindTopicTags(bean, flowLayout)
        }

        private fun onTopicClick(bean: VodDataBean, viewHolder: ViewHolder, view: View) {
            // Rechecks the flag at tap time, since a listener set on the reused topic chip in an
            // earlier bind stays attached.
            if (CollectionSelectState.selected) {
                return
            }
            val intent = Intent(mContext, ContainerActivity::class.java)
            // The topic path sends empty strings for both text extras and identifies the rank page
            // by topic_id alone.
            intent.putExtra(StringDecoder.decode(1399), "")
            intent.putExtra(StringDecoder.decode(1400), SingleRankFragment::class.java.canonicalName)
            val bundle = Bundle()
            bundle.putString(StringDecoder.decode(1401), "")
            bundle.putInt(StringDecoder.decode(1402), bean.topic_id)
            intent.putExtra(StringDecoder.decode(1403), bundle)
            launchActivity(mContext, intent)
            MLog.errorValue("${StringDecoder.decode(9374)}${viewHolder.topicTagView?.text}")
        }

        private fun onTagClick(
            tagView: ShapeTextView, bean: VodDataBean, view: View
        ) {
            val intent = Intent(mContext, ContainerActivity::class.java)
            // Tag chips exist only when topic_id is 0, so this bundle always carries 0 as the id
            // and relies on the tag text.
            intent.putExtra(StringDecoder.decode(1399), tagView.text.toString())
            intent.putExtra(StringDecoder.decode(1400), SingleRankFragment::class.java.canonicalName)
            val bundle = Bundle()
            bundle.putString(StringDecoder.decode(1401), tagView.text.toString())
            bundle.putInt(StringDecoder.decode(1402), bean.topic_id)
            intent.putExtra(StringDecoder.decode(1403), bundle)
            launchActivity(mContext, intent)
            // Logs the tag text after the launch call.
            MLog.errorValue("${StringDecoder.decode(9374)}${tagView.text}")
        }

        // Logs the launch, then starts the activity unless the intent is missing
        fun launchActivity(context: Context, intent: Intent?) {
            Logger.d(StringDecoder.decode(241))
            if (intent == null) {
                return
            }
            // Both click handlers in this file pass a non-null intent, so the early return is
            // reached only by other callers.
            context.startActivity(intent)
        }
    }
}
