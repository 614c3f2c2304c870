/*
 * Puts a bitmap into a holder's ImageView, or shows the holder's ProgressBar when that cannot
 * happen. Method a hands the value from a to b together with an a_2 callback, which reaches both
 * views through fo1 delegates.
 */
package com.yandex.mobile.ads.impl

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

class ll1(private val a: hb2, private val b: ui0) {

    fun a(holder: we2) {
        val imageSignal = holder.a()
        val loadingSignal = holder.b()

        // With no image view or no value from a there is nothing to load, so the method only shows
        // the progress bar.
        if (imageSignal == null || a.a() == null) {
            loadingSignal.setVisibility(View.VISIBLE)
            return
        }
        b.a(a.a(), a_2(imageSignal, loadingSignal))
    }

    class a_2(imageSignal: ImageView, loadingSignal: ProgressBar) : ui0.b {
        private val imageRef by fo1.a(imageSignal)
        private val barRef by fo1.a(loadingSignal)

        /**
         * A non-null bitmap goes into the image view when it is still reachable. If the view is
         * gone, or the bitmap is null, the progress bar is shown instead, if it is reachable.
         */
        override fun a(bitmap: Bitmap?) {
            if (bitmap != null) {
                val imageSignal = imageRef
                if (imageSignal != null) {
                    imageSignal.setImageBitmap(bitmap)
                    imageSignal.setVisibility(View.VISIBLE)
                    return
                }
                val bar = barRef
                if (bar != null) {
                    bar.setVisibility(View.VISIBLE)
                    return
                }
                return
            }
            val bar = barRef
            if (bar != null) {
                bar.setVisibility(View.VISIBLE)
            }
        }
    }
}
