package com.yandex.mobile.ads.impl

import androidx.viewpager2.widget.ViewPager2

/** Decides from a pager's laid-out bounds whether its scroll controls show: laid out, with more than one page. */
class f50 {
    fun a(pager: ViewPager2, left: Int, top: Int, right: Int, bottom: Int): Boolean {
        val pages = pager.adapter?.itemCount ?: 0
        return right - left > 0 && bottom - top > 0 && pages > 1
    }
}
