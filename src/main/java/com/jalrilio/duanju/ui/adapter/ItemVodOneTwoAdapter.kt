/*
 * Binds a list of VodDataBean entries into video cards built from item_vod_one_half. Each holder
 * fills, in order, the view count, the title, a tag chosen by icon_type, a label chosen by
 * is_local, the rounded thumbnail and the flow layout tags. mContext supplies the string resources
 * for the tag and label text.
 */
package com.jalrilio.duanju.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppAdapter
import com.jalrilio.duanju.http.api.VodDataBean
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.widget.FlowLayout

class ItemVodOneTwoAdapter(context: Context) : AppAdapter<VodDataBean>(context) {

    /**
     * Holds the same Context passed to the constructor, so the inner ViewHolder can read string
     * resources.
     */
    var mContext: Context = context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder : AppViewHolder(R.layout.item_vod_one_half) {

        /**
         * Each view is looked up by id only once per holder, and may be null if the layout lacks
         * that id, hence the safe calls below.
         */
        private val thumbView: ImageView? by lazy { findViewById(R.id.iv_thumb) }
        private val localView: TextView? by lazy { findViewById(R.id.tv_local) }
        private val tagView: TextView? by lazy { findViewById(R.id.tv_tag) }
        private val countView: TextView? by lazy { findViewById(R.id.tv_count) }
        private val titleView: TextView? by lazy { findViewById(R.id.tv_title) }
        private val flowLayout: FlowLayout? by lazy { findViewById(R.id.flow_layout) }

        override fun onBindViewHolder(position: Int) {

            val model: VodDataBean = getData()[position]

            countView?.let {
                it.text = FunUtil.formatCount(model.view_count)
            }

            titleView?.let {
                it.text = model.vod_name
            }

            // icon_type 0 hides the tag; 1, 2 and 3 pick the hot, new or pre text with a matching
            // background; any other value only sets the third background.
            if (model.icon_type == 0) {
                tagView?.visibility = View.GONE

            } else {
                tagView?.visibility = View.VISIBLE
                if (model.icon_type == 1) {
                    tagView?.let {
                        it.text = mContext.getString(R.string.vod_tag_hot)
                    }
                    tagView?.let {
                        it.setBackgroundResource(R.drawable.shape_video_tag_1)
                    }

                } else if (model.icon_type == 2) {
                    tagView?.let {
                        it.text = mContext.getString(R.string.vod_tag_new)
                    }
                    tagView?.let {
                        it.setBackgroundResource(R.drawable.shape_video_tag_2)
                    }

                } else if (model.icon_type == 3) {
                    tagView?.let {
                        it.text = mContext.getString(R.string.vod_tag_pre)
                    }
                    tagView?.let {
                        it.setBackgroundResource(R.drawable.shape_video_tag_pre)
                    }

                } else {
                    tagView?.setBackgroundResource(R.drawable.shape_video_tag_3)
                }
            }

            // is_local 0 sets the dub text and 2 the captions text, 1 sets no text; each listed
            // case makes the label invisible, and other values leave it untouched.
            when (model.is_local) {
                0 -> {
                    localView?.visibility = View.INVISIBLE
                    localView?.let {
                        it.text = mContext.getString(R.string.vod_local_dub)
                    }
                }

                1 -> {
                    localView?.visibility = View.INVISIBLE
                }

                2 -> {
                    localView?.visibility = View.INVISIBLE
                    localView?.let {
                        it.text = mContext.getString(R.string.vod_local_captions)
                    }
                }

                else -> {}
            }

            // thumbView is asserted non-null here, unlike the other views, so the layout must
            // contain iv_thumb.
            FunUtil.loadRoundedImage(
                mContext, model.vod_pic, thumbView!!
            )
            
            fillTags(model, flowLayout)
        }
    }

}
