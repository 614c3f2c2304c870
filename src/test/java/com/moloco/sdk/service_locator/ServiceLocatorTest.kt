package com.moloco.sdk.service_locator

import android.net.Uri
import com.StringDecoder
import com.moloco.sdk.Init
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServices.InteractionEvent.ImpressionEvent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServiceLocatorTest {

    @Test
    fun theEventUrlBuilderAddsTheInteractionThroughTheLocatorsProviders() = runBlocking {
        ServiceLocator.TrackingModule.eventConfigStore.setConfig(false, true, "impression", "")

        val url = ServiceLocator.TrackingModule.eventUrlBuilder
            .buildEventUrl(1_000L, ImpressionEvent, "http://127.0.0.1/event")

        assertNotNull(url, Uri.parse(url).getQueryParameter(StringDecoder.d(43526)))
    }

    @Test
    fun theSdkComponentIsBuiltFromTheFirstInitResponseOnly() {
        val first = ServiceLocator.InitModule.getSdkComponent(Init.SDKInitResponse.newBuilder().build())

        assertSame(first, ServiceLocator.InitModule.getSdkComponent(Init.SDKInitResponse.newBuilder().build()))
    }
}
