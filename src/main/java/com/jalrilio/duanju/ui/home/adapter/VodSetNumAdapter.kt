/*
 * Draws a strip of episode-number cells, using item_vod_set_num and its own normal-state drawable,
 * and reports taps through listener. setItemsWithSelection replaces the list and marks exactly one
 * index as selected by setting isSCheck on the shared beans, then redraws everything. Binding
 * reads isSCheck and is_locked() to choose each cell's styling and which icon it shows.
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

class VodSetNumAdapter(var context: Context, var items: MutableList<VodCollectionBean>) :
    RecyclerView.Adapter<VodSetNumAdapter.ViewHolder>() {
    /**
     * Optional callback; with none set, the safe call makes taps do nothing.
     */
    var listener: onItemClickListener? = null

    /**
     * The flags are written onto the beans in the list that is passed in, so the caller's own list
     * is changed in place. For example, setNum 0 checks the first item and unchecks the rest. A
     * value below zero skips the loop and keeps the existing flags.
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

        // Every cell is rebound, because styling depends on the flags that were just rewritten.
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_vod_set_num, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setNumText.text = items[position].collection_order.toString()
        // A recycled holder keeps its previous styling, so each branch sets background, text color
        // and both icons again.
        if (items[position].isSCheck) {
            //选中状态
            holder.playIcon.visibility = View.VISIBLE
            holder.lockIcon.visibility = View.GONE
            holder.setNumText.background =
                context.resources.getDrawable(R.drawable.shape_home_item_vod_set_num)
            holder.setNumText.setTextColor(context.resources.getColor(R.color.detail_info_item_setnum_text_color))

        } else {
            holder.setNumText.background =
                context.resources.getDrawable(R.drawable.shape_home_item_vod_set_num_normal)
            holder.setNumText.setTextColor(context.resources.getColor(R.color.detail_info_item_setnum_text_normal_color))


            holder.playIcon.visibility = View.GONE
            // Only a value of exactly 1 counts as locked here. Unselected, unlocked cells show
            // neither icon.
            if (items[position].is_locked()==1) {
                holder.lockIcon.visibility = View.VISIBLE
            } else {
                holder.lockIcon.visibility = View.GONE
            }
        }

        holder.setNumText.funnelClick {

           // The bean comes from the current items list at click time, so after
           // setItemsWithSelection swaps in a new list, the bean is taken from that new list.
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
            // Holder creation throws if tv_set_num, iv_is_play or iv_is_lock is missing from the
            // inflated layout.
            setNumText = itemView.findViewById<TextView>(R.id.tv_set_num)!!
            this.playIcon = itemView.findViewById<ImageView>(R.id.iv_is_play)!!
            this.lockIcon = itemView.findViewById<ImageView>(R.id.iv_is_lock)!!
        }
    }
    interface onItemClickListener {
        fun onItemClick(bean: VodCollectionBean, position: Int)
    }

}
