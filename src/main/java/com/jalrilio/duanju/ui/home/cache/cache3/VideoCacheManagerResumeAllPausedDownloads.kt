package com.jalrilio.duanju.ui.home.cache.cache3

import androidx.media3.common.util.UnstableApi

import com.StringDecoder
import com.jalrilio.duanju.other.MLog

/**
 * 继续所有暂停的下载
 */
@OptIn(UnstableApi::class)
suspend fun VideoCacheManager.resumeAllPausedDownloads() {
    MLog.debugTagged(logTag, StringDecoder.decode(68466))

    // 获取所有需要恢复的任务
    val tasksToResume = _downloadInfos.value
        .filter {
            // PAUSED, IDLE and FAILED tasks are all resumed. Sorted by createdAt, then priority,
            // then updatedAt, so priority only breaks ties in creation time.
            it.value.status == VideoCacheManager.DownloadStatus.PAUSED ||
                it.value.status == VideoCacheManager.DownloadStatus.IDLE ||
                it.value.status == VideoCacheManager.DownloadStatus.FAILED
        }
        .map { it.value }
        .sortedWith(compareBy<VideoCacheManager.DownloadInfo>({ it.createdAt }, { it.priority }, { it.updatedAt }))

    if (tasksToResume.isEmpty()) {
        MLog.logTagged(2, logTag, StringDecoder.decode(68467))
        return
    }

    MLog.logTagged(2, logTag, "${StringDecoder.decode(68468)}${tasksToResume.size}${StringDecoder.decode(68469)}")

    val currentActiveCount = activeJobs.size
    // Clamped at zero, so when more jobs run than maxConcurrent nothing starts. Example:
    // maxConcurrent 3, 1 active, 5 tasks gives 2 started and 3 waiting.
    val availableSlots = (maxConcurrent - currentActiveCount).coerceAtLeast(0)

    MLog.logTagged(2, logTag, "${StringDecoder.decode(68470)}$currentActiveCount")
    MLog.logTagged(2, logTag, "${StringDecoder.decode(68471)}$maxConcurrent")
    MLog.logTagged(2, logTag, "${StringDecoder.decode(68472)}$availableSlots${StringDecoder.decode(31368)}")

    val tasksToStart = tasksToResume.take(availableSlots)
    val tasksToWait = tasksToResume.drop(availableSlots)

    MLog.logTagged(2, logTag, "${StringDecoder.decode(68473)}${tasksToStart.size}${StringDecoder.decode(68474)}")

    // 启动可用数量的任务
    tasksToStart.forEach { info ->
        // 立即从 pending 中移除
        pendingUrls.remove(info.url)

        // 检查是否已经在 activeJobs 中
        if (activeJobs.containsKey(info.url)) {
            // A url already in activeJobs is skipped rather than enqueued twice, but it has still
            // been removed from pendingUrls.
            MLog.logTagged(2, logTag, "${StringDecoder.decode(68475)}${info.title}")
            return@forEach
        }

        // 使用 enqueue 函数启动任务
        enqueue(info)
    }

    // 将超过并发限制的任务放入等待列表
    if (tasksToWait.isNotEmpty()) {
        // Overflow tasks go into runningUrls under its lock, added only once. Each is reset to
        // IDLE with speed cleared, so a later pass can start it.
        tasksToWait.forEach { info ->
            pendingUrls.remove(info.url)
            synchronized(runningUrls) {
                if (!runningUrls.contains(info.url)) {
                    runningUrls.add(info.url)
                    MLog.logTagged(
                        2,
                        logTag,
                        StringDecoder.decode(68476) + info.title + StringDecoder.decode(68477) + info.priority +
                            StringDecoder.decode(68478),
                    )
                }
            }
            // 确保任务状态保持为可启动
            updateDownloadInfo(info.url) { it.copy(status = VideoCacheManager.DownloadStatus.IDLE, speed = "") }
        }
    }

    MLog.logTagged(2, logTag, "${StringDecoder.decode(68479)}${runningUrls.size}")
    MLog.logTagged(2, logTag, StringDecoder.decode(68480))
}
