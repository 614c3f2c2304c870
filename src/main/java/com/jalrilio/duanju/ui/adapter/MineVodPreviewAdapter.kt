/*
 * Lists MineVodPreviewItem entries in item_mine_vod_preview cells, setting the title and episode
 * text and loading the picture URL into a round-cornered thumbnail through FunUtil.
 */
package com.jalrilio.duanju.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppAdapter
import com.jalrilio.duanju.other.FunUtil

class MineVodPreviewAdapter(context: Context) : AppAdapter<MineVodPreviewItem>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder : AppViewHolder(R.layout.item_mine_vod_preview) {

        /**
         * thumbView and episodeView are public, unlike titleView, so code holding this holder can
         * reach them.
         */
        val thumbView: ImageView? by lazy { findViewById(R.id.iv_thumb) }
        private val titleView: TextView? by lazy { findViewById(R.id.tv_title) }
        val episodeView: TextView? by lazy { findViewById(R.id.tv_episode) }

        override fun onBindViewHolder(position: Int) {
            val model: MineVodPreviewItem = getData()[position]

            titleView?.let {
                it.text = model.titleText
            }

            episodeView?.let {
                it.text = model.episodeText
            }

            thumbView?.let {
                // Loading is skipped when the layout has no iv_thumb; getAdapterContext supplies
                // the context because this adapter keeps no copy of its own.
                FunUtil.loadRoundCorneredImage(getAdapterContext(), model.picUrlText, it)
            }
        }
    }
}
