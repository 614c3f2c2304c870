package com.jalrilio.duanju.other

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import com.blankj.utilcode.util.SPUtils

/**
 *    desc   : 深色模式: the day or night mode chosen in the settings, kept across launches.
 */
object DarkModeUtils {

    private const val KEY_NIGHT_MODE = "dark_mode_night"

    @JvmStatic
    fun getInstance(): DarkModeUtils = this

    /** Applies the mode chosen before; called once at start. */
    @JvmStatic
    fun init() {
        if (SPUtils.getInstance().contains(KEY_NIGHT_MODE)) {
            AppCompatDelegate.setDefaultNightMode(
                if (SPUtils.getInstance().getBoolean(KEY_NIGHT_MODE)) AppCompatDelegate.MODE_NIGHT_YES
                else AppCompatDelegate.MODE_NIGHT_NO
            )
        }
    }

    /** 当前是否为深色模式 */
    @JvmStatic
    fun isDarkMode(context: Context): Boolean {
        return context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
                Configuration.UI_MODE_NIGHT_YES
    }

    /** 切换到浅色模式 */
    @JvmStatic
    fun setDayMode(activity: Activity) {
        applyMode(activity, false)
    }

    /** 切换到深色模式 */
    @JvmStatic
    fun setNightMode(activity: Activity) {
        applyMode(activity, true)
    }

    private fun applyMode(activity: Activity, night: Boolean) {
        SPUtils.getInstance().put(KEY_NIGHT_MODE, night)
        // AppCompat recreates the running activities in the new mode.
        AppCompatDelegate.setDefaultNightMode(
            if (night) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
    }
}
