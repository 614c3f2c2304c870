package com.moloco.sdk.internal.services

/** The screen that ads are sized against. */
internal interface AdSizeProvider {
    fun device(): Device
}
