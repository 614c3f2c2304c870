/*
 * Shows speed options in a RecyclerView and draws the row whose selectors flag is true with the
 * selected background and text color. A tap only reports the row index to the listener. The
 * highlight moves only when the caller then calls selectItem, which rewrites every flag and
 * rebinds all rows.
 */
package com.jalrilio.duanju.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrilio.duanju.R
import com.jalrilio.duanju.other.setFunnelClick
import com.jalrilio.duanju.ui.home.bean.VodSpeedBean

class VodSpeedAdapter(var context: Context,var speedList: List<VodSpeedBean>) : RecyclerView.Adapter<VodSpeedAdapter.ViewHolder>() {
    /**
     * Optional; taps are ignored while it is null.
     */
    var listener: onItemSpeedClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VodSpeedAdapter.ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_detail_vod_speed,parent,false))
    }

    override fun onBindViewHolder(holder: VodSpeedAdapter.ViewHolder, position: Int) {
        // The click lambda keeps this bind-time position, which stays current because selectItem
        // rebinds every row through notifyDataSetChanged.
        val index = position
        holder.nameView.text = speedList[index].name
        if (speedList[index].selectors){
            holder.contentLayout.background=context.resources.getDrawable(R.drawable.shape_speed_selected)
            holder.nameView.setTextColor(context.resources.getColor(R.color.home_vod_speed_item_text_selected))
        }else{
            holder.contentLayout.background=context.resources.getDrawable(R.drawable.shape_speed_unselected)
            holder.nameView.setTextColor(context.resources.getColor(R.color.home_vod_speed_item_text_unselected))
        }
        holder.contentLayout.setFunnelClick {
            if (listener!=null){
                listener!!.onSpeedSelected(index)
            }
        }
    }

    /**
     * 选定某个子项
     */
    fun selectItem(speedList: List<VodSpeedBean>,index:Int){
        // Replaces the shown list before the flags are set; the beans in the passed list are
        // changed in place.
        this.speedList = speedList
        // Leaves exactly one row flagged when index is in range, e.g. index 2 in a list of 4 gives
        // false, false, true, false; an index outside the range clears all flags.
        for (i in speedList.indices){
            if (index == i) {
                speedList[i].selectors = true
            } else {
                speedList[i].selectors = false
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return speedList.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        /**
         * Both views must exist in the item layout, or creating a holder throws.
         */
        var contentLayout: RelativeLayout = view.findViewById(R.id.rl_content)!!
        var nameView: TextView = view.findViewById(R.id.tv_name)!!
    }

    interface onItemSpeedClickListener {
        /**
         * 选择速度
         */
        fun onSpeedSelected(position: Int)
    }

}
