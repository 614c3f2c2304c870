package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

import android.view.View

/** Binds the ad to a view of it before the view is shown (the native ad's media view hands it its cover). */
fun interface AdViewBinder {
    fun bind(view: View)
}
