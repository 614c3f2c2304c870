package io.bidmachine.rendering.model

/** How an element looks once shown: its opacity (fully opaque when null). */
data class AppearanceParams(val opacity: Float? = null)
