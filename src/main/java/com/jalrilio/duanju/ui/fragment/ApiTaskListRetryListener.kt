/*
 * Status-layout retry listener that asks the task fragment to reload its task list on each retry
 * tap.
 */
package com.jalrilio.duanju.ui.fragment

import com.jalrilio.duanju.widget.StatusLayout

/*  任务页面 - Retry 监听器 ：重新请求任务列表 */
class ApiTaskListRetryListener(private val fragment: TaskFragment) : StatusLayout.OnRetryListener {
    override fun onRetry(layout: StatusLayout) {
        fragment.apiTaskList()
    }

}
