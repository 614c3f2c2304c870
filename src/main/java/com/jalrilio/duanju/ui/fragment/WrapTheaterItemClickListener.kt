/*
 * Handles a tap on a video in a nested row adapter. It records the view click, logs the item, and
 * opens its detail screen with the outer adapter's context. It then reports the click using the
 * outer adapter's stats bean and its fragment's activity.
 */
package com.jalrilio.duanju.ui.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.StringDecoder
import com.jalrilio.duanju.http.api.VodDataBean
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.other.VodDetailRouter
import com.jalrilio.duanju.ui.adapter.MovieItemVodOneThirdAdapter
import com.hjq.base.BaseAdapter

class WrapTheaterItemClickListener(
    private val adapter: MovieItemVodOneThirdAdapter,
    private val wrapAdapter: MovieTheaterItemFragment.MovieWrapTheaterAdapter
) :
    BaseAdapter.OnItemClickListener {
    override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
        itemView?.let { StatsUtil.trackViewClick(it) }

        val bean = adapter.getData()[position] as VodDataBean
        MLog.errorValue(StringDecoder.decode(68432) + bean)
        VodDetailRouter.startVodDetail(wrapAdapter.context, bean)
        // This writes the clicked id into the shared statsBean before reporting, so the report
        // names this item; the value stays on the bean afterwards.
        wrapAdapter.statsBean.vod_id = bean.id.toString()
        StatsUtil.reportClickAction(wrapAdapter.fragment.attachActivity!!, wrapAdapter.statsBean)

    }
}
