/*
 * Handles taps on the detail screen's recommendation list. Picking a different title resets the
 * activity's playback and scroll state, switches videoId and reloads the details. Tapping the
 * collect icon flips the icon at once, then asks the view model to add or remove the collection.
 */
package com.jalrilio.duanju.longvideo

import android.widget.ImageView
import com.jalrilio.duanju.R
import com.jalrilio.duanju.database.LookHistoryDao
import com.jalrilio.duanju.database.table.LookHistoryEntry
import com.jalrilio.duanju.ui.home.adapter.VodInfoRecommendAdapter
import com.jalrilio.duanju.ui.home.bean.VodRecommendBean

/**
 * Item click / collection handlers for the recommendation list.
 */
class LongDramaDetailRecommendListener(private val activity: LongDramaDetailActivity) :
    VodInfoRecommendAdapter.onItemClickListener {

    override fun onItemClick(bean: VodRecommendBean, position: Int) {
        // 如果点击的是当前视频，不做任何操作
        if (bean.id != activity.videoId) {
            // saveHistory runs while videoId still holds the title being left, and before the
            // position fields are cleared.
            activity.saveHistory()
            activity.startPositionMs = 0L
            activity.savedPlayingIndex = -1
            activity.savedPositionMs = -1L
            activity.isInitialLoad = true
            // 切换视频时重置滚动位置，布局完成后再补发一次
            activity.detailContainer.scrollTo(0, 0)
            activity.detailContainer.post { scrollDetailToTop(activity) }
            activity.videoId = bean.id
            activity.showDialog()
            val audioHis: LookHistoryEntry? =
                LookHistoryDao.getInstance().queryItemHistory(activity.videoId)
            // With no saved history the audio type defaults to 1; otherwise the audio_type last
            // stored for this title is reused.
            val lookHisAudioType = if (audioHis != null) audioHis.audio_type else 1
            activity.mViewModel.loadVideoDetails(
                activity,
                activity,
                activity.videoId,
                lookHisAudioType
            )
        }
    }

    override fun onCollectionClick(bean: VodRecommendBean, position: Int, view: ImageView?) {
        // An is_collect of 1 means already collected, so the tap removes it; any other value adds
        // it. The icon changes before the request returns.
        if (bean.is_collect == 1) {
            view?.setImageResource(R.drawable.ic_home_detail_info_uncollection)
            activity.mViewModel.removeRecommendCollection(activity, activity, bean, view)
        } else {
            view?.setImageResource(R.drawable.ic_home_detail_info_collection)
            activity.mViewModel.addRecommendCollection(activity, activity, bean, view)
        }
    }

    companion object {
        /** 滚动到详情页顶部。 */
        fun scrollDetailToTop(activity: LongDramaDetailActivity) {
            activity.detailContainer.scrollTo(0, 0)
        }
    }

}
