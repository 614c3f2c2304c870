/*
 * Keeps a stored audio route and volume snapshot from an AudioSource. refresh replaces it, getData
 * returns it, and hasChanged compares a fresh read with it without storing that read.
 */
package com.moloco.sdk.internal.services.bidtoken.providers

import com.StringDecoder
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.services.AudioSource

internal class AudSignalProvider(
  private val source: AudioSource,
) : CryptoState<AudSignals> {
  private var lastSignals: AudSignals = readSignals()

  override fun getName(): String = StringDecoder.decode(3506)

  override fun refresh() {
    lastSignals = readSignals()
  }

  override fun hasChanged(): Boolean {
    val newSignals = readSignals()
    // Either field counts: the same route with the volume going from 7 to 8 is a change.
    val isChanged = (newSignals != lastSignals)
    MolocoLogger.debugBuildLog(
      StringDecoder.decode(3506),
      "${StringDecoder.decode(3503)}$isChanged${StringDecoder.decode(3504)}$newSignals${StringDecoder.decode(3505)}$lastSignals",
    )
    return isChanged
  }

  override fun getData(): AudSignals = lastSignals

  /**
   * If either getter throws, both fields come back null, including a route already read.
   */
  fun readSignals(): AudSignals =
    try {
      AudSignals(
        route = source.getRoute(),
        volume = source.getVolume(),
      )
    } catch (e: Exception) {
      MolocoLogger.error(StringDecoder.decode(3506), StringDecoder.decode(3507), e)
      AudSignals()
    }

  internal companion object {
    const val NAME = "AudSignalProvider"
  }
}
