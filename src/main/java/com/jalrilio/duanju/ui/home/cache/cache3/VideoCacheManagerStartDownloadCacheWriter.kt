package com.jalrilio.duanju.ui.home.cache.cache3

import android.util.Log

import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.cache.CacheWriter

import com.StringDecoder

import java.util.Locale

import kotlin.jvm.internal.Ref

@OptIn(UnstableApi::class)
private fun VideoCacheManager.startDownloadCacheWriter(
        url: String,
        info: VideoCacheManager.DownloadInfo,
        totalBytesRef: Ref.LongRef,
): CacheWriter.ProgressListener {
    // totalBytesRef is shared with the caller and is filled in here from the first positive
    // requestLength.
    return object : CacheWriter.ProgressListener {
        // 上次上报进度的时间
        var lastReportTime = 0L

        override fun onProgress(
                requestLength: Long,
                bytesCached: Long,
                newBytesCached: Long,
        ) {
            // 初始化文件大小
            if (requestLength > 0 && totalBytesRef.element == 0L) {
                // Set only while still 0, so the first positive length is kept for the rest of the
                // download.
                totalBytesRef.element = requestLength
                val totalBytes = totalBytesRef.element
                // Size in MiB, e.g. 5242880 bytes gives 5.0.
                val sizeText = String.format(
                    Locale.US,
                    StringDecoder.decode(8420),
                    totalBytes / 1048576.0,
                )
                Log.d(
                    logTag,
                    "${StringDecoder.decode(68481)}${info.title}${StringDecoder.decode(68482)}$requestLength" +
                        "${StringDecoder.decode(68483)}$totalBytes${StringDecoder.decode(68455)}$sizeText" +
                        StringDecoder.decode(68456),
                )

                // 更新总大小
                updateDownloadInfo(url) { it.copy(totalBytes = totalBytesRef.element) }
            }

            // 更新进度
            val currentTime = System.currentTimeMillis()
            // At most one update per second; lastReportTime starts at 0, so the first call always
            // reports.
            if (currentTime - lastReportTime >= 1000) { // 每秒更新一次
                lastReportTime = currentTime

                // Capped at the known total so progress never passes 1; with no total yet, the
                // previous progress is kept.
                val actualBytesCached = if (totalBytesRef.element > 0) {
                    minOf(bytesCached, totalBytesRef.element)
                } else {
                    bytesCached
                }

                val progress = if (totalBytesRef.element > 0) {
                    (actualBytesCached.toFloat() / totalBytesRef.element.toFloat()).coerceIn(0f, 1f)
                } else {
                    downloadInfos.value[url]?.progress ?: 0f
                }

                // 计算下载速度 (每秒字节数)
                val lastSample = lastSamples[url]
                // Speed is delta * 1000 / dt, e.g. 2000000 bytes over 2000 ms gives 1000000
                // bytes/s. The sample moves forward only when a speed is produced, so short or
                // stalled intervals merge into the next one; the first call only records a sample.
                val speedStr = if (lastSample != null) {
                    val prevBytes = lastSample.first.toLong()
                    val prevTime = lastSample.second.toLong()
                    val dt = currentTime - prevTime
                    val delta = bytesCached - prevBytes
                    if (dt >= 1000 && delta > 0) {
                        val bytesPerSec = (delta * 1000L) / dt
                        lastSamples[url] = Pair(bytesCached, currentTime)
                        formatSpeed(bytesPerSec)
                    } else {
                        ""
                    }
                } else {
                    lastSamples[url] = Pair(bytesCached, currentTime)
                    ""
                }

                updateDownloadInfo(url) {
                    it.copy(progress = progress, downloadedBytes = bytesCached, speed = speedStr)
                }

                // The url's progressSamples entry is dropped after every report.
                progressSamples.remove(url)
            }
        }
    }
}
