package com.jalrilio.duanju.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrilio.duanju.R
import com.jalrilio.duanju.databinding.ItemFeedbackTagBinding
import com.jalrilio.duanju.http.api.SecurityQuestionApi

/**
 * The report reasons of the in-player feedback pop, each a tag that a tap checks or unchecks.
 */
class FeedbackTagAdapter(
    private val context: Context,
    private var tags: List<SecurityQuestionApi.QuestionBean>
) : RecyclerView.Adapter<FeedbackTagAdapter.ViewHolder>() {

    private var itemClickListener: onItemClickListener? = null

    fun setItemClickListener(listener: onItemClickListener?) {
        itemClickListener = listener
    }

    /** Flips the check of the tag at position in list and shows it. */
    fun toggleCheck(list: List<SecurityQuestionApi.QuestionBean>, position: Int) {
        if (position !in list.indices) return
        list[position].checks = !list[position].checks
        tags = list
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemFeedbackTagBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tag = tags[position]
        holder.binding.tvTitle.text = tag.question
        holder.binding.ivSelect.setImageResource(
            if (tag.checks) R.drawable.ic_feedback_tag_checked else R.drawable.ic_feedback_tag_unchecked
        )
        holder.binding.root.setOnClickListener {
            itemClickListener?.onItemClick(holder.bindingAdapterPosition)
        }
    }

    override fun getItemCount(): Int = tags.size

    class ViewHolder(val binding: ItemFeedbackTagBinding) : RecyclerView.ViewHolder(binding.root)

    interface onItemClickListener {
        fun onItemClick(position: Int)
    }
}
