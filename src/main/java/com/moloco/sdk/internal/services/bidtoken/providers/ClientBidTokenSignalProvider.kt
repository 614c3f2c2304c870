/*
 * Combines a list of signal providers behind one interface: refresh forwards to each provider in
 * list order, hasChanged reports whether any provider has changed, and createContext reads the
 * providers' current data into a BidTokenContext. createContext needs one provider of each of
 * twelve concrete classes in the list; a missing one makes its cast throw. If two providers share
 * a class, associateBy keeps the later one. Cached providers such as DeviceSignalProvider give the
 * values from their last refresh, so calling refresh first makes the context current.
 */
package com.moloco.sdk.internal.services.bidtoken.providers

import com.StringDecoder
import com.google.common.annotations.VisibleForTesting
import com.moloco.sdk.internal.MolocoLogger

internal class ClientBidTokenSignalProvider(
    @VisibleForTesting internal val providers: List<CryptoState<*>>,
) : ResultListener {

    override fun refresh() {
        providers.forEach { provider ->
            provider.refresh()
        }
    }

    /**
     * Stops at the first changed provider, so later providers are not queried, and their fetches
     * are skipped. No cached state is updated here; a change keeps being reported until refresh is
     * called.
     */
    override fun hasChanged(): Boolean {
        providers.forEach { provider ->
            if (provider.hasChanged()) {
                MolocoLogger.info(
                    StringDecoder.decode(31495),
                    "${StringDecoder.decode(31493)}${provider.getName()}${StringDecoder.decode(31494)}"
                )
                return true
            }
        }
        return false
    }

    override fun getName(): String {
        return StringDecoder.decode(31495)
    }

    override fun createContext(): BidTokenContext {
        // Providers are looked up by their concrete class
        val providerMap = providers.associateBy { it::class }
        // Keys are exact runtime classes, so an instance of a subclass would not match its
        // parent's key, and that cast would throw.
        return BidTokenContext(
            enabled = (providerMap[TrackingSignalProvider::class] as TrackingSignalProvider).trackingEnabled,
            privacySettings = (providerMap[PrivacySignalProvider::class] as PrivacySignalProvider).settings,
            appInfo = (providerMap[MemorySignalProvider::class] as MemorySignalProvider).getData(),
            metrics = (providerMap[AdiSignalProvider::class] as AdiSignalProvider).getData(),
            networkState = (providerMap[NiSignalProvider::class] as NiSignalProvider).getData(),
            userInfo = (providerMap[BatteryInfoSignalProvider::class] as BatteryInfoSignalProvider).getData(),
            connectivity = (providerMap[AdvertisingSignalProvider::class] as AdvertisingSignalProvider).getData(),
            deviceSignals = (providerMap[DeviceSignalProvider::class] as DeviceSignalProvider).lastSignals,
            sessionData = (providerMap[AudSignalProvider::class] as AudSignalProvider).getData(),
            adSettings = (providerMap[AcSignalProvider::class] as AcSignalProvider).getData(),
            appState = (providerMap[IlrdSignalProvider::class] as IlrdSignalProvider).getData(),
            environment = (providerMap[CampaignListener::class] as CampaignListener).getData(),
        )
    }

    companion object {
        const val PROVIDER_NAME = "ClientBidTokenSignalProviderImpl"
    }

}
