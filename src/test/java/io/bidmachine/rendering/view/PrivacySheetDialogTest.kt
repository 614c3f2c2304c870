package io.bidmachine.rendering.view

import android.app.Activity
import evbelor.vfito.PrivacySheetExecutor
import io.bidmachine.rendering.model.PrivacySheetParams
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class PrivacySheetDialogTest {

    @Test
    fun thePrivacySheetTaskShowsTheSheetWithItsValues() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        PrivacySheetExecutor(PrivacySheetParams(JSONObject().put("title", "Why this ad"))).execute(activity)

        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertEquals("title: Why this ad", shadowOf(dialog).message.toString())
    }
}
