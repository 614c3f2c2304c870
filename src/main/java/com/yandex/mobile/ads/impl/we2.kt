package com.yandex.mobile.ads.impl

import android.widget.ImageView
import android.widget.ProgressBar

/** The views of an image slot: the image, if bound, and its progress bar. */
class we2(private val image: ImageView?, private val progress: ProgressBar) {
    fun a(): ImageView? = image
    fun b(): ProgressBar = progress
}
