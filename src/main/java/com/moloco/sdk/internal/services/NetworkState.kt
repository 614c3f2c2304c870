package com.moloco.sdk.internal.services

/** The kind of network the device is on. */
enum class NetworkState { NONE, WIFI, CELLULAR, ETHERNET, OTHER }
