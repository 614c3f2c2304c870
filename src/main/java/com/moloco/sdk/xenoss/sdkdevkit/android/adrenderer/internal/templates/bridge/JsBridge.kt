package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge

/** The calls a renderer makes into its template's script. */
internal interface JsBridge {
    fun initialize()

    fun setVisibility(isVisible: Boolean)
}
