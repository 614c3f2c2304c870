/*
 * Fills watch-history rows of the item_vod_one layout from LookHistoryEntry objects, setting
 * checkbox, title, episode info, view count, corner tag, local marker and thumbnail, then handing
 * each row's FlowLayout to renderTags for up to three tag chips. Chips get a click handler only
 * when CollectionSelectState.selected is false at bind time. A click goes through onVodTagClick to
 * openRankContainer, which for vod_type 0 entries builds an Intent for ContainerActivity hosting
 * SingleRankFragment and starts it through safedkContextStartActivity.
 */
package com.jalrilio.duanju.ui.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox

import com.StringDecoder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppAdapter
import com.jalrilio.duanju.database.table.LookHistoryEntry
import com.jalrilio.duanju.other.CollectionSelectState
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.onFunnelClick
import com.jalrilio.duanju.ui.activity.ContainerActivity
import com.jalrilio.duanju.ui.fragment.SingleRankFragment
import com.jalrilio.duanju.widget.FlowLayout
import com.hjq.shape.view.ShapeTextView
import com.safedk.android.utils.Logger

class ItemVodOneHistoryAdapter(context: Context) : AppAdapter<LookHistoryEntry>(context) {
    /**
     * Kept so ViewHolder can resolve strings and load images, while renderTags and the launch path
     * use the base mContext.
     */
    private var context: Context

    init {
        this.context = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    /**
     * Each view is looked up by id on first access and cached for the holder's life. Every view is
     * nullable and touched through ?., except thumbView, which is forced later.
     */
    inner class ViewHolder : AppAdapter<LookHistoryEntry>.AppViewHolder(R.layout.item_vod_one) {
        private val selectableView: AppCompatCheckBox? by lazy { findViewById(R.id.acb_selectable) }
        private val thumbView: ImageView? by lazy { findViewById(R.id.iv_thumb) }
        private val tagView: TextView? by lazy { findViewById(R.id.tv_tag) }
        private val titleView: TextView? by lazy { findViewById(R.id.tv_title) }
        private val localView: TextView? by lazy { findViewById(R.id.tv_local) }
        private val rankPositionView: TextView? by lazy { findViewById(R.id.tv_rank_position) }
        private val countView: TextView? by lazy { findViewById(R.id.tv_count) }
        private val infoView: TextView? by lazy { findViewById(R.id.tv_info) }
        private val flowLayout: FlowLayout? by lazy { findViewById(R.id.flow_layout) }
        override fun onBindView(position: Int) {
            val data = getItem(position)
            // The checkbox appears only in selectable mode and mirrors isselectState there. GONE
            // removes it from the layout entirely.
            if (data.selectable) {
                selectableView?.visibility = View.VISIBLE
                selectableView?.isChecked = data.isselectState
            } else {
                selectableView?.visibility = View.GONE

            }
            titleView?.text = data.vod_name
            val separator = StringDecoder.decode(35808)
            // The info text is the episode label, collection_name, the decoded separator, the
            // label again, then vod_total.
            if (data.vod_isend==2){
                infoView?.text =context.getString(R.string.text_home_detail_ji_ep)+data.collection_name+separator+context.getString(R.string.text_home_detail_ji_ep)+data.vod_total
            }else{
                infoView?.text =context.getString(R.string.text_home_detail_ji_ep)+data.collection_name+separator+context.getString(R.string.text_home_detail_ji_ep)+data.vod_total
            }
            countView?.text = FunUtil.formatCount(data.view_count)
            // icon_type 0 hides the tag and 1 to 3 each pick a text and background. Any other
            // value sets only the shape_video_tag_3 background, so the text left from a recycled
            // row stays.
            if (data.icon_type ==0){
                tagView?.visibility = View.GONE
            }else{
                tagView?.visibility = View.VISIBLE
                if (data.icon_type ==1){
                    tagView?.text = context.getString(R.string.vod_tag_hot)
                    tagView?.setBackgroundResource(R.drawable.shape_video_tag_1)
                }else if (data.icon_type ==2){
                    tagView?.text = context.getString(R.string.vod_tag_new)
                    tagView?.setBackgroundResource(R.drawable.shape_video_tag_2)
                }else if (data.icon_type ==3){
                    tagView?.text = context.getString(R.string.vod_tag_pre)
                    tagView?.setBackgroundResource(R.drawable.shape_video_tag_pre)
                }else{
                    tagView?.setBackgroundResource(R.drawable.shape_video_tag_3)
                }
            }
            // Rank positions are never shown in the history list.
            rankPositionView?.visibility = View.GONE
            // Each case leaves the marker INVISIBLE, so it still reserves space. Values outside 0
            // to 2 leave whatever state a recycled row had.
            when(data.is_local){
                0->{
                    localView?.visibility = View.INVISIBLE
                    localView?.setBackgroundResource(R.drawable.shape_video_local)
                    localView?.text = context.getString(R.string.vod_local_dub)
                }
                1->{
                    localView?.visibility = View.INVISIBLE
                }
                2->{
                    localView?.visibility = View.INVISIBLE
                    localView?.setBackgroundResource(R.drawable.shape_video_local)
                    localView?.text = context.getString(R.string.vod_local_captions)
                }
            }
            // Throws if the layout has no iv_thumb view.
            FunUtil.loadRoundCorneredImage(context, data.vod_pic, thumbView!!)
            renderTags(data, flowLayout)
        }


    }
    fun renderTags(item: LookHistoryEntry, flowLayout: FlowLayout?) {
        // Rows are recycled, so old chips are cleared first or they would pile up on each bind.
        flowLayout?.removeAllViews()
        // vod_type 1 reads vod_tag and every other type reads theme. A null or empty result
        // returns with the layout left empty.
        val tagsString = if (item.vod_type ==1)item.vod_tag else item.theme
        if (TextUtils.isEmpty(tagsString)) return
        val tags = tagsString!!.split(StringDecoder.decode(587))
        val tagCount = tags.size
        // A string that splits into five parts shows only the first three; one that splits into
        // two shows both.
        val maxTagsToShow = minOf(tagCount, 3)
        for (k in 0 until maxTagsToShow) {
            val treasureItem = LayoutInflater.from(mContext).inflate(R.layout.vod_tag_item, flowLayout, false)
            val tagView = treasureItem.findViewById<ShapeTextView>(R.id.tv_tags)!!
            tagView.isSelected = false
            val tag = tags[k]
            tagView.text = tag
            // Checked only while rendering. Chips built while selection is on stay unclickable
            // until the row is bound again.
            if (!CollectionSelectState.selected){
                tagView.onFunnelClick {
                    onVodTagClick(item,this, tagView, it)
                }
            }

            flowLayout?.addView(tagView)
        }
    }
    companion object {
        // Logs the launch through SafeDK before starting the activity.
        fun safedkContextStartActivity(context: Context, intent: Intent?) {
            Logger.d(StringDecoder.decode(241))
            // The log call runs even when the intent is null, but nothing is launched then.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }

        private fun onVodTagClick(
            item: LookHistoryEntry, adapter: ItemVodOneHistoryAdapter,
            tagView: ShapeTextView, view: View
        ) {
            openRankContainer(
                item,
                adapter,
                tagView,
                view
            )
        }
        private fun openRankContainer(
            item: LookHistoryEntry, adapter: ItemVodOneHistoryAdapter,
            tagView: ShapeTextView, view: View
        ) {
            // Only vod_type 0 entries open anything, and renderTags shows their theme values.
            // Clicks on other types do nothing.
            if (item.vod_type == 0) {
                val intent = Intent(adapter.mContext, ContainerActivity::class.java)
                // The tag text goes both into this extra and into the nested bundle, which also
                // carries a fixed 0 and vod_type, always 0 on this path.
                intent.putExtra(StringDecoder.decode(1399), tagView.text.toString())
                intent.putExtra(
                    StringDecoder.decode(1400),
                    SingleRankFragment::class.java.canonicalName
                )
                val bundle = Bundle()
                bundle.putString(StringDecoder.decode(1401), tagView.text.toString())
                bundle.putInt(StringDecoder.decode(1402), 0)
                bundle.putInt(StringDecoder.decode(9373), item.vod_type)
                // The fragment is named by its canonical class name, and its arguments travel as
                // one bundle under a single extra.
                intent.putExtra(StringDecoder.decode(1403), bundle)
                safedkContextStartActivity(adapter.mContext, intent)
                val text = tagView.text
                // The tag text is logged only after the activity start call returns.
                MLog.errorValue(StringDecoder.decode(9374) + text)
            }
        }
    }
}
