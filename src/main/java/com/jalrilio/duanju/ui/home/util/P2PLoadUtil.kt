/*
 * Exposes preloadSource as a static entry point, so Java can call it without going through
 * Companion.
 */
package com.jalrilio.duanju.ui.home.util

import kotlin.jvm.JvmStatic

class P2PLoadUtil {
    companion object {
        @JvmStatic
        fun preloadSource(source: String) {
            // 当前为空实现
        }
    }
}
