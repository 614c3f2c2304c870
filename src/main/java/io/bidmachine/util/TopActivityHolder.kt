package io.bidmachine.util

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils

/** The activity in front, as the app's activity tracker (utilcode's) sees it. */
object TopActivityHolder {
    @JvmStatic
    fun getTopActivity(): Activity? = ActivityUtils.getTopActivity()
}
