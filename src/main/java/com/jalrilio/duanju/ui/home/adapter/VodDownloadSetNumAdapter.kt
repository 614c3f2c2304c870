/*
 * Shows one numbered cell per episode in a download picker and marks each one as locked,
 * downloaded, downloading or plain. The constructor supplies the episode list and a
 * VideoCacheManager. For each unlocked item, onBindViewHolder asks the cache manager about the
 * task stored under that item's secured m3u8 URL. updateCollections swaps the list, moves the
 * check flag to one index and redraws every row. Taps on the number text go to the listener
 * registered with setOnItemClickListener.
 */
package com.jalrilio.duanju.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalrilio.duanju.R
import com.jalrilio.duanju.other.funnelClick
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean
import com.jalrilio.duanju.ui.home.cache.cache3.VideoCacheManager
import com.jalrilio.duanju.widget.AppUtils

class VodDownloadSetNumAdapter : RecyclerView.Adapter<VodDownloadSetNumAdapter.ViewHolder> {
    var context: Context
    var collections: MutableList<VodCollectionBean>
    private var listener: onItemClickListener? = null

    var cacheManager: VideoCacheManager

    constructor(
        context: Context,
        collections: MutableList<VodCollectionBean>,
        cacheManager: VideoCacheManager,
    ) {
        this.context = context
        this.collections = collections
        this.cacheManager = cacheManager
    }

    fun setOnItemClickListener(listener: onItemClickListener?) {
        this.listener = listener
    }

    fun getOnItemClickListener(): onItemClickListener? {
        return listener
    }

    /**
     * Replaces the list. When currentPos is zero or more, it sets the check flag on that index
     * only and clears it on every other item. A negative currentPos leaves the flags as they
     * arrived, and an index past the end clears all of them.
     */
    fun updateCollections(collections: MutableList<VodCollectionBean>, currentPos: Int) {
        this.collections = collections

        if (currentPos >= 0) {
            for (i in 0 until collections.size) {
                if (currentPos == i) {
                    collections[i].setSCheck(true)
                } else {
                    collections[i].setSCheck(false)
                }
            }
        }
        // Redraws every row, because both the list and the check flags may have changed.
        notifyDataSetChanged()
    }

    interface onItemClickListener {
        fun onItemClick(collection: VodCollectionBean, position: Int, lockMask: ImageView)
    }

    override fun getItemCount(): Int {
        return collections.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_vod_download_set_num, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.numText.text = collections[position].getCollection_order().toString()
        // An is_locked value of 1 always shows the lock image and skips the cache lookup. Any
        // other value counts as unlocked.
        if (collections[position].is_locked() == 1) {
            //是否锁住
            holder.lockIcon.visibility = View.VISIBLE

            holder.lockIcon.setImageResource(R.drawable.ic_home_vod_is_lock)
        } else {
            //是否下载 完成/下载中/未下载
            holder.lockIcon.visibility = View.VISIBLE
            // The cache is queried with the URL returned by AppUtils.buildSecureUrl, so only tasks
            // registered under that same built URL are found.
            val m3u8Url = AppUtils.buildSecureUrl(collections[position].getM3u8_url())

            if (cacheManager.isTaskExists(m3u8Url)) {
                if (cacheManager.isDownloadComplete(m3u8Url)) {
                    holder.lockIcon.setImageResource(R.drawable.ic_check_complete)
                } else {
                    holder.lockIcon.setImageResource(R.drawable.ic_is_download)
                }
            } else {
                // With no cache task, the icon is hidden, so an unlocked item shows no badge until
                // a download exists for it.
                holder.lockIcon.visibility = View.GONE
            }
        }

        // A tap reports the item, the position it was bound at and its icon view. With no listener
        // set, the tap does nothing.
        funnelClick(holder.numText) {
            if (listener != null) {
                listener!!.onItemClick(collections[position], position, holder.lockIcon)
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val numText: TextView = itemView.findViewById(R.id.tv_set_num)!!
        val lockIcon: ImageView = itemView.findViewById(R.id.iv_is_lock)!!
    }
}
