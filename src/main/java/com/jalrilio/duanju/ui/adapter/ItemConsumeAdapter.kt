/*
 * Binds coin consumption records into rows. Each row shows an episode title, the series name, a
 * formatted time, the coin text and a thumbnail. onBind reads the bean at the given position. Type
 * 2 records show a fixed decoded text and hide the tip; all other records show a decoded prefix
 * plus the coin amount and show the tip. The thumbnail is loaded through Glide with a crop and
 * rounded corners, and a fallback drawable is used if loading fails.
 */
package com.jalrilio.duanju.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.StringDecoder
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppAdapter
import com.jalrilio.duanju.http.api.CoinConsumeRecordApi
import com.jalrilio.duanju.http.glide.GlideRequests

/**
 *   消费记录列表
 */
class ItemConsumeAdapter constructor(var mContext: Context) : AppAdapter<CoinConsumeRecordApi.Bean>(mContext) {
    /**
     * There is one holder type for all rows; each of its views is found lazily, once per holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemConsumeAdapter.ViewHolder = ViewHolder()

    inner class ViewHolder : AppAdapter<CoinConsumeRecordApi.Bean>.AppViewHolder(R.layout.item_consume_record) {
        /** 缩略图 */
        val thumbView: ImageView? by lazy {
            findViewById(R.id.iv_thumb)
        }
        /** 标题 */
        private val titleView: TextView? by lazy {
            findViewById(R.id.tv_title)
        }
        /** 副标题 */
        private val subtitleView: TextView? by lazy {
            findViewById(R.id.tv_subtitle)
        }
        /** 时间 */
        val timeView: TextView? by lazy {
            findViewById(R.id.tv_time)
        }
        /** 消费金币 */
        val coinView: TextView? by lazy {
            findViewById(R.id.tv_coin)
        }
        val tipView: TextView? by lazy {
            findViewById(R.id.tv_tip)
        }


        override fun onBind(position: Int) {
            val bean = getData().get(position)
            // The title is a localized prefix followed by the collection value, for example prefix
            // + 3.
            titleView?.text = mContext.getString(R.string.text_home_detail_ji_ep) + bean.collection
            subtitleView?.text = bean.vod_name
            // create_time is in seconds, so it is multiplied by 1000 for millis2String. For
            // example, 1,700,000,000 becomes 1,700,000,000,000 ms. The Long literal makes the
            // product a Long.
            timeView?.text = TimeUtils.millis2String(bean.create_time * 1000L)
            if (bean.type == 2) {
                coinView?.text = StringDecoder.decode(7772)
                // INVISIBLE keeps the tip's space in the layout, so the row keeps its height.
                tipView?.visibility = View.INVISIBLE
            } else {
                coinView?.text = StringDecoder.decode(1185) + bean.gold_coin
                tipView?.visibility = View.VISIBLE
            }
            (Glide.with(mContext) as GlideRequests).load(bean.vod_pic).transform(
                    MultiTransformation(
                            CenterCrop(),
                            RoundedCorners(mContext.resources.getDimension(com.hjq.base.R.dimen.dp_10)
                                .toInt()
                            )
                    )
            ).error(R.drawable.icon_login).into(thumbView!!)
        }
    }
}
