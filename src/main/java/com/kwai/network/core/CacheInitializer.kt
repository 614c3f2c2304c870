package com.kwai.network.core

import android.content.Context

/** Holds the one SecurityInitializer that the resource cache encrypts and decrypts with, and starts it. */
object CacheInitializer {

    @JvmField
    val securityInitializer = SecurityInitializer()

    fun initialize(ctx: Context) {
        securityInitializer.init(ctx)
    }
}
