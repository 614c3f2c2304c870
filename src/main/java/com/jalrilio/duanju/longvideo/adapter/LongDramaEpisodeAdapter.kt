package com.jalrilio.duanju.longvideo.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalrilio.duanju.R
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean

/**
 * The episodes of a long drama: a horizontal strip of numbered tiles under the portrait player
 * ([LayoutType.PORTRAIT_HORIZONTAL]) or the titled grid of the landscape sidebar ([LayoutType.GRID]).
 * The episode at [currentPosition] is marked; a tap hands the index and episode to [onItemClick].
 */
class LongDramaEpisodeAdapter(
    private val layoutType: LayoutType,
    private val onItemClick: (Int, VodCollectionBean) -> Unit
) : RecyclerView.Adapter<LongDramaEpisodeAdapter.ViewHolder>() {

    enum class LayoutType { PORTRAIT_HORIZONTAL, GRID }

    private var episodes: List<VodCollectionBean> = emptyList()

    var currentPosition = 0
        private set

    fun updateEpisodes(list: List<VodCollectionBean>, selected: Int) {
        episodes = list
        currentPosition = selected
        notifyDataSetChanged()
    }

    fun updateList(list: List<VodCollectionBean>, selected: Int) = updateEpisodes(list, selected)

    fun setSelectedIndex(index: Int) {
        val old = currentPosition
        currentPosition = index
        notifyItemChanged(old)
        notifyItemChanged(index)
    }

    override fun getItemCount(): Int = episodes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = if (layoutType == LayoutType.GRID) R.layout.item_long_drama_episode_grid
        else R.layout.item_long_drama_episode_port
        return ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val episode = episodes[position]
        val selected = position == currentPosition
        val context = holder.itemView.context
        holder.itemView.background = ContextCompat.getDrawable(
            context,
            if (selected) R.drawable.shape_longvideo_speed_selected else R.drawable.shape_longvideo_speed_unselected
        )
        if (layoutType == LayoutType.GRID) {
            holder.title?.text = episode.getTitle()?.takeIf { it.isNotEmpty() } ?: episode.getCollection_order().toString()
        } else {
            holder.title?.text = episode.getCollection_order().toString()
            holder.playing?.visibility = if (selected) View.VISIBLE else View.GONE
            holder.lock?.visibility = if (episode.is_locked() == 1) View.VISIBLE else View.GONE
        }
        holder.itemView.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) onItemClick(index, episodes[index])
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView? = itemView.findViewById(R.id.tv_episode_title) ?: itemView.findViewById(R.id.tv_set_num)
        val playing: ImageView? = itemView.findViewById(R.id.iv_is_play)
        val lock: ImageView? = itemView.findViewById(R.id.iv_is_lock)
    }
}
