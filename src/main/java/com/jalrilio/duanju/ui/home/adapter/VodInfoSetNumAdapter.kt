/*
 * Shows a row of episode-number cells for a series and reports taps on them through listener. The
 * caller passes in a list and a selected index through setItemsWithSelection, which rewrites each
 * item's isSCheck flag and redraws the whole list. onBindViewHolder then reads that flag and
 * is_locked() to choose each cell's background, text color and icon. The selection state is stored
 * on the VodCollectionBean objects themselves, so the caller's list is changed in place.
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

class VodInfoSetNumAdapter(var context: Context, var items: MutableList<VodCollectionBean>) :
    RecyclerView.Adapter<VodInfoSetNumAdapter.ViewHolder>() {
    /**
     * Null until the caller assigns it; until then the safe call makes taps do nothing.
     */
    var listener: onItemClickListener? = null

    /**
     * setNum is a list index, not collection_order. With five items and setNum 2, index 2 becomes
     * checked and the other four unchecked. A negative setNum keeps whatever flags the list
     * already has, and an index past the end clears them all.
     */
    fun setItemsWithSelection(list: MutableList<VodCollectionBean>, setNum: Int) {
        items = list
        if (setNum >= 0) {
            for (i in 0 until items.size) {
                if (setNum == i) {
                    items[i].isSCheck = true
                } else {
                    items[i].isSCheck = false
                }
            }
        }

        // Refreshes the whole list, since both the old and the new selected cell, and possibly the
        // list size, have changed.
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_vod_info_set_num, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setNumText.text = items[position].collection_order.toString()
        // Both branches set every view state, because a recycled holder still carries the previous
        // cell's background, color and icon visibility.
        if (items[position].isSCheck) {
            //选中状态
            holder.playIcon.visibility = View.VISIBLE
            holder.lockIcon.visibility = View.GONE
            holder.setNumText.background =
                context.resources.getDrawable(R.drawable.shape_home_item_vod_set_num)
            holder.setNumText.setTextColor(context.resources.getColor(R.color.detail_info_item_setnum_text_color))

        } else {
            holder.setNumText.background =
                context.resources.getDrawable(R.drawable.shape_home_info_item_vod_set_num_normal)
            holder.setNumText.setTextColor(context.resources.getColor(R.color.detail_info_item_setnum_text_normal_color))


            holder.playIcon.visibility = View.GONE
            // The lock icon shows only on unselected cells where is_locked() returns exactly 1.
            // The selected cell hides it even when that episode is locked.
            if (items[position].is_locked()==1) {
                holder.lockIcon.visibility = View.VISIBLE
            } else {
                holder.lockIcon.visibility = View.GONE
            }
        }

        holder.setNumText.funnelClick {

            // items is read when the tap happens, so the listener receives the bean at this index
            // of whatever list the adapter holds at that moment.
            listener?.onItemClick(items[position],position)
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val setNumText: TextView
        val playIcon: ImageView
        val lockIcon: ImageView

        init {
            // The !! makes holder creation throw if the inflated layout lacks any of these ids.
            setNumText = itemView.findViewById<TextView>(R.id.tv_set_num)!!
            this.playIcon = itemView.findViewById<ImageView>(R.id.iv_is_play)!!
            this.lockIcon = itemView.findViewById<ImageView>(R.id.iv_is_lock)!!
        }
    }
    interface onItemClickListener {
        fun onItemClick(bean: VodCollectionBean, position: Int)
    }

}
