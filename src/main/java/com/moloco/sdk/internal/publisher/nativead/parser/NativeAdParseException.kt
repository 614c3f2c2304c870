/*
 * Exception type carrying a status code and a RenderError for failed native-ad parsing.
 */
package com.moloco.sdk.internal.publisher.nativead.parser

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.RenderError

internal class NativeAdParseException(val statusCode: Int, val error: RenderError) : Exception()
