package com.moloco.sdk.internal.android_context

import android.content.Context
import com.blankj.utilcode.util.Utils

/** The application context that the SDK's services are built with: the host app's, as utilcode finds it. */
internal object AndroidContext {
    fun get(): Context = Utils.getApp()
}
