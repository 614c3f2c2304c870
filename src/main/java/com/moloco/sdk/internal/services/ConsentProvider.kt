package com.moloco.sdk.internal.services

import android.content.Context

/**
 * Reads the consent string that a consent management platform stores in the app's default
 * preferences under the IAB TCF key.
 */
internal interface ConsentProvider {
    fun getState(): ConsentState

    companion object {
        const val TCF_KEY = "IABTCF_TCString"
    }
}

internal class ConsentProviderImpl(private val context: Context) : ConsentProvider {

    override fun getState(): ConsentState {
        val preferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        val value = preferences.getString(ConsentProvider.TCF_KEY, null)
        return if (value.isNullOrEmpty()) ConsentState.ConsentNone else ConsentState.ConsentValue(value)
    }
}
