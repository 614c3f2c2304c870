/*
 * Times a suspend action in wall-clock milliseconds, writes the elapsed time to a debug log, and
 * passes the action's result through unchanged.
 */
package io.bidmachine.rendering.internal.meanbackground

import com.StringDecoder
import io.bidmachine.util.log.LoggerInstance

class PerformanceLogger(
    private val logger: LoggerInstance
) {

    /**
     * Runs [action] and logs how long it took.
     */
    suspend fun <T : Any?> runTimed(
        description: String,
        action: suspend () -> T
    ): T {
        val startTimeMs = System.currentTimeMillis()
        val value = action()
        // If action throws, nothing is logged.
        logger.d(StringDecoder.d(41152)) {
            "$description${StringDecoder.d(4058)}${System.currentTimeMillis() - startTimeMs}${StringDecoder.d(1368)}"
        }
        return value
    }
}
