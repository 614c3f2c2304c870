/*
 * Shows series cards, each with a cover image, a name and an optional theme label, and forwards a
 * tap on a card to listener as its position. Each bind either loads vod_pic through Glide or
 * clears the image when there is no picture, then fills in the text views. The adapter keeps no
 * selection state of its own.
 */
package com.jalrilio.duanju.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.jalrilio.duanju.R
import com.jalrilio.duanju.http.glide.GlideRequests
import com.jalrilio.duanju.other.funnelClick
import com.jalrilio.duanju.ui.home.bean.VodSeriesItemBean
import com.jalrilio.duanju.ui.home.widget.RoundedImageView

class VodSeriesAdapter(var context: Context, var items: MutableList<VodSeriesItemBean>) :
    RecyclerView.Adapter<VodSeriesAdapter.ViewHolder>() {
    /**
     * Only the position is passed on, so the receiver has to look the series up in a list it holds
     * itself.
     */
    var listener: onItemSeriesClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_vod_series, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // When vod_pic is empty, any pending Glide request and the current drawable are cleared.
        // Without this, a recycled card would keep showing the previous series' cover.
        if (!StringUtils.isEmpty(items[position].vod_pic)){
            (Glide.with(context) as GlideRequests).load(items[position].vod_pic).into(holder.coverImage)
        }else{
            Glide.with(context).clear(holder.coverImage)
            holder.coverImage.setImageDrawable(null)
        }
        holder.nameText.text=items[position].vod_name
        if (!StringUtils.isEmpty(items[position].theme)){
            holder.labelText.text=items[position].theme
            holder.labelText.visibility=View.VISIBLE
        }else{
            // INVISIBLE rather than GONE keeps the label's space, so cards without a theme keep
            // the same layout as cards with one.
            holder.labelText.visibility=View.INVISIBLE
        }

        holder.contentLayout.funnelClick {
            listener?.onSeriesItemClick(position)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes holder creation fail at once if the item layout is missing one of these
         * ids.
         */
        var contentLayout: RelativeLayout = itemView.findViewById(R.id.rl_content)!!
        var coverImage: RoundedImageView = itemView.findViewById(R.id.iv_cover)!!
        var nameText: TextView = itemView.findViewById(R.id.tv_name)!!
        var labelText: TextView = itemView.findViewById(R.id.tv_label)!!
    }



    interface onItemSeriesClickListener {
        fun onSeriesItemClick(position: Int)
    }


}
