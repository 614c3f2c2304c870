/*
 * Counts app launches in SharedPreferences and runs a callback once the count reaches 2. onLaunch
 * does its work once per process. It bumps the stored count only when the previous launch left the
 * registered flag set, then sets that flag again for the next launch. It also schedules
 * LegacyFlagResetTask ten seconds later and posts ActivityLifecycleInitializer to the main thread
 * for the owning Application.
 */
package com.kwai.network.core

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.StringDecoder

/**
 * Tracks and executes actions when a launch total count criterion is met.
 */
object LaunchCounter {

    // Tag for logging
    private val AD_STORAGE_TAG: String
        get() = StringDecoder.decode(2925)

    @JvmField
    var initialized = false

    @JvmField
    var lifecycleRegistered = false

    // Shared preference keys
    private val prefKey: String
        get() = StringDecoder.decode(2927)

    private val registeredKey: String
        get() = StringDecoder.decode(2928)

    private val countKey: String
        get() = StringDecoder.decode(2929)

    /**
     * Sets the count back to 0 but leaves the registered flag untouched, so the next onLaunch can
     * still count from there.
     */
    @JvmStatic
    fun reset(context: Context) {
        Logger4.logInfo(AD_STORAGE_TAG, StringDecoder.decode(64611))
        val prefs = context.getSharedPreferences(prefKey, Context.MODE_PRIVATE)
        prefs?.edit()?.apply {
            putInt(countKey, 0)
            commit()
        }
    }

    @JvmStatic
    fun onLaunch(context: Context, onCountReached: Action2) {
        // The initialized flag lives only in memory, so repeat calls in one process are ignored
        // while each new process counts again.
        if (initialized) return
        initialized = true
        Logger4.logInfo(AD_STORAGE_TAG, StringDecoder.decode(64613))

        val prefs = context.getSharedPreferences(prefKey, Context.MODE_PRIVATE)
        val registered = prefs?.getBoolean(registeredKey, false) ?: false

        // Worked run: launch 1 finds no flag and count 0; launch 2 finds the flag and stores 1;
        // launch 3 stores 2, and the callback runs.
        if (registered) {
            val newCount = (prefs?.getInt(countKey, 0) ?: 0) + 1
            Logger4.logInfo(AD_STORAGE_TAG, StringDecoder.decode(64614) + newCount)
            prefs?.edit()?.apply {
                putInt(countKey, newCount)
                commit()
            }
            // reset registered flag to false
            prefs?.edit()?.apply {
                putBoolean(registeredKey, false)
                commit()
            }
        }

        val count = prefs?.getInt(countKey, 0) ?: 0
        val shouldPrefetch =  (count >= 2)
        Logger4.logInfo(AD_STORAGE_TAG, StringDecoder.decode(64615) + count + StringDecoder.decode(64616) + shouldPrefetch)
        if (shouldPrefetch) {
            Logger4.logInfo(AD_STORAGE_TAG, StringDecoder.decode(64617))
            onCountReached.run()
        }

        // set registered flag to true
        context.getSharedPreferences(prefKey, Context.MODE_PRIVATE)?.let { prefs ->
            prefs.edit().apply {
                putBoolean(registeredKey, true)
                commit()
            }
        }
        Logger4.logInfo(AD_STORAGE_TAG, StringDecoder.decode(19996))
        Handler(Looper.getMainLooper()).postDelayed(
            LegacyFlagResetTask(context), 10000
        )
        // Initialize activity lifecycle handling
        Logger4.logInfo(AD_STORAGE_TAG, StringDecoder.decode(64618))
        // Walks applicationContext until an Application turns up; if none is found, the lifecycle
        // initializer is not posted.
        val app = if (context is Application) {
            context
        } else {
            var current: Context? = context
            while (current != null && current !is Application) {
                current = current.applicationContext
            }
            current as? Application
        }
        app?.let {
            Handler(Looper.getMainLooper()).post(
                ActivityLifecycleInitializer(it, context)
            )
        }
    }
}
