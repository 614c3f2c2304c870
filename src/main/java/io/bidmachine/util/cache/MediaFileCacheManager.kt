package io.bidmachine.util.cache

import io.bidmachine.util.Tag

/** The cache of an ad's media files; an ad that is gone lets go of the files it held, by its tag. */
interface MediaFileCacheManager {
    fun unholdMediaFiles(tag: Tag)
}
