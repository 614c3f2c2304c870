/*
 * Builds the reporting URL for an ad interaction by packing a UserAdInteractionExt protobuf
 * message into a query parameter. buildEventUrl first checks EventConfigStore, and when reporting
 * is enabled it calls buildUserAdInteractionData. That method fills the message from the injected
 * providers (consent, app, device, network, screen size, SDK version and, in debug mode only, the
 * user id) and from the event itself. The private builder extensions each set one sub-message and
 * return the same builder. ProtoEncoder turns the built message into a string, which is then
 * appended to the caller's URL.
 */
package com.moloco.sdk.internal.services.events

import android.net.Uri
import com.StringDecoder
import com.moloco.sdk.UserIntent
import com.moloco.sdk.UserIntent.UserAdInteractionExt
import com.moloco.sdk.UserIntent.UserAdInteractionExt.App
import com.moloco.sdk.UserIntent.UserAdInteractionExt.Device
import com.moloco.sdk.UserIntent.UserAdInteractionExt.MolocoSDK
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.services.AdSize
import com.moloco.sdk.internal.services.AdSizeProvider
import com.moloco.sdk.internal.services.AppInfo
import com.moloco.sdk.internal.services.AppInfoProvider
import com.moloco.sdk.internal.services.ConsentProvider
import com.moloco.sdk.internal.services.ConsentState
import com.moloco.sdk.internal.services.DeviceInfo
import com.moloco.sdk.internal.services.DeviceInfoProvider
import com.moloco.sdk.internal.services.NetworkInfoProvider
import com.moloco.sdk.internal.services.NetworkState
import com.moloco.sdk.internal.services.proto.ProtoEncoder
import com.moloco.sdk.internal.services.usertracker.UserIdTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServices
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServices.InteractionEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServices.InteractionEvent.BackgroundEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServices.InteractionEvent.ClickEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServices.InteractionEvent.ForegroundEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServices.InteractionEvent.ImpressionEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.EventConfigStore

internal class UserAdInteractionEventUrlBuilder(
    val appProvider: AppInfoProvider,
    val networkProvider: NetworkInfoProvider,
    val deviceProvider: DeviceInfoProvider,
    val adSizeProvider: AdSizeProvider,
    val userTracker: UserIdTracker,
    val consentProvider: ConsentProvider,
    val protoSerializer: ProtoEncoder,
    val eventConfigStore: EventConfigStore,
    val sdkVersion: String,
) : CoreServices {

    private fun UserAdInteractionExt.Builder.addAppInfo(
        appInfo: AppInfo,
    ) = apply {
        app = App.newBuilder().apply {
            bundleId = appInfo.bundleId
            appName = appInfo.appName
        }.build()
    }

    private fun UserAdInteractionExt.Builder.addDeviceInfo(
        deviceInfo: DeviceInfo,
    ) = apply {
        device = Device.newBuilder().apply {
            model = deviceInfo.model
            make = deviceInfo.make
            // The OS type is fixed to ANDROID whatever DeviceInfo holds.
            osType = Device.OsType.ANDROID
            osVersion = deviceInfo.osVersion
        }.build()
    }

    private fun UserAdInteractionExt.Builder.addSdkInfo() = apply {
        molocoSDK = MolocoSDK.newBuilder().apply {
            sdkVersion = this@UserAdInteractionEventUrlBuilder.sdkVersion
        }.build()
    }

    private fun UserAdInteractionExt.Builder.addNetworkInfo(
        networkState: NetworkState,
    ) = apply {
        network = UserIntent.UserAdInteractionExt.Network.newBuilder().apply {
            // Only WIFI and CELLULAR map across by name, and any other network state is reported
            // as UNKNOWN.
            when (networkState) {
                NetworkState.WIFI -> connectionType = UserIntent.UserAdInteractionExt.Network.ConnectionType.WIFI
                NetworkState.CELLULAR -> connectionType = UserIntent.UserAdInteractionExt.Network.ConnectionType.CELLULAR
                else -> connectionType = UserIntent.UserAdInteractionExt.Network.ConnectionType.UNKNOWN
            }
        }.build()
    }

    private fun UserAdInteractionExt.Builder.addInteractionEvent(
        interactionEvent: InteractionEvent,
        adSize: AdSize,
    ) = apply {
        // Exactly one interaction field is set per call, chosen by the event's runtime type; an
        // event matching none of the four branches leaves all of them unset.
        when (interactionEvent) {
            is ImpressionEvent -> impressionInteraction =
                UserIntent.UserAdInteractionExt.ImpressionInteraction.newBuilder().build()
            is ClickEvent -> clickInteraction = UserIntent.UserAdInteractionExt.ClickInteraction.newBuilder().apply {
                // screenSize comes from the adSize argument, not from the event, so each click
                // carries whatever dimensions the caller passed in.
                position = interactionEvent.position.toPositionProto()
                screenSize = adSize.toAdSizeProto()

                // Optional parts are copied only when present, so a null size or secondaryPosition
                // leaves that field unset in the proto.
                interactionEvent.size?.let { size = it.toSizeProto() }
                interactionEvent.secondaryPosition?.let { secondaryPosition = it.toPositionProto() }
                // Buttons keep the order of the event's list, and an empty list adds none.
                addAllButtons(
                    interactionEvent.buttons.map { button ->
                        UserIntent.UserAdInteractionExt.Button.newBuilder().apply {
                            type = button.buttonType.toButtonTypeProto()
                            position = button.position.toPositionProto()
                            size = button.size.toSizeProto()
                        }.build()
                    }
                )
            }.build()
            is ForegroundEvent ->
                appForegroundingInteraction =
                    UserIntent.UserAdInteractionExt.AppForegroundingInteraction.newBuilder().apply {
                        reason = interactionEvent.reason
                    }.build()
            is BackgroundEvent ->
                appBackgroundingInteraction =
                    UserIntent.UserAdInteractionExt.AppBackgroundingInteraction.newBuilder()
                        .build()
        }
    }

    // Build Proto data in String format helper function
    internal suspend fun buildUserAdInteractionData(
        requestTimestamp: Long,
        interactionEvent: InteractionEvent,
    ): String {
        // Create the data builder
        val builder = UserAdInteractionExt.newBuilder()

        // Add muid
        if (eventConfigStore.isDebug()) {
            // The user id tracker is called only when the config store reports debug mode;
            // otherwise muid stays unset.
            val muid = userTracker.getOrCreateId()
            builder.muid = muid
        }

        // Add consent
        when (val consentState = consentProvider.getState()) {
            is ConsentState.ConsentValue -> {
                // Only an explicit consent value is written, and for ConsentNone the field keeps
                // its proto default.
                builder.consent = consentState.value
            }

            is ConsentState.ConsentNone -> {
                // Do nothing
            }
        }

        // Add app_session_id
        builder.appSessionId = requestTimestamp

        // Each helper mutates builder in place, so their return values are ignored. The order of
        // these calls does not matter because each one sets a different field.
        builder.addSdkInfo()
        // The ad size passed for clicks is the device's pixel width and height from
        // adSizeProvider; for example, a 1080x2400 screen becomes AdSize(1080, 2400).
        builder.addInteractionEvent(interactionEvent, adSizeProvider.device().let { AdSize(it.widthPx, it.heightPx) })
        builder.addAppInfo(appProvider())
        builder.addDeviceInfo(deviceProvider())
        builder.addNetworkInfo(networkProvider.getNetworkState())

        // Build the data
        val protoBytes = builder.build()

        // Logs the built message at debug level before encoding, and the encoded string after it.
        MolocoLogger.debug(
            StringDecoder.d(43523),
            StringDecoder.d(43522) + protoBytes,
        )

        // ProtoEncoder turns the message into the string that becomes the query value.
        val data = protoSerializer.encode(protoBytes)
        MolocoLogger.debug(
            StringDecoder.d(43523),
            StringDecoder.d(43524) + data,
        )
        return data
    }

    // Build event url which can be used to report event
    override suspend fun buildEventUrl(
        timestamp: Long,
        interactionEvent: InteractionEvent,
        url: String,
    ): String {
        // When reporting is disabled, the URL is returned unchanged and no provider is queried.
        if (!eventConfigStore.isEnabled()) {
            MolocoLogger.debug(StringDecoder.d(43523), StringDecoder.d(43525))
            return url
        }

        // Build Proto data in String format
        val data = buildUserAdInteractionData(
            requestTimestamp = timestamp,
            interactionEvent = interactionEvent,
        )

        // Build the url
        return Uri.parse(url).buildUpon().apply {
            // Uri.Builder escapes the value and appends it after any query the URL already has;
            // for example, a URL ending in ?a=1 keeps a=1 and gains this second parameter.
            appendQueryParameter(StringDecoder.d(43526), data)
        }.build().toString()
    }
}
