/*
 * Reports consent state from a ConsentProvider. lastState is set at construction and by refresh,
 * and only hasChanged uses it. getData asks the provider afresh on each call, so it can return a
 * state newer than the one hasChanged compares against. No exception is caught here, so a failing
 * getState propagates, also from the constructor.
 */
package com.moloco.sdk.internal.services.bidtoken.providers

import com.StringDecoder
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.services.ConsentProvider
import com.moloco.sdk.internal.services.ConsentState

internal class AdvertisingSignalProvider(private val provider: ConsentProvider) :
  CryptoState<ConsentState> {
  override fun getName(): String = StringDecoder.decode(31461)

  private var lastState: ConsentState = readState()

  override fun refresh() {
    lastState = readState()
  }

  override fun hasChanged(): Boolean {
    val currentState = readState()
    val isChanged = (lastState != currentState)
    MolocoLogger.debugBuildLog(StringDecoder.decode(31461), "${StringDecoder.decode(31460)}$isChanged")

    return isChanged
  }

  override fun getData(): ConsentState = readState()

  fun readState(): ConsentState {
    return provider.getState().also { state ->
      MolocoLogger.debugBuildLog(StringDecoder.decode(31461), "${StringDecoder.decode(31462)}$state")
    }
  }

  companion object {
    internal const val NAME = "AdvertisingSignalProvider"
  }
}
