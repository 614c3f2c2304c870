/*
 * Retry handler for MovieVendorFragment's error state; it reloads page 1 through
 * apiRecommend(true), replacing the list.
 */
package com.jalrilio.duanju.ui.fragment

import com.jalrilio.duanju.widget.StatusLayout

class MovieVendorRetryListener // 1. 构造函数显式接收外部类引用
    (private val fragment: MovieVendorFragment) : StatusLayout.OnRetryListener {

    // 2. 重写接口方法
    override fun onRetry(layout: StatusLayout) {
        // 3. 调用外部类的方法
        fragment.apiRecommend(true)
    }
}
