package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors

/** A failure of the ad renderer, as it is handed to the ad's listeners. */
interface RenderError
