package com.moloco.sdk.internal.services

import android.content.SharedPreferences

/** The key-value store kept in shared preferences. */
internal class PreferencesStore(private val preferences: SharedPreferences) : KeyValueStore {

    override suspend fun getString(key: String): String? = preferences.getString(key, null)

    override suspend fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    override suspend fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }
}
