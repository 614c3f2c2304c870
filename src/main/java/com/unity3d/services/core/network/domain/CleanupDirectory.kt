package com.unity3d.services.core.network.domain

import com.StringDecoder
import com.unity3d.ads.core.log.Logger
import java.io.File

/**
 * Cleanup the directory by deleting files older than max age and any in excess of the max size, starting with the oldest.
 */
class CleanupDirectory internal constructor(private val logger: Logger) {
    operator fun invoke(directory: File, sizeLimitMb: Int, ageLimitMs: Long) {
        if (!directory.exists() || !directory.isDirectory) {
            logger.debug("${StringDecoder.decode(71618)}$directory${StringDecoder.decode(71619)}")
            return
        }

        // Walk through files
        val fileList = directory.walk().filter {
            it.isFile
        }
        // walk() is lazy, so this sum and the partition below each walk the directory again.
        val currentCacheSize = fileList.fold(0L) { size, file ->
            size + file.length()
        }

        // Split files by age
        val now = System.currentTimeMillis()
        // A file is old only if it expired strictly before now.
        val (oldFiles, newFiles) = fileList.partition {
            (it.lastModified() + ageLimitMs) < now
        }

        // Delete old files right away
        val sizeWithoutOldFiles = currentCacheSize - oldFiles.fold(0L) { size, file ->
            size + file.length()
        }
        oldFiles.forEach {
            it.delete()
        }

        // Delete new files if size is in excess
        val maxSize = sizeLimitMb * 1024 * 1024
        // maxSize is in bytes: a 5 MB limit gives 5,242,880.
        if (sizeWithoutOldFiles > maxSize) {
            val additionalFiles = newFiles
                .asSequence()
                // Sort the emitted files by age, oldest first
                .sortedBy { it.lastModified() }
                // Fold the files to keep track of the directory size as we iterate
                .runningFold(sizeWithoutOldFiles to emptyList<File>()) { (size, deletedFiles), file ->
                    // Sum of remaining directory size & list of deleted files
                    (size - file.length()) to (deletedFiles + file)
                }
                // Find first entry where the directory size is below the max; if there is none, all new files go
                .find {
                    // The initial pair cannot match because size is already over the limit, so the
                    // match is the shortest oldest-first prefix that brings size within maxSize.
                    it.first <= maxSize
                }?.second ?: newFiles
            additionalFiles.forEach {
                it.delete()
            }
        }
    }
}
