package com.moloco.sdk.internal.services.events

import android.content.Context
import android.net.Uri
import android.util.Base64
import com.StringDecoder
import com.moloco.sdk.internal.services.AppInfoProviderImpl
import com.moloco.sdk.internal.services.ConsentProviderImpl
import com.moloco.sdk.internal.services.DeviceInfoProviderImpl
import com.moloco.sdk.internal.services.NetworkInfoProviderImpl
import com.moloco.sdk.internal.services.PreferencesStore
import com.moloco.sdk.internal.services.ScreenInfoProvider
import com.moloco.sdk.internal.services.proto.Base64ProtoEncoder
import com.moloco.sdk.internal.services.usertracker.IdGenerator
import com.moloco.sdk.internal.services.usertracker.KeyValueUserIdStorage
import com.moloco.sdk.internal.services.usertracker.MutexUserIdTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServices.InteractionEvent.AdEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServices.InteractionEvent.ClickEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServices.InteractionEvent.PositionEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServices.InteractionEvent.SizeEvent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserAdInteractionEventTest {
    private val app = RuntimeEnvironment.getApplication()
    private val config = EventConfigStoreImpl()
    private val builder = UserAdInteractionEventUrlBuilder(
        AppInfoProviderImpl(app), NetworkInfoProviderImpl(app), DeviceInfoProviderImpl(app), ScreenInfoProvider(app),
        MutexUserIdTracker(IdGenerator(), KeyValueUserIdStorage(PreferencesStore(app.getSharedPreferences("moloco-test", Context.MODE_PRIVATE)))),
        ConsentProviderImpl(app), Base64ProtoEncoder(), config, "9.9.9"
    )
    private val click = ClickEvent(
        PositionEvent(10, 20), SizeEvent(300, 250),
        buttons = listOf(AdEvent(AdEvent.ButtonType.CTA, PositionEvent(5, 6), SizeEvent(70, 30)))
    )

    @Test
    fun aClickGoesOntoItsTrackingUrlAsEncodedInteractionData() = runBlocking {
        config.setConfig(debug = false, enabled = true, eventName = "e", payload = "p")
        val url = Uri.parse(builder.buildEventUrl(1234L, click, "https://track.test/click?ad=7"))

        assertEquals("7", url.getQueryParameter("ad"))
        val data = String(Base64.decode(url.getQueryParameter(StringDecoder.d(43526)), Base64.URL_SAFE), Charsets.ISO_8859_1)
        // The SDK version, the app's package, the device's make and the click's CTA button (type 6 at 5,6 sized 70x30).
        assertTrue(data.contains("9.9.9"))
        assertTrue(data.contains(app.packageName))
        assertTrue(data.contains("\u0008\u0006\u0012\u0004\u0008\u0005\u0010\u0006\u001a\u0004\u0008\u0046\u0010\u001e"))

        // With reporting off the URL stays as it is.
        config.setConfig(debug = false, enabled = false, eventName = "e", payload = "p")
        assertEquals("https://track.test/click?ad=7", builder.buildEventUrl(1234L, click, "https://track.test/click?ad=7"))
    }
}
