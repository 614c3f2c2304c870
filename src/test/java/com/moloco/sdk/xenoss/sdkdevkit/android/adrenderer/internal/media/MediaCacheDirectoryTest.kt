package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import com.moloco.sdk.internal.ApiEnvelope
import com.moloco.sdk.internal.TokenError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MediaCacheDirectoryTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun mediaCacheFolderIsMadeInTheAppCache() {
        val dir = (create(app, "moloco-media").getInternalDir() as ApiEnvelope.Success).value
        assertEquals(File(app.cacheDir, "moloco-media"), dir)
        assertTrue(dir.isDirectory)

        // Only the last segment is made: a folder under a missing parent is unavailable.
        val failure = create(app, "missing/media").getInternalDir() as ApiEnvelope.Failure<TokenError>
        assertEquals(ERROR_DIR_UNAVAILABLE, failure.value.code)
    }
}
