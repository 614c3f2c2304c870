/*
 * Uploads queued report items from the shared cache queue in batches of up to 10, one upload at a
 * time. upload claims the uploading flag under a lock. The callback clears it on success or
 * failure, or upload clears it itself when the queue is empty. A successful batch removes its
 * items by uuid and, if 10 or more remain, starts the next batch.
 */
package com.kwai.network.core

import com.StringDecoder

object ReportManager {

    val queue: SqliteCache = SqliteCache.getInstance()

    @Volatile
    private var uploading = false

    fun upload(reason: String) {
        val tag = StringDecoder.decode(30742)
        Logger4.logInfo(tag, StringDecoder.decode(823) + reason + StringDecoder.decode(101016))
        synchronized(this) {
            if (uploading) {
                Logger4.logInfo(tag, StringDecoder.decode(101017))
                return
            }
            uploading = true
        }
        @Suppress("UNCHECKED_CAST")
        val uploadItems = queue.peek(10) as List<KeyValueItem>?
        if (uploadItems.isNullOrEmpty()) {
            uploading = false
            Logger4.logWarn(tag, StringDecoder.decode(101018))
            return
        }
        val callback = UploadCallback(uploadItems, UploadConfig.uploadTag)
        // The flag stays set until the callback finishes, so any upload call made in the meantime
        // returns early.
        callback.addItems(uploadItems)
    }

    class UploadCallback constructor(private val uploadItems: List<KeyValueItem>?, tag: String) :
        JsonUploader(tag) {

        override fun onSuccess() {
            queue.removeByIds(if (uploadItems.isNullOrEmpty()) null else uploadItems.map { it.uuid })
            uploading = false
            val cacheSize = queue.size()
            Logger4.logInfo(StringDecoder.decode(30742), StringDecoder.decode(101013) + cacheSize)
            if (cacheSize >= 10) {
                upload(StringDecoder.decode(101014))
            }
        }

        override fun onFailure(errorCode: Int, errorMassage: String) {
            uploading = false
        }
    }

}
