package com.inmobi.media

import com.inmobi.ads.InMobiAdRequestStatus

/** The milestones of one ad fetch, as BaseAdUnit.handleFetchEvent records them. */
sealed class FetchEvent

object FetchStarted : FetchEvent()

object ResponseReceived : FetchEvent()

/** The fetch got ads; its payload goes into the fetch-success event. */
class FetchSucceeded(@JvmField val payload: Map<String, Any?>) : FetchEvent()

/** A fetch that ended without ads, as BaseAdUnit.handleLoadResult turns it into failures. */
class AdLoadResult(@JvmField val status: InMobiAdRequestStatus, @JvmField val outcome: LoadOutcome)

sealed class LoadOutcome

/** The server answered, with no ad. */
object NoAdOutcome : LoadOutcome()

/** The SDK's own failure code. */
class CodedOutcome(@JvmField val code: Short) : LoadOutcome()

/** The server answered with an error; its own code. */
class ServerErrorOutcome(@JvmField val code: Int) : LoadOutcome()

/** A failure whose telemetry the fetch already made. */
class TelemetryOutcome(@JvmField val payload: MutableMap<String, Any?>) : LoadOutcome()

/** What retryLoad decides for one attempt. */
sealed class RetryDecision

object Proceed : RetryDecision()

object Retry : RetryDecision()

class GiveUp(@JvmField val error: NetworkError) : RetryDecision()

/** A network error by its code (0: no network); the ad unit maps each code to its failure code. */
class NetworkError(@JvmField val ordinal: Int)
