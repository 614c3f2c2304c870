/*
 * Binds a list of VodDataBean entries into item_vod_one rows and switches each row between a movie
 * layout and a short-video layout. onBindViewHolder drives every row. It sets the selection
 * checkbox, the title (highlighted when a search keyword is set) and the optional rank badge. It
 * then hands off to bindMovieDetails when vod_type is 1, or to bindShortVod otherwise, and finally
 * loads the cover image. The adapter-level rankMode and highlightKeyword flags are shared by all
 * holders and read on each bind, so a change shows only on rows bound afterwards.
 */
package com.jalrilio.duanju.ui.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat

import com.StringDecoder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppAdapter
import com.jalrilio.duanju.http.api.VodDataBean
import com.jalrilio.duanju.other.CollectionSelectState
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.funnelClick
import com.jalrilio.duanju.other.HighlightUtil
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.ui.activity.ContainerActivity
import com.jalrilio.duanju.ui.fragment.SingleRankFragment
import com.jalrilio.duanju.widget.FlowLayout
import com.hjq.shape.view.ShapeTextView
import com.safedk.android.utils.Logger

class ItemVodOneAdapter(context: Context) : AppAdapter<VodDataBean>(context) {

    /**
     * Kept from the constructor and used by the holders for resources, strings, colors and image
     * loading.
     */
    private var context: Context
    /**
     * When true, each bound row shows a 1-based rank badge taken from its layout position; it
     * starts false and enableRankMode only ever sets it to true.
     */
    var rankMode = false
    /**
     * Empty means no highlighting; any non-empty value makes onBindViewHolder draw the title
     * through HighlightUtil in red instead of plain text.
     */
    var highlightKeyword = ""

    init {
        this.context = context
    }

    fun enableRankMode() {
        rankMode = true
    }

    /**
     * Rows already on screen are not rebound here, so the new keyword appears only once rows are
     * bound again.
     */
    fun setSearchKeyword(keyword: String) {
        highlightKeyword = keyword
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ViewHolder {
        // viewType is ignored: every row uses the same holder and layout, and the movie/short
        // split is made at bind time.
        return ViewHolder()
    }

    /**
     * Each view reference is resolved on first access by findViewById on this holder and cached by
     * lazy, so each lookup happens once per holder even though rows are rebound many times. Most
     * binds use safe calls, so a view absent from the layout is skipped rather than failing;
     * thumbView is dereferenced with !! in onBindViewHolder.
     */
    inner class ViewHolder : AppViewHolder(R.layout.item_vod_one) {

        val selectBox: AppCompatCheckBox? by lazy { findSelectBox(this) }
        private val thumbView: ImageView? by lazy { findThumb(this) }
        private val localView: TextView? by lazy { findLocalView(this) }
        private val tagView: TextView? by lazy { findTagView(this) }
        val rankView: TextView? by lazy { findRankView(this) }
        private val countView: TextView? by lazy { findCountView(this) }
        private val gradientView: View? by lazy { findCoverBottomGradient(this) }
        val itemContentLayout: LinearLayout? by lazy { findItemContent(this) }
        val bottomLayout: LinearLayout? by lazy { findBottomLayout(this) }
        private val titleView: TextView? by lazy { findTitleView(this) }
        val infoView: TextView? by lazy { findInfoView(this) }
        val directorView: TextView? by lazy { findDirectorView(this) }
        val actorView: TextView? by lazy { findActorView(this) }
        val yearView: TextView? by lazy { findYearView(this) }
        val flowLayout: FlowLayout? by lazy { findFlowLayout(this) }
        val movieFlowLayout: FlowLayout? by lazy { findMovieFlowLayout(this) }

        override fun onBindViewHolder(position: Int) {
            // The data list is indexed by the position argument, while the rank badge below uses
            // layoutPosition.
            val vod: VodDataBean = getData()[position]
            // Both branches set visibility because holders are recycled; a holder that showed a
            // checkbox must hide it again when bound to a non-selectable item.
            if (vod.selectable) {
                selectBox?.visibility = View.VISIBLE
                selectBox?.isChecked = vod.isselectState

            } else {
                selectBox?.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(highlightKeyword)) {
                HighlightUtil.highlightText(titleView, vod.vod_name, highlightKeyword, Color.RED)
            } else {
                titleView?.setText(vod.vod_name)
            }
            // Rank text is layoutPosition + 1, so the first row reads 1. Positions 0, 1 and 2 get
            // their own badge backgrounds and every later row shares icon_rankitem_other; for
            // example, layoutPosition 5 shows 6 on the shared background.
            if (rankMode) {
                rankView?.visibility = View.VISIBLE
                rankView?.text = (layoutPosition + 1).toString()
                when (layoutPosition) {
                    0 -> {
                        rankView?.setBackgroundResource(R.drawable.icon_rankitem_one)
                    }

                    1 -> {
                        rankView?.setBackgroundResource(R.drawable.icon_rankitem_two)
                    }

                    2 -> {
                        rankView?.setBackgroundResource(R.drawable.icon_rankitem_three)
                    }

                    else -> {
                        rankView?.setBackgroundResource(R.drawable.icon_rankitem_other)
                    }
                }
            } else {
                rankView?.visibility = View.GONE
            }

            // vod_type 1 picks the movie layout; every other value falls through to the
            // short-video layout.
            if (vod.vod_type == 1) {
                bindMovieDetails(vod)
            } else {
                bindShortVod(vod)
            }
            // The !! throws if the layout has no iv_thumb view.
            FunUtil.loadRoundCorneredImage(context, vod.vod_pic, thumbView!!)
        }

        /**
         * Converts dp to pixels with rounding: at density 2.75, 125 dp gives 125 * 2.75 + 0.5 =
         * 344.25, so 344 px. The early return when the height already matches skips reassigning
         * layoutParams, which would otherwise request a new layout on every rebind of a row that
         * keeps its type.
         */
        fun setItemContentHeight(heightDp: Int) {
            itemContentLayout?.let { content ->
                val layoutParams = content.layoutParams ?: return
                val targetHeight =
                    (heightDp * context.resources.displayMetrics.density + 0.5f).toInt()
                if (layoutParams.height == targetHeight) return
                layoutParams.height = targetHeight
                itemContentLayout?.layoutParams = layoutParams
            }
        }

        /**
         * Movie rows are 125 dp tall with a one-line title and show the director, actor and year
         * lines plus the bottom layout, while hiding the blurb, the hot/new tag, the local badge
         * and the short-video flow layout. Visibility is set explicitly for these shared views
         * because the same holder may have last shown a short-video item.
         */
        fun bindMovieDetails(vod: VodDataBean) {
            setItemContentHeight(125)
            titleView?.maxLines = 1

            infoView?.visibility = View.GONE
            tagView?.visibility = View.GONE
            localView?.visibility = View.GONE
            directorView?.visibility = View.VISIBLE
            actorView?.visibility = View.VISIBLE
            yearView?.visibility = View.VISIBLE
            flowLayout?.visibility = View.GONE
            bottomLayout?.visibility = View.VISIBLE

            // Label and value are joined by a fixed decoded separator; a null or empty director
            // falls back to the localized unknown string through orUnknown.
            directorView?.text = context.getString(R.string.longvideo_detail_director) + StringDecoder.decode(
                52
            ) + orUnknown(vod.vod_director)
            actorView?.text = context.getString(R.string.longvideo_detail_lead_actor) + StringDecoder.decode(
                52
            ) + orUnknown(vod.vod_actor)
            // An empty year is replaced by a fixed decoded string rather than the unknown label
            // used for director and actor.
            yearView?.text =
                if (TextUtils.isEmpty(vod.vod_year)) StringDecoder.decode(16528) else vod.vod_year

            bindCornerText(vod)
            bindTags(vod, movieFlowLayout)
        }

        /**
         * Treats both null and empty as missing, since TextUtils.isEmpty returns true for either.
         */
        fun orUnknown(value: String?): String? {
            return if (TextUtils.isEmpty(value)) context.getString(R.string.common_unknown) else value
        }

        /**
         * Corner text comes from MovieCornerTextHelper with the arguments 18 and 12, and the count
         * label and cover gradient are shown only when that helper reports text. The drawable is
         * cleared because short-video rows put a view-count icon in the same view. Items with
         * vod_total 1 get accent-colored 18 sp text; all others get white 11 sp text.
         */
        private fun bindCornerText(vod: VodDataBean) {
            val cornerText = MovieCornerTextHelper.buildCornerText(vod, 18, 12)
            val hasCornerText = MovieCornerTextHelper.hasText(cornerText)
            countView?.visibility = if (hasCornerText) View.VISIBLE else View.GONE
            gradientView?.visibility = if (hasCornerText) View.VISIBLE else View.GONE
            countView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            countView?.text = cornerText
            countView?.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (vod.vod_total == 1) R.color.common_accent_color else android.R.color.white
                )
            )
            countView?.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                if (vod.vod_total == 1) 18f else 11f
            )
        }

        /**
         * Short-video rows are 106 dp tall with a two-line title and the blurb. They reuse
         * countView as a view counter: white 10 sp text with icon_viewcount on the left, padded by
         * dp_2. The cover gradient is hidden here, unlike movie rows, where it follows the corner
         * text.
         */
        fun bindShortVod(vod: VodDataBean) {
            setItemContentHeight(106)
            titleView?.maxLines = 2
            infoView?.visibility = View.VISIBLE
            infoView?.text = vod.vod_blurb
            directorView?.visibility = View.GONE
            actorView?.visibility = View.GONE
            yearView?.visibility = View.GONE
            flowLayout?.visibility = View.VISIBLE
            bottomLayout?.visibility = View.GONE

            gradientView?.visibility = View.GONE
            countView?.visibility = View.VISIBLE
            countView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_viewcount, 0, 0, 0)
            countView?.setCompoundDrawablePadding(
                context.resources.getDimensionPixelOffset(
                    com.hjq.base.R.dimen.dp_2
                )
            )
            countView?.setTextColor(
                ContextCompat.getColor(
                    context,
                    android.R.color.white
                )
            )
            countView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            countView?.setText(FunUtil.formatCount(vod.view_count))

            bindIconType(vod)
            bindLocalBadge(vod)
            // Tags for this layout go into flowLayout through the adapter's fillTags, not through
            // the holder's bindTags used for movie rows.
            this@ItemVodOneAdapter.fillTags(vod, flowLayout)
        }

        /**
         * icon_type 0 hides the tag, and 1, 2 and 3 map to the hot, new and pre labels with their
         * own backgrounds. Any other value shows the tag with the shape_video_tag_3 background and
         * leaves its text unchanged.
         */
        fun bindIconType(vod: VodDataBean) {
            when (vod.icon_type) {
                0 -> {
                    tagView?.visibility = View.GONE
                }

                1 -> {
                    tagView?.visibility = View.VISIBLE
                    tagView?.setText(context.getString(R.string.vod_tag_hot))
                    tagView?.setBackgroundResource(R.drawable.shape_video_tag_1)
                }

                2 -> {
                    tagView?.visibility = View.VISIBLE
                    tagView?.setText(context.getString(R.string.vod_tag_new))
                    tagView?.setBackgroundResource(R.drawable.shape_video_tag_2)
                }

                3 -> {
                    tagView?.visibility = View.VISIBLE
                    tagView?.setText(context.getString(R.string.vod_tag_pre))
                    tagView?.setBackgroundResource(R.drawable.shape_video_tag_pre)
                }

                else -> {
                    tagView?.visibility = View.VISIBLE
                    tagView?.setBackgroundResource(R.drawable.shape_video_tag_3)
                }
            }
        }

        /**
         * For is_local 0 and 2 this sets the badge text and background; 1 changes only visibility,
         * and any other value leaves the view as last bound. INVISIBLE keeps the badge's space in
         * the layout.
         */
        fun bindLocalBadge(vod: VodDataBean) {
            when (vod.is_local) {
                0 -> {
                    localView?.visibility = View.INVISIBLE
                    localView?.setBackgroundResource(R.drawable.shape_video_local)
                    localView?.setText(context.getString(R.string.vod_local_dub))
                }

                1 -> {
                    localView?.visibility = View.INVISIBLE
                }

                2 -> {
                    localView?.visibility = View.INVISIBLE
                    localView?.setBackgroundResource(R.drawable.shape_video_local)
                    localView?.setText(context.getString(R.string.vod_local_captions))
                }
            }
        }

        /**
         * The tag source is picked in order: topic_name when topic_id is nonzero and the name is
         * set, else vod_tag, else theme. The chosen string is split on a decoded separator, and at
         * most the first two pieces become chips; three pieces, for example, yield two chips.
         * Existing children are removed first so recycled rows do not accumulate chips.
         */
        fun bindTags(
            vod: VodDataBean,
            layout: FlowLayout?
        ) {
            layout?.removeAllViews()
            val tagText = when {
                vod.topic_id != 0 && !TextUtils.isEmpty(vod.topic_name) -> vod.topic_name
                !TextUtils.isEmpty(vod.vod_tag) -> vod.vod_tag
                else -> vod.theme
            }
            // Returning after removeAllViews leaves the layout empty for items with no tag text.
            if (TextUtils.isEmpty(tagText)) return
            val tags = tagText.split(StringDecoder.decode(587))
            for (i in tags.indices) {
                // Show at most two tags
                if (i > 1) break
                val inflate = LayoutInflater.from(getAdapterContext())
                    .inflate(R.layout.movie_vod_tag_item, layout, false)
                val tagView = inflate.findViewById<ShapeTextView>(R.id.tv_tags)!!
                // isSelected is true only when the tags come from an item with a nonzero topic_id.
                tagView.isSelected = vod.topic_id != 0
                tagView.text = tags[i]
                // A click handler is attached only while CollectionSelectState.selected is false.
                if (!CollectionSelectState.selected) {
                    tagView.funnelClick { }
                }
                layout?.addView(tagView)
            }
        }

        /**
         * Starts ContainerActivity with the SingleRankFragment class name and a bundle holding the
         * tag, topic_id and vod_type. For topic items the tag is replaced by an empty string in
         * both the intent and the bundle, so topic_id is the only identifying value sent.
         */
        fun openTopicRank(
            vod: VodDataBean,
            tag: String?
        ) {
            val isTopic = vod.topic_id != 0
            val intent = Intent(getAdapterContext(), ContainerActivity::class.java)
            intent.putExtra(
                StringDecoder.decode(1399),
                if (isTopic) "" else tag
            )
            val fragmentName = SingleRankFragment::class.java.canonicalName
            intent.putExtra(StringDecoder.decode(1400), fragmentName)
            val bundle = Bundle()
            bundle.putString(StringDecoder.decode(1401), if (isTopic) "" else tag)
            bundle.putInt(StringDecoder.decode(1402), vod.topic_id)
            bundle.putInt(StringDecoder.decode(9373),vod.vod_type)
            intent.putExtra(StringDecoder.decode(1403), bundle)
            startActivitySafely(getAdapterContext(), intent)
            MLog.errorValue(StringDecoder.decode(9374) + tag)
        }

        /**
         * Logs a fixed message, then starts the activity with the given context; a null intent
         * returns without starting anything.
         */
        fun startActivitySafely(context: Context, intent: Intent?) {
            Logger.d(StringDecoder.decode(241))
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }

        private fun findBottomGradient(holder: ViewHolder?): View? {
            return holder?.findViewById(R.id.v_cover_bottom_gradient)
        }

        /**
         * Each finder returns null when given a null holder or when the id is absent from
         * item_vod_one.
         */
        private fun findRankView(holder: ViewHolder?): TextView? {
            return holder?.findViewById(R.id.tv_rank_position)
        }

        private fun findCoverBottomGradient(holder: ViewHolder?): View? {
            return holder?.findViewById(R.id.v_cover_bottom_gradient)
        }

        private fun findFlowLayout(holder: ViewHolder?): FlowLayout? {
            return holder?.findViewById(R.id.flow_layout)
        }

        private fun findItemContent(holder: ViewHolder?): LinearLayout? {
            return holder?.findViewById(R.id.layout_item_content)
        }

        private fun findThumb(holder: ViewHolder?): ImageView? {
            return holder?.findViewById(R.id.iv_thumb)
        }

        private fun findLocalView(holder: ViewHolder?): TextView? {
            return holder?.findViewById(R.id.tv_local)
        }

        private fun findSelectBox(holder: ViewHolder?): AppCompatCheckBox? {
            return holder?.findViewById(R.id.acb_selectable)
        }

        private fun findYearView(holder: ViewHolder?): TextView? {
            return holder?.findViewById(R.id.tv_year)
        }

        private fun findDirectorView(holder: ViewHolder?): TextView? {
            return holder?.findViewById(R.id.tv_movie_director)
        }

        private fun findBottomLayout(holder: ViewHolder?): LinearLayout? {
            return holder?.findViewById(R.id.layout_movie_bottom)
        }

        private fun findTitleView(holder: ViewHolder?): TextView? {
            return holder?.findViewById(R.id.tv_title)
        }

        private fun findInfoView(holder: ViewHolder?): TextView? {
            return holder?.findViewById(R.id.tv_info)
        }

        private fun findCountView(holder: ViewHolder?): TextView? {
            return holder?.findViewById(R.id.tv_count)
        }

        private fun findTagView(holder: ViewHolder?): TextView? {
            return holder?.findViewById(R.id.tv_tag)
        }

        private fun findActorView(holder: ViewHolder?): TextView? {
            return holder?.findViewById(R.id.tv_movie_actor)
        }

        /**
         * movie_flow_layout is the container bindTags fills for movie rows, separate from the
         * flow_layout used by short-video rows.
         */
        private fun findMovieFlowLayout(holder: ViewHolder?): FlowLayout? {
            return holder?.findViewById(R.id.movie_flow_layout)
        }
    }
}
