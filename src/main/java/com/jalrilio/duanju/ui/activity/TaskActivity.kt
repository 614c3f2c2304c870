package com.jalrilio.duanju.ui.activity

import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.ui.fragment.TaskFragment

/**
 * Hosts the task list (the same TaskFragment as Home's Task tab) as a screen of its own, opened
 * from the theater, long-drama, Mine and player entries.
 */
class TaskActivity : AppActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_task
    }

    override fun initView() {
        setTitle(R.string.task_title)
        if (supportFragmentManager.findFragmentById(R.id.fl_task_container) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_task_container, TaskFragment.newInstance())
                .commitAllowingStateLoss()
        }
    }

    override fun initData() {}
}
