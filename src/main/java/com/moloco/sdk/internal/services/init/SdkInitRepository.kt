/*
 * Declares a suspending store for the SDK init response keyed by InitKey: load yields a nullable
 * response, save takes one, and sync and clear take none. Each keyed call also receives a
 * MetricsRecorder.
 */
package com.moloco.sdk.internal.services.init

import android.content.SharedPreferences

import com.moloco.sdk.Init
import com.moloco.sdk.acm.recorder.MetricsRecorder

import kotlinx.coroutines.Dispatchers

internal interface SdkInitRepository {

    suspend fun load(
        key: InitKey,
        metricsRecorder: MetricsRecorder,
    ): Init.SDKInitResponse?

    suspend fun sync(
        key: InitKey,
        metricsRecorder: MetricsRecorder,
    )

    suspend fun save(
        key: InitKey,
        metricsRecorder: MetricsRecorder,
        data: Init.SDKInitResponse,
    )

    suspend fun clear()

    companion object SdkInitRepositoryFactory {
        fun create(
            preferences: SharedPreferences,
        ): SdkInitRepository {
            // Binds the implementation to the given SharedPreferences, with Dispatchers.IO as its
            // I/O dispatcher.
            return SdkInitRepositoryImpl(
                preferences = preferences,
                ioDispatcher = Dispatchers.IO
            )
        }
    }
}
