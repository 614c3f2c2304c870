/*
 * Keeps one stored snapshot of four accessibility settings read from an AccessibilitySource and
 * serves it through the CryptoState calls. refresh replaces the snapshot, and getData returns it
 * without reading the source again. hasChanged reads the source afresh and compares that read with
 * the snapshot, but it does not store the read. Until refresh runs, every hasChanged call compares
 * against the same old snapshot.
 */
package com.moloco.sdk.internal.services.bidtoken.providers

import com.StringDecoder
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.services.AccessibilitySource

internal class AcSignalProvider(
    private val source: AccessibilitySource,
) : CryptoState<AcSignals> {
    /**
     * The source is read once at construction, so getData has a value before any refresh.
     */
    private var lastSignals: AcSignals = readSignals()

    override fun getName(): String = StringDecoder.decode(31457)

    override fun refresh() {
        lastSignals = readSignals()
    }

    override fun hasChanged(): Boolean {
        val newSignals = readSignals()
        // Data-class equality checks all four fields, so a fontScale move from 1.0 to 1.15 alone
        // counts as changed. A failed read (all nulls) differs from any snapshot that has a
        // non-null field.
        val isChanged = (newSignals != lastSignals)
        MolocoLogger.debugBuildLog(
            StringDecoder.decode(31457),
            "${StringDecoder.decode(3503)}$isChanged${StringDecoder.decode(3504)}$newSignals${StringDecoder.decode(3505)}$lastSignals",
        )
        return isChanged
    }

    override fun getData(): AcSignals = lastSignals

    fun readSignals(): AcSignals =
        try {
            AcSignals(
                isEnabled = source.isEnabled(),
                isBoldText = source.isBoldText(),
                isHighContrast = source.isHighContrast(),
                fontScale = source.getFontScale(),
            )
        } catch (e: Exception) {
            // If any one of the four getters throws, the values already read are dropped and only
            // the all-null default is kept.
            MolocoLogger.error(StringDecoder.decode(31457), StringDecoder.decode(31458), e)
            AcSignals()
        }

    companion object {
        const val NAME: String = "AcSignalProvider"
    }
}
