package io.appmetrica.analytics.networktasks.impl

internal object NetworkConstants {
    const val TIMEOUT = 30_000
}
