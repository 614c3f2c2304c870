/*
 * Status-layout retry listener that reruns the task fragment's whole data initialization, not just
 * the list request.
 */
package com.jalrilio.duanju.ui.fragment

import com.jalrilio.duanju.widget.StatusLayout

/* 任务页面 - Retry 监听器 ： 初始化数据 */
class InitDataBackRetryListener(private val fragment: TaskFragment) : StatusLayout.OnRetryListener {
    override fun onRetry(layout: StatusLayout) {
        fragment.initData()
    }

}
