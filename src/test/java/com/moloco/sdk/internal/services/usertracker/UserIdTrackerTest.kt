package com.moloco.sdk.internal.services.usertracker

import android.content.Context
import com.moloco.sdk.internal.services.PreferencesStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserIdTrackerTest {
    private fun tracker() = MutexUserIdTracker(
        IdGenerator(),
        KeyValueUserIdStorage(PreferencesStore(RuntimeEnvironment.getApplication().getSharedPreferences("moloco-test", Context.MODE_PRIVATE)))
    )

    @Test
    fun userIdIsMadeOnceKeptAndRenewedAfterClear() = runBlocking {
        val first = tracker().getOrCreateId()
        // Kept in the preferences: another tracker over the same store reads the same id.
        assertEquals(first, tracker().getOrCreateId())

        val tracker = tracker()
        tracker.clear()
        val renewed = tracker.getOrCreateId()
        assertNotEquals(first, renewed)
        assertEquals(renewed, tracker().getOrCreateId())
    }
}
