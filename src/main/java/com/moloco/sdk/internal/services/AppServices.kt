package com.moloco.sdk.internal.services

import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport

/** The SDK's services that an ad's presenter reports through: the clock and the persistent transport. */
internal class AppServices(val clock: Clock, val persistentTransport: PersistentTransport)
