package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors

/** Where a render error comes from; each source has its category and subcategory. */
internal enum class ErrorSource { FIRST, SECOND, THIRD, FOURTH }
