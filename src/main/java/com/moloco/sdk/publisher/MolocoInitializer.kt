package com.moloco.sdk.publisher

import android.app.ActivityManager
import android.content.Context
import android.util.Base64
import com.StringDecoder
import com.moloco.sdk.acm.http.HttpClientFactory
import com.moloco.sdk.internal.ApiEnvelope
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.services.AccessibilitySource
import com.moloco.sdk.internal.services.AppInfoProviderImpl
import com.moloco.sdk.internal.services.AudioSource
import com.moloco.sdk.internal.services.BatterySource
import com.moloco.sdk.internal.services.ConsentProviderImpl
import com.moloco.sdk.internal.services.NetworkInfoProviderImpl
import com.moloco.sdk.internal.services.ScreenInfoProvider
import com.moloco.sdk.internal.services.bidtoken.providers.AcSignalProvider
import com.moloco.sdk.internal.services.bidtoken.providers.AdiSignalProvider
import com.moloco.sdk.internal.services.bidtoken.providers.AdvertisingSignalProvider
import com.moloco.sdk.internal.services.bidtoken.providers.AudSignalProvider
import com.moloco.sdk.internal.services.bidtoken.providers.BatteryInfoSignalProvider
import com.moloco.sdk.internal.services.bidtoken.providers.CampaignListener
import com.moloco.sdk.internal.services.bidtoken.providers.ClientBidTokenSignalProvider
import com.moloco.sdk.internal.services.bidtoken.providers.DeviceSignalProvider
import com.moloco.sdk.internal.services.bidtoken.providers.IlrdSignalProvider
import com.moloco.sdk.internal.services.bidtoken.providers.MemorySignalProvider
import com.moloco.sdk.internal.services.bidtoken.providers.NiSignalProvider
import com.moloco.sdk.internal.services.bidtoken.providers.PrivacySignalProvider
import com.moloco.sdk.internal.services.bidtoken.providers.TrackingSignalProvider
import com.moloco.sdk.internal.services.config.ConfigServiceImpl
import com.moloco.sdk.internal.services.DeviceInfoProviderImpl
import com.moloco.sdk.internal.services.PreferencesStore
import com.moloco.sdk.internal.services.init.InitFailure
import com.moloco.sdk.internal.services.init.InitService
import com.moloco.sdk.internal.services.init.InitServiceImpl
import com.moloco.sdk.internal.services.init.SdkInitRepository
import com.moloco.sdk.internal.services.init.SdkInitRequester
import com.moloco.sdk.internal.services.usertracker.IdGenerator
import com.moloco.sdk.internal.services.usertracker.KeyValueUserIdStorage
import com.moloco.sdk.internal.services.usertracker.MutexUserIdTracker
import com.moloco.sdk.publisher.init.MolocoInitParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

/** The work behind the public entry Moloco (a Java class, as its stand-in was): init through the SDK's init service, and the bid token. */
internal object MolocoInitializer {
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @Volatile
    private var initialized = false

    /** The init service; built on first use from the same parts as ServiceLocator's InitModule (ServiceLocator is still out). */
    @Volatile
    internal var initService: InitService? = null

    /** The app context of the last initialize: the banners of the create calls are views on it. */
    @Volatile
    internal var appContext: Context? = null

    val isInitialized: Boolean
        get() = initialized

    /** Starts the SDK for the app key; the listener gets SUCCESS once the init config is had, else FAILURE with the reason. */
    fun initialize(initParams: MolocoInitParams, listener: MolocoInitializationListener?) {
        appContext = initParams.appContext.applicationContext
        val service = initService ?: createInitService(initParams.appContext).also { initService = it }
        scope.launch {
            val status = when (val result = service.initWithMetrics(initParams.appKey, initParams.mediationInfo)) {
                is ApiEnvelope.Success -> {
                    initialized = true
                    // Own plain description: no text for it is named in the tree.
                    MolocoInitStatus(Initialization.SUCCESS, "initialized")
                }
                is ApiEnvelope.Failure -> MolocoInitStatus(Initialization.FAILURE, describe(result.value))
            }
            MolocoLogger.info(TAG, status.description)
            listener?.onMolocoInitializationStatus(status)
        }
    }

    /**
     * Answers the bid token through the listener: once the SDK is started, the client signal provider's context
     * of the device's current signals, else an error. The token's wire format is the ad server's and is not in
     * the tree: the context's values go under plain keys of the project's own, as Base64 (URL-safe) JSON.
     */
    fun getBidToken(mediationInfo: MediationInfo, context: Context, listener: MolocoBidTokenListener) {
        if (!initialized) {
            listener.onBidTokenResult("", MolocoAdError.ErrorType.SDK_NOT_INITIALIZED)
            return
        }
        val app = context.applicationContext
        val signals = ClientBidTokenSignalProvider(
            listOf(
                TrackingSignalProvider(),
                PrivacySignalProvider(),
                MemorySignalProvider(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager),
                AdiSignalProvider(app),
                NiSignalProvider(NetworkInfoProviderImpl(app)),
                BatteryInfoSignalProvider(BatterySource(app)),
                AdvertisingSignalProvider(ConsentProviderImpl(app)),
                DeviceSignalProvider(DeviceInfoProviderImpl(app), ScreenInfoProvider(app)),
                AudSignalProvider(AudioSource(app)),
                AcSignalProvider(AccessibilitySource(app)),
                IlrdSignalProvider { null },
                CampaignListener(ConfigServiceImpl()),
            )
        ).createContext()
        val json = JSONObject()
            .put("enabled", signals.enabled)
            .put("privacy", signals.privacySettings)
            .put("memory", signals.appInfo)
            .put("storage", signals.metrics)
            .put("network", signals.networkState)
            .put("battery", signals.userInfo)
            .put("consent", signals.connectivity)
            .put("device", signals.deviceSignals)
            .put("audio", signals.sessionData)
            .put("accessibility", signals.adSettings)
            .put("ilrd", signals.appState)
            .put("mediator", mediationInfo.name)
        listener.onBidTokenResult(Base64.encodeToString(json.toString().toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP), null)
    }

    /** Hands [callback] the ad that [build] makes once the SDK is initialized, else a create error and no ad. */
    fun <T> createAd(adUnitId: String, callback: (T?, MolocoAdError.AdCreateError?) -> Unit, build: (Context) -> T) {
        val context = appContext
        if (!initialized || context == null) {
            callback(null, MolocoAdError.AdCreateError(adUnitId, MolocoAdError.ErrorType.SDK_NOT_INITIALIZED.description))
        } else {
            callback(build(context), null)
        }
    }

    // Own plain descriptions of an init failure (none is named in the tree).
    private fun describe(failure: InitFailure): String = when (failure) {
        is InitFailure.ClientError -> "init failed: ${failure.errorType}"
        is InitFailure.ServerError -> "init failed: HTTP ${failure.statusCode}"
    }

    private fun createInitService(context: Context): InitService {
        val app = context.applicationContext
        val tracker = MutexUserIdTracker(
            IdGenerator(),
            KeyValueUserIdStorage(PreferencesStore(app.getSharedPreferences(StringDecoder.decode(43539), Context.MODE_PRIVATE)))
        )
        val requester = SdkInitRequester(
            DeviceInfoProviderImpl(app),
            AppInfoProviderImpl(app),
            tracker,
            StringDecoder.decode(23722),
            StringDecoder.decode(43535),
            3000L,
            HttpClientFactory.getClient()
        )
        return InitServiceImpl(
            requester,
            SdkInitRepository.create(app.getSharedPreferences(StringDecoder.decode(43537), Context.MODE_PRIVATE)),
            scope
        )
    }

    private const val TAG = "Moloco"
}
