/*
 * Binds search-result videos into grid cells with a title, a corner area, a tag badge, a locale
 * label and a rounded thumbnail. vod_type picks between a movie corner text over a bottom gradient
 * and a short-video view count with an icon. Because holders are recycled, each branch sets the
 * count view's visibility, drawables, colour and size again. addTags is a separate helper: it
 * fills a one-line flow layout with up to three theme tags that open ContainerActivity with a rank
 * fragment. onBind in this class does not call it.
 */
package com.jalrilio.duanju.ui.adapter

import android.content.Context
import android.content.Intent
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
import com.jalrilio.duanju.other.setFunnelClickListener
import com.jalrilio.duanju.ui.activity.ContainerActivity
import com.jalrilio.duanju.ui.fragment.SingleRankFragment
import com.jalrilio.duanju.widget.FlowOneLineLayout
import com.hjq.shape.view.ShapeTextView
import com.safedk.android.utils.Logger

class ItemSearchVodOneThirdAdapter (private var context: Context) : AppAdapter<VodDataBean>(context) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder()
    }

    /**
     * View lookups are lazy, so each id is searched once per holder and then cached for later
     * binds.
     */
    inner class ViewHolder : AppAdapter<VodDataBean>.AppViewHolder(R.layout.item_search_vod_one_third) {
        private val thumb: ImageView? by lazy { findViewById(R.id.iv_thumb) }
        val tag: TextView? by lazy { findViewById(R.id.tv_tag) }
        val local: TextView? by lazy { findViewById(R.id.tv_local) }
        private val cover: View? by lazy { findViewById(R.id.v_cover_bottom_gradient) }
        val count: TextView? by lazy { findViewById(R.id.tv_count) }
        private val title: TextView? by lazy { findViewById(R.id.tv_title) }

        override fun onBind(position: Int) {
            val itemData: VodDataBean = getItem(position)
            title?.let {
                it.text = itemData.vod_name
            }

            // Only vod_type 1 takes the movie branch; any other value, 0 included, gets the
            // short-video view-count layout.
            if (itemData.vod_type == 1) {
                bindMovie(itemData)
            } else {
                bindShortVod(itemData)
            }

            // icon_type 0 hides the badge. Values 1, 2 and 3 set both text and background, while
            // any other value sets only the shape_video_tag_3 background.
            if (itemData.icon_type == 0) {
                tag?.let { it.visibility = View.GONE }
            } else {
                tag?.let { it.visibility = View.VISIBLE }
                if (itemData.icon_type == 1) {
                    tag?.text = context.getString(R.string.vod_tag_hot)
                    tag?.setBackgroundResource(R.drawable.shape_video_tag_1)
                } else if (itemData.icon_type == 2) {
                    tag?.text = context.getString(R.string.vod_tag_new)
                    tag?.setBackgroundResource(R.drawable.shape_video_tag_2)
                } else if (itemData.icon_type == 3) {
                    tag?.text = context.getString(R.string.vod_tag_pre)
                    tag?.setBackgroundResource(R.drawable.shape_video_tag_pre)
                } else {
                    tag?.setBackgroundResource(R.drawable.shape_video_tag_3)
                }
            }
            // Every handled case leaves the label INVISIBLE, so it still takes layout space. Cases
            // 0 and 2 still prepare its background and text. Values outside 0–2 change nothing,
            // leaving whatever visibility the view already had.
            when (itemData.is_local) {
                0 -> {
                    local?.let { it.visibility = View.INVISIBLE }
                    local?.let { it.setBackgroundResource(R.drawable.shape_video_local) }
                    local?.let { it.text = context.getString(R.string.vod_local_dub) }
                }

                1 -> local?.let { it.visibility = View.INVISIBLE }
                2 -> {
                    local?.let { it.visibility = View.INVISIBLE }
                    local?.let { it.setBackgroundResource(R.drawable.shape_video_local) }
                    local?.let { it.text = context.getString(R.string.vod_local_captions) }
                }
            }

            // The non-null assertion throws if the layout has no iv_thumb view.
            FunUtil.loadRoundCorneredImage(context, itemData.vod_pic, thumb!!)
        }

        /**
         * The layout is cleared first so repeated calls don't stack tags. Tags are only built when
         * topic_id is 0 and theme is non-empty, by splitting theme on the decoded separator.
         */
        fun addTags(bean: VodDataBean, layout1: FlowOneLineLayout?) {
            layout1?.removeAllViews()
            if (bean.topic_id == 0 && !TextUtils.isEmpty(bean.theme)) {
                val tags: List<String> = bean.theme.split(StringDecoder.decode(587))
                // Only the first three tags are shown
                for (i in tags.indices) {
                    // Stops after index 2, so a theme with five parts adds only the parts at
                    // indices 0, 1 and 2.
                    if (i > 2) {
                        break
                    }
                    val tagsView: View =
                        LayoutInflater.from(mContext).inflate(R.layout.vod_tag_item, layout1, false)
                    val tag: ShapeTextView = tagsView.findViewById(R.id.tv_tags)!!
                    tag.setSelected(false)
                    tag.setText(tags[i])
                    // The selection state is read once, when the tag is built. A tag created while
                    // selection is on never gets a click listener, even if selection is turned off
                    // later.
                    if (!CollectionSelectState.selected) {
                        // The intent carries the tag text and the rank fragment's class name, plus
                        // a Bundle with the tag text and topic_id. Because of the guard above,
                        // topic_id is always 0 here.
                        tag.setFunnelClickListener { v: View ->
                            val intent = Intent(mContext, ContainerActivity::class.java)
                            intent.putExtra(StringDecoder.decode(1399), tag.getText().toString())
                            intent.putExtra(
                                StringDecoder.decode(1400),
                                SingleRankFragment::class.java.canonicalName
                            )
                            val args = Bundle()
                            args.putString(StringDecoder.decode(1401), tag.getText().toString())
                            args.putInt(StringDecoder.decode(1402), bean.topic_id)
                            intent.putExtra(StringDecoder.decode(1403), args)
                            startActivitySafely(mContext, intent)
                            MLog.errorValue("${StringDecoder.decode(9374)}${tag.getText()}")
                        }
                    }
                    layout1?.addView(tag)
                }
            }
        }

        /**
         * Logs first and then returns quietly for a null intent.
         */
        fun startActivitySafely(context: Context, intent: Intent?) {
            Logger.d(StringDecoder.decode(241))
            if (intent == null) return
            context.startActivity(intent)
        }

        /**
         * Both the count text and the gradient follow hasText, so an empty corner text hides both.
         * Compound drawables are cleared because a recycled short-video row may still show the
         * view icon. A vod_total of 1 gives accent colour at 20sp; anything else gives white at
         * 14sp.
         */
        fun bindMovie(bean: VodDataBean) {
            val cornerText = MovieCornerTextHelper.buildCornerText(bean, 20, 14)
            val showCornerText = MovieCornerTextHelper.hasText(cornerText)

            count?.let {
                it.visibility = if (showCornerText) View.VISIBLE else View.GONE
            }
            cover?.let {
                it.visibility = if (showCornerText) View.VISIBLE else View.GONE
            }
            count?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            count?.text = cornerText
            count?.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (bean.vod_total == 1) R.color.common_accent_color else android.R.color.white
                )
            )
            count?.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                (if (bean.vod_total == 1) 20 else 14).toFloat()
            )
        }

        /**
         * Resets every count property the movie branch may have changed: icon with dp_2 padding,
         * white colour, 10sp size and the formatted view count. The gradient is hidden.
         */
        fun bindShortVod(bean: VodDataBean) {
            cover?.let { it.visibility = View.GONE }
            count?.let { it.visibility = View.VISIBLE }
            count?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_viewcount, 0, 0, 0)
            count?.compoundDrawablePadding =
                context.getResources().getDimensionPixelOffset(com.hjq.base.R.dimen.dp_2)
            count?.setTextColor(ContextCompat.getColor(context, android.R.color.white))
            count?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            count?.text = FunUtil.formatCount(bean.view_count)
        }

    }
}
