package io.bidmachine.rendering.internal.meanbackground

import io.bidmachine.rendering.internal.Logger
import io.bidmachine.util.log.LoggerInstance

/** The colour sampling's log: on when the engine's debug log is. */
object LoggerImpl {
    fun create(): LoggerInstance = LoggerInstance { Logger.enabled }
}
