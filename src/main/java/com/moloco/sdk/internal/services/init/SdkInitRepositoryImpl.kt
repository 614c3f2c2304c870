package com.moloco.sdk.internal.services.init

import android.content.SharedPreferences
import android.util.Base64
import com.moloco.sdk.Init
import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.internal.MolocoLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Keeps each init response in the preferences, Base64 of its protobuf bytes, under its key's stored name.
 */
internal class SdkInitRepositoryImpl(
    private val preferences: SharedPreferences,
    private val ioDispatcher: CoroutineDispatcher
) : SdkInitRepository {

    override suspend fun load(key: InitKey, metricsRecorder: MetricsRecorder): Init.SDKInitResponse? =
        withContext(ioDispatcher) {
            val stored = preferences.getString(key.formatValue(), null) ?: return@withContext null
            try {
                Init.SDKInitResponse.parseFrom(Base64.decode(stored, Base64.NO_WRAP))
            } catch (e: Exception) {
                // An unreadable entry is dropped, so the next init goes to the network.
                MolocoLogger.warn(TAG, "stored init response unreadable", e)
                preferences.edit().remove(key.formatValue()).commit()
                null
            }
        }

    /** Drops the entries of every other key, so the store holds this app key's response only. */
    override suspend fun sync(key: InitKey, metricsRecorder: MetricsRecorder) {
        withContext(ioDispatcher) {
            val editor = preferences.edit()
            preferences.all.keys.filter { it != key.formatValue() }.forEach { editor.remove(it) }
            editor.commit()
        }
    }

    override suspend fun save(key: InitKey, metricsRecorder: MetricsRecorder, data: Init.SDKInitResponse) {
        withContext(ioDispatcher) {
            preferences.edit().putString(key.formatValue(), Base64.encodeToString(data.toByteArray(), Base64.NO_WRAP)).commit()
        }
    }

    override suspend fun clear() {
        withContext(ioDispatcher) { preferences.edit().clear().commit() }
    }
}
