package com.moloco.sdk.internal.services.config

/**
 * The SDK's remote settings, read by the key each caller names. A key that is present may still hold null.
 */
internal interface ConfigService {
    fun contains(key: String): Boolean

    fun getValue(key: String): String?
}

/** Holds the settings given to it; nothing is fetched here. */
internal class ConfigServiceImpl(
    private val values: Map<String, String?> = emptyMap(),
) : ConfigService {
    override fun contains(key: String): Boolean = values.containsKey(key)

    override fun getValue(key: String): String? = values[key]
}
