package com.moloco.sdk.internal.services.config

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaDownloadConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaLoaderQualifier

/**
 * The SDK's remote settings, read by the key each caller names. A key that is present may still hold null.
 */
internal interface ConfigService {
    fun contains(key: String): Boolean

    fun getValue(key: String): String?

    /** The settings object of [type] kept under [qualifier]. */
    fun <T> get(type: Class<T>, qualifier: String): T
}

/**
 * Holds the settings given to it; nothing is fetched here. Its settings objects start with the media loader's
 * download config (a chunk size of the project's own: the tree gives none).
 */
internal class ConfigServiceImpl(
    private val values: Map<String, String?> = emptyMap(),
    private val configs: Map<String, Any> = mapOf(MediaLoaderQualifier.get() to MediaDownloadConfig(DEFAULT_MEDIA_CHUNK_SIZE)),
) : ConfigService {
    override fun contains(key: String): Boolean = values.containsKey(key)

    override fun getValue(key: String): String? = values[key]

    override fun <T> get(type: Class<T>, qualifier: String): T =
        type.cast(configs[qualifier] ?: throw IllegalArgumentException("No settings under $qualifier"))

    private companion object {
        const val DEFAULT_MEDIA_CHUNK_SIZE = 1L shl 20
    }
}
