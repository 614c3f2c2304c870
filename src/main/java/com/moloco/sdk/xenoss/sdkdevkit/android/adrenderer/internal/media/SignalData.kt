package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

/** Thrown when a media file's download runs past its time limit. */
internal class SignalData : Exception()
