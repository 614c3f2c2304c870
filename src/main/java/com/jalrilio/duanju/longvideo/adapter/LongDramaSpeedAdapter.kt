/*
 * Shows playback speed options as rows, highlighting the one whose selectors flag is set and
 * reporting taps by adapter position. Selection state lives in the VodSpeedBean items themselves.
 * Tapping a row changes nothing here: the listener's owner must call refreshWithSelection, which
 * replaces the list, rewrites every flag and then rebinds all rows.
 */
package com.jalrilio.duanju.longvideo.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalrilio.duanju.R
import com.jalrilio.duanju.ui.home.bean.VodSpeedBean

class LongDramaSpeedAdapter(var context: Context, var speeds: List<VodSpeedBean>) :
    RecyclerView.Adapter<LongDramaSpeedAdapter.ViewHolder>() {
    var itemClickListener: ((position: Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_longvideo_speed, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.nameView.text = speeds[position].name
        // Both branches set background and text colour, so a recycled row never keeps the previous
        // row's look.
        if (speeds[position].selectors) {
            holder.contentLayout.background = ContextCompat.getDrawable(context, R.drawable.shape_longvideo_speed_selected)
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.common_text_primary))
        } else {
            holder.contentLayout.background = ContextCompat.getDrawable(context, R.drawable.shape_longvideo_speed_unselected)
            holder.nameView.setTextColor(Color.WHITE)
        }
        holder.itemView.setOnClickListener { itemClickListener?.invoke(position) }
    }

    override fun getItemCount(): Int {
        return speeds.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val contentLayout: RelativeLayout = itemView.findViewById(R.id.rl_content)!!
        val nameView: TextView = itemView.findViewById(R.id.tv_name)!!
    }

    /**
     * Only the index equal to currentSelection becomes selected; an out-of-range value such as -1
     * leaves every row unselected.
     */
    fun refreshWithSelection(newSpeeds: List<VodSpeedBean>, currentSelection: Int) {
        speeds = newSpeeds
        speeds.forEachIndexed { index, vodSpeedBean ->
            vodSpeedBean.selectors = currentSelection == index
        }
        notifyDataSetChanged()
    }
}
