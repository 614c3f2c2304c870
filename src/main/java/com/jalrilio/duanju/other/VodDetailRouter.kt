package com.jalrilio.duanju.other

import android.content.Context
import com.jalrilio.duanju.http.api.VodDataBean
import com.jalrilio.duanju.longvideo.LongDramaDetailActivity
import com.jalrilio.duanju.ui.home.bean.VodRecommendBean
import com.jalrilio.duanju.ui.home.cache.ui.detail.HomeVodCacheDetailActivity

/**
 * Opens a title where it plays: a long drama (vod_type 1) on the long-drama page, any other title in
 * the short-drama player. The screens name this call in several ways; each opens the same route.
 */
object VodDetailRouter {

    private const val VOD_TYPE_LONG_DRAMA = 1

    @JvmStatic
    fun openDetail(context: Context, vodType: Int, vodId: Int) {
        if (vodType == VOD_TYPE_LONG_DRAMA) {
            LongDramaDetailActivity.launch(context, vodId)
        } else {
            HomeVodCacheDetailActivity.start(context, vodId)
        }
    }

    @JvmStatic
    fun openDetail(context: Context, bean: VodDataBean) = openDetail(context, bean.vod_type, bean.id)

    @JvmStatic
    fun openDetail(context: Context, bean: VodRecommendBean) = openDetail(context, bean.vod_type, bean.id)

    /**
     * Lists that carry the title's id in vod_id (the hot searches) pass [useVodId] true.
     */
    @JvmStatic
    fun openWithFlag(context: Context, bean: VodDataBean, useVodId: Boolean) =
        openDetail(context, bean.vod_type, if (useVodId) bean.vod_id else bean.id)

    @JvmStatic
    fun open(context: Context, bean: VodDataBean) = openDetail(context, bean)

    @JvmStatic
    fun openVodDetail(context: Context, bean: VodDataBean) = openDetail(context, bean)

    @JvmStatic
    fun startVodDetail(context: Context, bean: VodDataBean) = openDetail(context, bean)

    @JvmStatic
    fun navigate(context: Context, bean: VodRecommendBean) = openDetail(context, bean)
}
