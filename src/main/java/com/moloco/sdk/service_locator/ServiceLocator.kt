/*
 * Wires the SDK's services together as a hand-built dependency graph of nested singleton objects,
 * each grouping related services. Most services are `by lazy` properties, built once on first read
 * under Kotlin's default synchronized lazy mode and then shared. A few are plain getters that
 * build a new instance on every read. Modules read each other's properties freely, so the first
 * read of one service can build a chain of others; for example, analyticsService builds the
 * persistent request worker and its store. The init module also caches one SdkComponent built from
 * the first init response it is given.
 */
package com.moloco.sdk.service_locator

import android.app.ActivityManager
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import com.StringDecoder
import com.moloco.sdk.Init
import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.internal.NetworkMonitor
import com.moloco.sdk.internal.NetworkMonitorImpl
import com.moloco.sdk.internal.SdkComponent
import com.moloco.sdk.internal.SdkComponentImpl
import com.moloco.sdk.internal.android_context.AndroidContext
import com.moloco.sdk.internal.error.ErrorReporter
import com.moloco.sdk.internal.error.api.ErrorApiClient
import com.moloco.sdk.internal.error.crash.CrashHandler
import com.moloco.sdk.internal.error.crash.CrashHandlerImpl
import com.moloco.sdk.internal.error.crash.CrashReporter
import com.moloco.sdk.internal.error.crash.filters.SdkCrashFilter
import com.moloco.sdk.internal.http.HttpClientFactory
import com.moloco.sdk.internal.ilrd.IlrdTracker
import com.moloco.sdk.internal.services.AdInteractionTracker
import com.moloco.sdk.internal.services.AdInteractionTrackerImpl
import com.moloco.sdk.internal.services.AdSizeProvider
import com.moloco.sdk.internal.services.AppInfoProvider
import com.moloco.sdk.internal.services.AppInfoProviderImpl
import com.moloco.sdk.internal.services.AppLifecycleTracker
import com.moloco.sdk.internal.services.AppLifecycleTrackerImpl
import com.moloco.sdk.internal.services.Clock
import com.moloco.sdk.internal.services.ClockImpl
import com.moloco.sdk.internal.services.ConnectionInfoProvider
import com.moloco.sdk.internal.services.ConnectionTracker
import com.moloco.sdk.internal.services.ConnectivityProvider
import com.moloco.sdk.internal.services.ConnectivityProviderImpl
import com.moloco.sdk.internal.services.ConsentProvider
import com.moloco.sdk.internal.services.ConsentProviderImpl
import com.moloco.sdk.internal.services.DeviceInfoProvider
import com.moloco.sdk.internal.services.DeviceInfoProviderImpl
import com.moloco.sdk.internal.services.DeviceStatusProvider
import com.moloco.sdk.internal.services.DeviceStatusProviderImpl
import com.moloco.sdk.internal.services.EventService
import com.moloco.sdk.internal.services.EventServiceImpl
import com.moloco.sdk.internal.services.KeyValueStore
import com.moloco.sdk.internal.services.MetricsRecorderService
import com.moloco.sdk.internal.services.NetworkInfoProvider
import com.moloco.sdk.internal.services.NetworkInfoProviderImpl
import com.moloco.sdk.internal.services.PreferencesStore
import com.moloco.sdk.internal.services.ScreenInfoProvider
import com.moloco.sdk.internal.services.SingleObserverBackgroundThenForegroundAnalyticsListener
import com.moloco.sdk.internal.services.analytics.AnalyticsService
import com.moloco.sdk.internal.services.analytics.AnalyticsServiceImpl
import com.moloco.sdk.internal.services.config.ConfigService
import com.moloco.sdk.internal.services.config.ConfigServiceImpl
import com.moloco.sdk.internal.services.events.EventConfigStoreImpl
import com.moloco.sdk.internal.services.events.UserAdInteractionEventUrlBuilder
import com.moloco.sdk.internal.services.init.InitApi
import com.moloco.sdk.internal.services.init.InitService
import com.moloco.sdk.internal.services.init.InitServiceImpl
import com.moloco.sdk.internal.services.init.InitTracker
import com.moloco.sdk.internal.services.init.InitTrackingReporter
import com.moloco.sdk.internal.services.init.SdkInitRepository
import com.moloco.sdk.internal.services.init.SdkInitRequester
import com.moloco.sdk.internal.services.proto.Base64ProtoEncoder
import com.moloco.sdk.internal.services.proto.ProtoEncoder
import com.moloco.sdk.internal.services.usertracker.IdGenerator
import com.moloco.sdk.internal.services.usertracker.KeyValueUserIdStorage
import com.moloco.sdk.internal.services.usertracker.MutexUserIdTracker
import com.moloco.sdk.internal.services.usertracker.UserIdGenerator
import com.moloco.sdk.internal.services.usertracker.UserIdStorage
import com.moloco.sdk.internal.services.usertracker.UserIdTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.RenderEngine
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.RenderEngineFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.RenderPolicyImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.RendererContext
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.RendererContextImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.RendererPolicy
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.CacheDirectoryProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.HttpFileDownloader
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.HttpMediaDownloader
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaCacheRepository
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaCacheRepositoryImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaLoader
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaLoaderQualifier
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.EventConfigStore
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServices
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentRequestStore
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentRequestStoreImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentRequestWorker
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportProvider
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * No lazy initializer here reaches back, directly or through other modules, to the property it is
 * building. Adding such a cycle would make the same thread re-enter the initializer and recurse
 * during first access.
 */
internal object ServiceLocator {

    /**
     * Reads AndroidContext on every call, but each lazy below keeps whatever Context-based object
     * it built at its first access.
     */
    internal fun getContext(): Context = AndroidContext.get()

    internal object RenderModule {
        // Built once and shared; it pairs the Context with the recorder returned by
        // MetricsRecorder.get().
        internal val recorderService: MetricsRecorderService by lazy {
            val context = getContext()
            val recorder = MetricsRecorder.get()

            MetricsRecorderService(context, recorder)
        }

        // A getter, not a lazy, so every read creates a fresh engine, though each engine shares
        // the single media cache repository and error reporter.
        internal val renderer: RenderEngine
            get() = RenderEngineFactory.create(
                MediaModule.mediaCacheRepository,
                AnalyticsModule.errorReportingService
            )
    }

    internal object AnalyticsModule {
        /**
         * The single analytics service holds the lazily built persistent request worker and event
         * config store. It also holds one UserAdInteractionEventUrlBuilder, created by that getter
         * at this first read and kept for the service's lifetime.
         */
        internal val analyticsService: AnalyticsService by lazy {
            AnalyticsServiceImpl(
                NetworkModule.persistentRequestWorker,
                TrackingModule.eventUrlBuilder,
                TrackingModule.eventConfigStore
            )
        }

        /**
         * Shares the one analyticsService and clock rather than creating its own.
         */
        internal val analyticsListener: SingleObserverBackgroundThenForegroundAnalyticsListener by lazy {
            SingleObserverBackgroundThenForegroundAnalyticsListener(
                analyticsService,
                SystemModule.clock
            )
        }

        /**
         * Binds the lifecycle from ProcessLifecycleOwner to the shared listener; the first read
         * also builds analyticsListener and, through it, analyticsService.
         */
        internal val appLifecycleTracker: AppLifecycleTracker by lazy {
            AppLifecycleTrackerImpl(
                ProcessLifecycleOwner.get().lifecycle,
                analyticsListener
            )
        }

        /**
         * This builds its own ErrorApiClient. The crash reporter builds another, and both send
         * through the transport returned by PersistentTransportProvider.get().
         */
        internal val errorReportingService: ErrorReporter by lazy {
            ErrorReporter(
                ConfigModule.configService,
                ErrorApiClient(
                    SystemModule.clock,
                    PersistentTransportProvider.get()
                )
            )
        }

        internal val ilrdTracker: IlrdTracker by lazy {
            IlrdTracker(getContext())
        }
    }

    internal object ConfigModule {
        /**
         * Built once and read by both the error reporter and the media loader lookup, so both see
         * the same config service instance.
         */
        internal val configService: ConfigService by lazy { ConfigServiceImpl() }
    }

    internal object CrashModule {
        /**
         * Reading crashHandler only builds the handler. Its reporter gets a list holding a single
         * SdkCrashFilter and the shared MetricsRecorder.
         */
        internal val crashHandler: CrashHandler by lazy {
            CrashHandlerImpl(
                CrashReporter(
                    listOf(SdkCrashFilter()),
                    ErrorApiClient(
                        SystemModule.clock,
                        PersistentTransportProvider.get()
                    ),
                    MetricsRecorder.get()
                )
            )
        }
    }

    internal object ServicesModule {
        /**
         * Each provider is built from the Context at its first read and then shared by the
         * network, tracking, media and init modules that use it.
         */
        internal val appInfoProvider: AppInfoProvider by lazy { AppInfoProviderImpl(getContext()) }
        internal val deviceInfoProvider: DeviceInfoProvider by lazy { DeviceInfoProviderImpl(getContext()) }
        internal val networkInfoProvider: NetworkInfoProvider by lazy { NetworkInfoProviderImpl(getContext()) }
        internal val adSizeProvider: AdSizeProvider by lazy { ScreenInfoProvider(getContext()) }
        internal val connectivityProvider: ConnectivityProvider by lazy { ConnectivityProviderImpl(getContext()) }
        internal val consentProvider: ConsentProvider by lazy { ConsentProviderImpl(getContext()) }
        internal val eventService: EventService by lazy { EventServiceImpl(getContext()) }
    }

    internal object InitModule {
        @Volatile
        private var sdkComponent: SdkComponent? = null

        internal val initTracker: InitTracker by lazy {
            // The transport is fetched from PersistentTransportProvider.get() once, at first read,
            // and the reporter keeps it afterwards.
            val persistentTransport = PersistentTransportProvider.get()
            InitTrackingReporter(
                StringDecoder.decode(43536),
                persistentTransport
            )
        }

        internal val initApi: InitApi by lazy {
            // The first read also builds whatever this pulls in: the shared userIdTracker (with
            // the preferences store under it) and the shared httpClient. The first decoded string
            // argument matches the one given to eventUrlBuilder.
            SdkInitRequester(
                ServicesModule.deviceInfoProvider,
                ServicesModule.appInfoProvider,
                TrackingModule.userIdTracker,
                StringDecoder.decode(23722),
                StringDecoder.decode(43535),
                3000L,
                NetworkModule.httpClient
            )
        }

        internal val initService: InitService by lazy {
            // The repository reads a SharedPreferences file opened in MODE_PRIVATE. The scope runs
            // on Dispatchers.IO, and its SupervisorJob keeps one failed child coroutine from
            // cancelling the scope or its other children.
            InitServiceImpl(
                initApi,
                SdkInitRepository.create(
                    getContext().getSharedPreferences(StringDecoder.decode(43537), Context.MODE_PRIVATE)
                ),
                CoroutineScope(Dispatchers.IO + SupervisorJob())
            )
        }

        // Double-checked locking: the component is built once from the first init response.
        internal fun getSdkComponent(response: Init.SDKInitResponse): SdkComponent {
            // This is the fast path, taken without a lock. After the first build the response
            // argument is ignored: if call A passes R1 and call B later passes R2, both get the
            // component built from R1.
            val current = sdkComponent
            if (current != null) {
                return current
            }
            // Re-checks inside the lock so that two threads which both saw null build only one
            // component, and the second gets the first's instance. It is built with a fresh
            // eventUrlBuilder and adInteractionTracker, since both of those are getters.
            return synchronized(this) {
                sdkComponent ?: SdkComponentImpl(
                    response,
                    TrackingModule.eventUrlBuilder,
                    SystemModule.adInteractionTracker
                ).also { sdkComponent = it }
            }
        }
    }

    internal object MediaModule {
        /**
         * Looked up once from configService by class and qualifier and cached, so later reads
         * never repeat the lookup.
         */
        internal val mediaLoader: MediaLoader by lazy {
            ConfigModule.configService.get(
                MediaLoader::class.java,
                MediaLoaderQualifier.get()
            )
        }

        internal val mediaCacheRepository: MediaCacheRepository by lazy {
            // Both downloaders share the same connectivity provider, error reporter and
            // HttpClient. The one mediaLoader instance goes to the media downloader and to the
            // repository.
            val mediaDownloader = HttpMediaDownloader(
                mediaLoader,
                ServicesModule.connectivityProvider,
                AnalyticsModule.errorReportingService,
                NetworkModule.httpClient
            )
            // The repository takes the loader, a plain file downloader, the media downloader, and
            // a cache directory provider given the Context and a decoded name.
            MediaCacheRepositoryImpl(
                mediaLoader,
                HttpFileDownloader(
                    ServicesModule.connectivityProvider,
                    AnalyticsModule.errorReportingService,
                    NetworkModule.httpClient
                ),
                mediaDownloader,
                CacheDirectoryProvider(
                    getContext(),
                    StringDecoder.decode(43538)
                )
            )
        }
    }

    internal object SystemModule {
        /**
         * One clock shared by analyticsListener and by every ErrorApiClient built in this object.
         */
        internal val clock: Clock by lazy { ClockImpl() }
        internal val protoEncoder: ProtoEncoder by lazy { Base64ProtoEncoder() }
        internal val deviceStatusProvider: DeviceStatusProvider by lazy { DeviceStatusProviderImpl(getContext()) }
        internal val networkMonitor: NetworkMonitor by lazy { NetworkMonitorImpl() }
        internal val activityManager: ActivityManager by lazy {
            // The `as` cast throws at first read if the lookup returns null or another type;
            // otherwise the result is cached.
            getContext().getSystemService(StringDecoder.decode(139)) as ActivityManager
        }

        /**
         * Each read builds a new tracker with a new RendererContextImpl and a new eventUrlBuilder,
         * so callers never share tracker instances.
         */
        internal val adInteractionTracker: AdInteractionTracker
            get() = AdInteractionTrackerImpl(rendererContext, TrackingModule.eventUrlBuilder)

        /**
         * Also returns a fresh object on every read, as rendererContext below does.
         */
        internal val rendererPolicy: RendererPolicy
            get() = RenderPolicyImpl()

        internal val rendererContext: RendererContext
            get() = RendererContextImpl(getContext())
    }

    internal object NetworkModule {
        /**
         * Both providers are invoked once here, so the client keeps the app and device values read
         * at its first access.
         */
        internal val httpClient: HttpClient by lazy {
            HttpClientFactory.create(
                ServicesModule.appInfoProvider.invoke(),
                ServicesModule.deviceInfoProvider.invoke()
            )
        }

        /**
         * Wraps the shared deviceInfoProvider and is itself shared by every eventUrlBuilder
         * instance.
         */
        internal val connectionInfoProvider: ConnectionInfoProvider by lazy {
            ConnectionTracker(getContext(), ServicesModule.deviceInfoProvider)
        }

        internal val persistentRequestStore: PersistentRequestStore by lazy {
            PersistentRequestStoreImpl(getContext())
        }

        /**
         * Created through the factory over the shared store, so the worker and any other reader of
         * persistentRequestStore use the same store instance.
         */
        internal val persistentRequestWorker: PersistentRequestWorker by lazy {
            PersistentRequestWorker.create(persistentRequestStore)
        }
    }

    internal object PreferencesModule {
        internal val keyValueStore: KeyValueStore by lazy {
            val sharedPreferences = getContext()
                .getSharedPreferences(StringDecoder.decode(43539), Context.MODE_PRIVATE)
            // The `!!` throws NullPointerException at first read if getSharedPreferences returns
            // null, rather than passing null on to PreferencesStore.
            PreferencesStore(sharedPreferences!!)
        }
    }

    internal object TrackingModule {
        internal val userIdStorage: UserIdStorage by lazy {
            // Stores user IDs in the shared key-value store, and so in the SharedPreferences file
            // opened by PreferencesModule.
            KeyValueUserIdStorage(PreferencesModule.keyValueStore)
        }

        internal val userIdTracker: UserIdTracker by lazy {
            // The tracker holds its own IdGenerator, distinct from any instance returned by
            // userIdGenerator.
            MutexUserIdTracker(IdGenerator(), userIdStorage)
        }

        /**
         * One event config store, shared by analyticsService and by every eventUrlBuilder.
         */
        internal val eventConfigStore: EventConfigStore by lazy { EventConfigStoreImpl() }

        /**
         * Returns a fresh IdGenerator on every read.
         */
        internal val userIdGenerator: UserIdGenerator
            get() = IdGenerator()

        /**
         * A getter, so each read builds a new URL builder, though all of its inputs are shared
         * singletons. Callers that keep the result, such as analyticsService and SdkComponentImpl,
         * keep the instance from their own first read.
         */
        internal val eventUrlBuilder: CoreServices
            get() = UserAdInteractionEventUrlBuilder(
                ServicesModule.appInfoProvider,
                NetworkModule.connectionInfoProvider,
                ServicesModule.deviceInfoProvider,
                ServicesModule.adSizeProvider,
                userIdTracker,
                SystemModule.deviceStatusProvider,
                SystemModule.protoEncoder,
                eventConfigStore,
                StringDecoder.decode(23722)
            )
    }
}
