/*
 * Holds one immutable snapshot of the signal providers' outputs, filled field by field in
 * ClientBidTokenSignalProvider.createContext.
 */
package com.moloco.sdk.internal.services.bidtoken.providers

import com.moloco.sdk.internal.services.ConsentState
import com.moloco.sdk.publisher.privacy.MolocoPrivacy

/**
 * As a data class it compares structurally, so two contexts are equal only when all twelve fields
 * are equal.
 */
internal data class BidTokenContext(
    val enabled: Boolean,
    val privacySettings: MolocoPrivacy.PrivacySettings,
    val appInfo: MemorySignal,
    val metrics: PreloadRecord,
    val networkState: NiSignal,
    val userInfo: BatteryInfo,
    val connectivity: ConsentState,
    val deviceSignals: DeviceSignals,
    val sessionData: AudSignals,
    val adSettings: AcSignals,
    val appState: SignalData,
    val environment: ConfigService,
)
