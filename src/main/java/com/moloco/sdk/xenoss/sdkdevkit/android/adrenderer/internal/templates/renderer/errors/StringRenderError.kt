/*
 * Defines a closed set of string-rendering errors, each a singleton object whose message is looked
 * up from SigL360 by a fixed index; every variant passes code -1 and the flags true and false to
 * BaseRenderError.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors

import com.SigL360

internal sealed class StringRenderError(
    override val message: String
) : BaseRenderError(-1, message, true, false) {

    data object ErrorVariantA : StringRenderError(SigL360.d(23950))

    data object ErrorVariantB : StringRenderError(SigL360.d(23952))

    data object ErrorVariantC : StringRenderError(SigL360.d(23954))

    data object ErrorVariantD : StringRenderError(SigL360.d(23956))

    data object ErrorVariantE : StringRenderError(SigL360.d(23958))

    data object ErrorVariantF : StringRenderError(SigL360.d(23960))

    data object ErrorVariantG : StringRenderError(SigL360.d(23962))
}
