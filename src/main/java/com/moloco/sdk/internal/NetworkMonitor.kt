package com.moloco.sdk.internal

/** The SDK's network monitor; ServiceLocator builds it, nothing asks it anything yet. */
internal interface NetworkMonitor

internal class NetworkMonitorImpl : NetworkMonitor
