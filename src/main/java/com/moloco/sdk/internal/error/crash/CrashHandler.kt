package com.moloco.sdk.internal.error.crash

import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.internal.error.api.ErrorApiClient
import com.moloco.sdk.internal.error.crash.filters.SdkCrashFilter

/**
 * The SDK's crash handling (ServiceLocator's CrashModule builds it): the crash reporter over its filters,
 * the error API and the metrics recorder. The crash service is a server this project does not rebuild, and
 * nothing in the tree installs the handler or hands it a crash, so it holds its parts and does nothing more.
 */
internal interface CrashHandler

internal class CrashHandlerImpl(private val reporter: CrashReporter) : CrashHandler

internal class CrashReporter(
    private val filters: List<SdkCrashFilter>,
    private val errorApi: ErrorApiClient,
    private val metricsRecorder: MetricsRecorder
)
