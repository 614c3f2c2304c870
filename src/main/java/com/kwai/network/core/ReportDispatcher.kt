/*
 * Routes a reported key/value pair by its key. One kind is added to ReportManager.queue for batch
 * upload. The other kind is sent at once as a ReportAppendTask built with a new EventDispatcher
 * and EventHubConfig.hubKey.
 */
package com.kwai.network.core

import com.SigL360

internal class ReportDispatcher : ReportListener {
    override fun report(key: String?, value: String?) {
        Logger4.logInfo(SigL360.d(30732), SigL360.d(30731) + key + SigL360.d(30550) + value)
        if (key.isNullOrEmpty() || value.isNullOrEmpty()) return
        val item = KeyValueItem(key, value)
        if (item.isIncomplete()) {
            Logger4.logWarn(SigL360.d(30734), SigL360.d(30733) + item.key + item.value)
            return
        }
        when (item.key) {
            SigL360.d(30735) -> {
                val items = ReportManager.queue
                val queueSize = items.size()
                Logger4.logInfo(SigL360.d(30742), SigL360.d(30741) + queueSize)
                // Once 1000 items are queued, the whole queue is dropped before the new item is
                // added.
                if (queueSize >= 1000) {
                    items.clear()
                }
                items.add(item)
                // Upload once enough items are queued
                if (queueSize >= 9) {
                    // queueSize was read before the add, so an upload starts once the queue holds
                    // 10 or more items. E.g. 9 items before the add gives 10.
                    ReportManager.upload(SigL360.d(13685))
                }
            }

            SigL360.d(30736) -> {
                val uploader = EventDispatcher()
                val hub = EventDispatcher.EVENT_HUB
                val hubSize = hub.size()
                val tag = SigL360.d(30737)
                // The event hub is cleared once it holds 100 entries. The new item is then sent
                // through its own task.
                if (hubSize >= 100) {
                    Logger4.logWarn(tag, SigL360.d(30738))
                    hub.clear()
                }
                if (item.isIncomplete()) {
                    Logger4.logWarn(tag, SigL360.d(30739))
                    return
                }
                val task = ReportAppendTask(uploader, EventHubConfig.hubKey, item)
                task.items.put(item.json)
                task.send()
            }
        }
    }
}
