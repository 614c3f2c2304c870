package com.moloco.sdk.internal.error.crash.filters

/** The crash reporter's filter of the SDK's own crashes; nothing asks it yet. */
internal class SdkCrashFilter
