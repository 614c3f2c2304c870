package com.jalrilio.duanju.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 *    desc   : Activity 管理类: keeps the running activities in order, registered on the
 *             application in AppApplication.initSdk.
 */
class ActivityManager private constructor() : Application.ActivityLifecycleCallbacks {

    companion object {

        private val INSTANCE = ActivityManager()

        @JvmStatic
        fun getInstance(): ActivityManager = INSTANCE
    }

    /** Activity 存放集合, oldest first */
    private val activities = ArrayList<Activity>()

    private var application: Application? = null

    /** 当前处于前台的 Activity (resumed, null once paused) */
    var resumedActivity: Activity? = null
        private set

    /** The last created or resumed activity that is still alive */
    var currentActivity: Activity? = null
        private set

    fun init(application: Application) {
        if (this.application === application) {
            return
        }
        // A new application starts with an empty stack (see AppApplication.resetSession).
        this.application?.unregisterActivityLifecycleCallbacks(this)
        activities.clear()
        resumedActivity = null
        currentActivity = null
        this.application = application
        application.registerActivityLifecycleCallbacks(this)
    }

    /** 获取栈顶的 Activity */
    val topActivity: Activity?
        get() = activities.lastOrNull()

    /**
     * 销毁指定类型的 Activity
     */
    fun finishActivitiesOf(vararg classArray: Class<out Activity>) {
        for (activity in ArrayList(activities)) {
            if (classArray.any { it == activity.javaClass } && !activity.isFinishing) {
                activity.finish()
            }
        }
    }

    /**
     * 销毁所有的 Activity, except those of the given types
     */
    fun finishAllActivities(vararg classArray: Class<out Activity>) {
        for (activity in ArrayList(activities)) {
            if (classArray.none { it == activity.javaClass } && !activity.isFinishing) {
                activity.finish()
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.remove(activity)
        activities.add(activity)
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        // The resumed activity moves to the top, so topActivity is the one in front.
        activities.remove(activity)
        activities.add(activity)
        resumedActivity = activity
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        if (resumedActivity === activity) {
            resumedActivity = null
        }
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
        if (currentActivity === activity) {
            currentActivity = activities.lastOrNull()
        }
        if (resumedActivity === activity) {
            resumedActivity = null
        }
    }
}
