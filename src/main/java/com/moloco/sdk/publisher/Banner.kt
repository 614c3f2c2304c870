package com.moloco.sdk.publisher

import android.content.Context
import android.widget.FrameLayout

/** A banner: the view that shows the ad once it has loaded. */
abstract class Banner(context: Context) : FrameLayout(context), AdLoad {
    abstract var adShowListener: BannerAdShowListener?

    abstract fun destroy()
}
