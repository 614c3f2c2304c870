/*
 * Stores a watch-history row, then reports watch time to stats. The history position, the tracked
 * business watch time and the duration are each divided by 1000 before reporting.
 */
package com.jalrilio.duanju.longvideo

import com.jalrilio.duanju.database.LookHistoryDao
import com.jalrilio.duanju.database.table.LookHistoryEntry
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean
import kotlin.jvm.internal.Ref

internal fun LongDramaDetailActivity.saveHistoryEntry(
    history: LookHistoryEntry,
    currentItem: VodCollectionBean,
    actualBusinessLookTime: Ref.LongRef,
) {
    LookHistoryDao.getInstance().insertHistory(history)
    // Integer division truncates: a look_position of 61999 reports 61.
    StatsUtil.reportHomeVodLookTime(
        this,
        videoId,
        currentItem.id,
        currentItem.collection_order,
        (history.look_position / 1000).toInt(),
        (actualBusinessLookTime.element / 1000).toInt(),
        (history.duration / 1000).toInt(),
        false,
        1
    )
}
