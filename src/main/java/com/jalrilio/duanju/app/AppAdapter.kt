/*
 * Generic RecyclerView adapter base that keeps a mutable item list and pairs each list edit with
 * the matching change notification, so subclasses only supply view holders and binding.
 * Single-item edits send precise inserted, removed or changed events, while bulk replace, clear
 * and remove send a full data-set change. It also fills a FlowLayout with tag views for a
 * VodDataBean: either a few tags split from its tag text, or one selected topic tag. Tapping a tag
 * builds an Intent for ContainerActivity carrying SingleRankFragment's class name and a Bundle of
 * the tag text, topic id and vod type, then launches it through startActivitySafely.
 */
package com.jalrilio.duanju.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.StringDecoder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.http.api.VodDataBean
import com.jalrilio.duanju.other.CollectionSelectState
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.throttleClick
import com.jalrilio.duanju.ui.activity.ContainerActivity
import com.jalrilio.duanju.ui.fragment.SingleRankFragment
import com.jalrilio.duanju.widget.FlowLayout
import com.hjq.base.BaseAdapter
import com.hjq.shape.view.ShapeTextView
import com.safedk.android.utils.Logger

/**
 *    desc   : 通用 Adapter
 */
abstract class AppAdapter<T>(context: Context) : BaseAdapter<AppAdapter<T>.AppViewHolder>(context) {

    /** 数据 */
    private var items: MutableList<T> = ArrayList()

    /** 上下文 */
    private var context: Context = context

    /** Span 数量 */
    open var spanCount = 1

    /** 标记  */
    open var flag = false

    /** 标签 */
    private var tag: Any? = null

    fun getAdapterContext(): Context {
        return context
    }

    /**
     * Replacing the context affects later work: tag inflation and the Intents built in click
     * handlers read this field at that time.
     */
    fun setAdapterContext(context: Context) {
        this.context = context
    }

    /**
     * Holds any object a caller attaches; the adapter itself does not interpret it.
     */
    open fun getTag(): Any? {
        return tag
    }

    open fun setTag(tag: Any) {
        this.tag = tag
    }

    /**
     * Returns the backing list itself, so edits made through it skip every notify call and the
     * view must be refreshed by the caller.
     */
    open fun getData(): MutableList<T> {
        return items
    }

    /**
     * Goes through size(), so a subclass that overrides size() changes the count RecyclerView
     * sees.
     */
    override fun getItemCount(): Int {
        return size()
    }

    /**
     * A position at or past the end appends instead, e.g. with 4 items a position of 10 adds at
     * index 3 and notifies index 3; position should not be negative.
     */
    open fun insertItem(position: Int, data: T) {
        val currentPosition: Int
        if (position < items.size) {
            items.add(position, data)
            currentPosition = position
        } else {
            items.add(data)
            currentPosition = items.size - 1
        }
        notifyItemInserted(currentPosition)
    }

    /**
     * Reads the item through getItem, so the position must be within 0 until size().
     */
    open fun containsItemAt(position: Int): Boolean {
        return containsItem(getItem(position))
    }

    /**
     * A null item always yields false rather than searching the list for null.
     */
    open fun containsItem(data: T): Boolean {
        return data?.let { items.contains(it) } == true
    }

    open fun getItem(position: Int): T {
        return items[position]
    }

    /**
     * A null list clears every item; a non-null list removes all equal elements, then the whole
     * set is redrawn.
     */
    open fun removeItems(data: List<T>?) {
        data?.let {
            items.removeAll(it)
        } ?: run {
            items.clear()
        }
        notifyDataSetChanged()
    }

    /**
     * Inner so holders can reach the adapter's items and context; each constructor passes either a
     * layout id or an existing view on to BaseViewHolder.
     */
    abstract inner class AppViewHolder : BaseViewHolder {
        constructor(layoutId: Int) : super(layoutId)
        constructor(itemView: View) : super(itemView)
    }

    /**
     * Binds nothing per position, for rows whose views need no data.
     */
    inner class SimpleViewHolder : AppViewHolder {
        constructor(layoutId: Int) : super(layoutId)
        constructor(itemView: View) : super(itemView)

        override fun onBindView(position: Int) {}
    }

    /**
     * 移除子项
     */
    open fun removeElement(data: T) {
        // indexOf finds only the first equal element, so duplicates need repeated calls.
        val index = items.indexOf(data)
        if (index != -1) {
            removeItem(index)
        }
    }

    open fun size(): Int {
        return items.size
    }

    open fun addItem(data: T) {
        // Appending through insertItem notifies at the old size, e.g. 5 items become 6 with index
        // 5 inserted.
        insertItem(items.size, data)
    }

    open fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    open fun addItems(data: List<T>?) {
        data?.let {
            if (!it.isEmpty()) {
                items.addAll(it)
                // The range starts at the old size: 5 items plus 3 new gives size 8, start 8 - 3 =
                // 5, count 3; an empty list notifies nothing.
                notifyItemRangeInserted(items.size - it.size, it.size)
            }
        }
    }

    open fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    open fun setItem(position: Int, data: T) {
        items[position] = data
        notifyItemChanged(position)
    }

    open fun replaceItems(data: MutableList<T>?) {
        data?.let {
            // The caller's list becomes the backing list, so later changes to it also change the
            // adapter's data.
            items = it
        } ?: items.clear()
        notifyDataSetChanged()
    }

    /**
     * 填充标签
     */
    open fun fillTags(tags: VodDataBean, tagFl: FlowLayout?) {
        // Clearing first stops a recycled row from keeping tags from its previous item.
        tagFl?.removeAllViews()
        if (tags.topic_id == 0) {
            // vod_type 1 takes its tags from vod_tag; every other type uses theme.
            val tag = if (tags.vod_type == 1) tags.vod_tag else tags.theme
            if (!TextUtils.isEmpty(tag)) {
                val split = tag!!.split(StringDecoder.d(587)).toTypedArray()
                var index = 0
                for (tab: String in split) {
                    // Stops once three tags are shown (index 0, 1, 2), so text that splits into
                    // five pieces shows only the first three.
                    if (index > 2) break
                    val itemView =
                        LayoutInflater.from(context).inflate(R.layout.vod_tag_item, tagFl, false)
                    val tvTags = itemView.findViewById<ShapeTextView>(R.id.tv_tags)!!
                    tvTags.isSelected = false
                    tvTags.text = tab
                    // The listener is attached only if selection mode is off when tags are filled;
                    // switching modes later needs a refill to take effect.
                    if (!CollectionSelectState.selected) {
                        tvTags.throttleClick { view ->
                            val intent = Intent(context, ContainerActivity::class.java)
                            // The tag text is sent twice, as an Intent extra and as a Bundle
                            // string, both under StringDecoder-supplied keys.
                            intent.putExtra(StringDecoder.d(1399), tvTags.text.toString())
                            intent.putExtra(StringDecoder.d(1400), SingleRankFragment::class.java.canonicalName)
                            val args = Bundle()
                            args.putString(StringDecoder.d(1401), tvTags.text.toString())
                            args.putInt(StringDecoder.d(1402), tags.topic_id)
                            args.putInt(StringDecoder.d(9373), tags.vod_type)
                            intent.putExtra(StringDecoder.d(1403), args)
                            startActivitySafely(context, intent)
                            MLog.errorValue(StringDecoder.d(9374) + tvTags.text)
                        }
                    }
                    tagFl?.addView(tvTags)
                    index++
                }
            }
        } else {
            // A non-zero topic_id shows a single selected tag with the topic name in place of
            // split tags.
            val itemView =
                LayoutInflater.from(context).inflate(R.layout.vod_tag_item, tagFl, false)
            val tvTags = itemView.findViewById<ShapeTextView>(R.id.tv_tags)!!
            tvTags.isSelected = true
            tvTags.text = tags.topic_name
            if (!CollectionSelectState.selected) {
                tvTags.throttleClick { view ->
                    if (CollectionSelectState.selected) {
                        return@throttleClick
                    }
                    val intent = Intent(context, ContainerActivity::class.java)
                    // Sends empty text here; only the topic id and vod type tell the opened screen
                    // what to show.
                    intent.putExtra(StringDecoder.d(1399), "")
                    intent.putExtra(StringDecoder.d(1400), SingleRankFragment::class.java.canonicalName)
                    val args = Bundle()
                    args.putString(StringDecoder.d(1401), "")
                    args.putInt(StringDecoder.d(1402), tags.topic_id)
                    args.putInt(StringDecoder.d(9373), tags.vod_type)
                    intent.putExtra(StringDecoder.d(1403), args)
                    startActivitySafely(context, intent)
                    MLog.errorValue(StringDecoder.d(9374) + tvTags.text)
                }
            }
            tagFl?.addView(tvTags)
        }
    }

    /**
     * 填充搜索排行标签
     */
    open fun fillSearchRankTags(tags: VodDataBean, tagFl: FlowLayout?) {
        tagFl?.removeAllViews()
        if (tags.topic_id == 0) {
            val tag = if (tags.vod_type == 1) tags.vod_tag else tags.theme
            if (!TextUtils.isEmpty(tag)) {
                val split = tag!!.split(StringDecoder.d(587)).toTypedArray()
                var index = 0
                for (tab: String in split) {
                    // Search-rank rows stop after two tags (index 0 and 1).
                    if (index > 1) break
                    val itemView = LayoutInflater.from(context).inflate(
                        R.layout.vod_search_rank_tag_item,
                        tagFl,
                        false
                    )
                    val tvTags = itemView.findViewById<ShapeTextView>(R.id.tv_tags)!!
                    tvTags.isSelected = false
                    tvTags.text = tab
                    if (!CollectionSelectState.selected) {
                        tvTags.throttleClick { view ->
                            if (tags.vod_type == 0) {
                                val intent = Intent(context, ContainerActivity::class.java)
                                intent.putExtra(StringDecoder.d(1399), tvTags.text.toString())
                                intent.putExtra(StringDecoder.d(1400), SingleRankFragment::class.java.canonicalName)
                                val args = Bundle()
                                args.putString(StringDecoder.d(1401), tvTags.text.toString())
                                args.putInt(StringDecoder.d(1402), tags.topic_id)
                                args.putInt(StringDecoder.d(9373), tags.vod_type)
                                intent.putExtra(StringDecoder.d(1403), args)
                                startActivitySafely(context, intent)
                                MLog.errorValue(StringDecoder.d(9374) + tvTags.text)
                            }
                        }
                    }
                    tagFl?.addView(tvTags)
                    index++
                }
            }
        } else {
            // The topic tag uses the same vod_tag_item layout as fillTags, not the search-rank
            // layout.
            val itemView =
                LayoutInflater.from(context).inflate(R.layout.vod_tag_item, tagFl, false)
            val tvTags = itemView.findViewById<ShapeTextView>(R.id.tv_tags)!!
            tvTags.isSelected = true
            tvTags.text = tags.topic_name
            if (!CollectionSelectState.selected) {
                tvTags.throttleClick { view ->
                    if (CollectionSelectState.selected) {
                        return@throttleClick
                    }
                    val intent = Intent(context, ContainerActivity::class.java)
                    intent.putExtra(StringDecoder.d(1399), "")
                    intent.putExtra(StringDecoder.d(1400), SingleRankFragment::class.java.canonicalName)
                    val args = Bundle()
                    args.putString(StringDecoder.d(1401), "")
                    args.putInt(StringDecoder.d(1402), tags.topic_id)
                    args.putInt(StringDecoder.d(9373), tags.vod_type)
                    intent.putExtra(StringDecoder.d(1403), args)
                    startActivitySafely(context, intent)
                    MLog.errorValue(StringDecoder.d(9374) + tvTags.text)
                }
            }
            tagFl?.addView(tvTags)
        }
    }

    companion object {

        /**
         * JvmStatic lets Java callers call it as a static method on AppAdapter.
         */
        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?) {
            Logger.d(StringDecoder.d(241))
            // A null intent is ignored after logging, so callers may pass an intent that could not
            // be built.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
