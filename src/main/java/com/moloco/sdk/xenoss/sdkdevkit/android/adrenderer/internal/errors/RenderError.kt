package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors

/** A failure of the ad renderer, as it is handed to the ad's listeners. */
interface RenderError

/** The code that metrics tag a render error with: an error constant's name, else its class name. */
val RenderError.code: String
    get() = if (this is Enum<*>) name else javaClass.simpleName
