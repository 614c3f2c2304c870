/*
 * A CollapsingToolbarLayout that remembers whether its scrims are shown and reports changes to one
 * optional listener. Every setScrimsShown call goes to the parent with animation forced on, but
 * the listener hears only when the value differs from the last one seen.
 */
package com.jalrilio.duanju.widget

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.appbar.CollapsingToolbarLayout

class XCollapsingToolbarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CollapsingToolbarLayout(context, attrs, defStyleAttr) {

    /** 当前是否显示 scrims */
    private var scrimsShown = false

    override fun setScrimsShown(scrimShown: Boolean, animate: Boolean) {
        // The caller's animate flag is ignored, so the parent always animates.
        super.setScrimsShown(scrimShown, true)
        // The field starts false, so a first call that hides the scrims notifies nobody; repeated
        // calls with the same value are dropped.
        if (scrimsShown == scrimShown) {
            return
        }
        scrimsShown = scrimShown

        // 通知监听器
        scrimsListener?.onScrimsStateChanged(this, scrimShown)
    }

    /**
     * 当前是否显示 scrims
     */
    fun isScrimsShown(): Boolean {
        return scrimsShown
    }

    /**
     * 设置 scrims 状态监听
     */
    fun setOnScrimsListener(listener: OnScrimsListener?) {
        // Only one listener is kept; a new one replaces the old one, and null removes it.
        scrimsListener = listener
    }

    interface OnScrimsListener {

        /**
         * 状态发生改变了
         *
         * @param layout                    布局
         * @param shown                     是否显示 scrims
         */
        fun onScrimsStateChanged(layout: XCollapsingToolbarLayout?, shown: Boolean)
    }

    /** Toolbar 折叠展开监听 */
    private var scrimsListener: OnScrimsListener? = null
}
