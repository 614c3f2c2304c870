package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors

/** The subcategory of a render error, one per source. */
internal enum class ErrorSubcategory { FIRST, SECOND, THIRD, FOURTH }
