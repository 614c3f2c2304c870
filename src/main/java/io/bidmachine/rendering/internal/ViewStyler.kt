package io.bidmachine.rendering.internal

import android.view.View
import io.bidmachine.rendering.model.AppearanceParams

/** Draws an element view's background for an ad, with its corner radius and border. */
interface ViewStyler {
    fun styleView(asset: Any, view: View, cornerRadius: Int, border: AppearanceParams.Border?)
}
