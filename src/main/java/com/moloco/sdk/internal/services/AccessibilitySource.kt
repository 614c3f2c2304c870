package com.moloco.sdk.internal.services

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.view.accessibility.AccessibilityManager

/** The device's accessibility settings. */
internal class AccessibilitySource(private val context: Context) {

    fun isEnabled(): Boolean =
        (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isEnabled

    fun isBoldText(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && context.resources.configuration.fontWeightAdjustment > 0

    fun isHighContrast(): Boolean =
        Settings.Secure.getInt(context.contentResolver, "high_text_contrast_enabled", 0) == 1

    fun getFontScale(): Float = context.resources.configuration.fontScale
}
