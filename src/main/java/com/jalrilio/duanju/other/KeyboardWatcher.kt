package com.jalrilio.duanju.other

import android.app.Activity
import android.app.Application
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener

/**
 *    desc   : 软键盘监听: tells its listener when the soft keyboard opens (with its height) and
 *             closes, judged from the visible part of the activity's content view. It stops
 *             watching when the activity is destroyed.
 */
class KeyboardWatcher private constructor(private val activity: Activity) :
    OnGlobalLayoutListener, Application.ActivityLifecycleCallbacks {

    companion object {

        @JvmStatic
        fun with(activity: Activity): KeyboardWatcher = KeyboardWatcher(activity)

        @JvmStatic
        fun getInstance(activity: Activity): KeyboardWatcher = with(activity)
    }

    private var contentView: View? = activity.findViewById(android.R.id.content)
    private var statusBarHeight = 0
    private var softKeyboardOpened = false
    private var softKeyboardHeight = 0

    /** 软键盘状态监听 */
    var listener: SoftKeyboardStateListener? = null

    var softKeyboardStateListener: SoftKeyboardStateListener?
        get() = listener
        set(value) {
            listener = value
        }

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.registerActivityLifecycleCallbacks(this)
        } else {
            activity.application.registerActivityLifecycleCallbacks(this)
        }
        contentView?.viewTreeObserver?.addOnGlobalLayoutListener(this)

        // 获取 status_bar_height 资源的 ID
        val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = activity.resources.getDimensionPixelSize(resourceId)
        }
    }

    override fun onGlobalLayout() {
        val view = contentView ?: return
        val rect = Rect()
        // 获取 root 在窗体的可视区域
        view.getWindowVisibleDisplayFrame(rect)
        // 获取 root 在窗体的不可视区域高度 (被遮挡的高度)
        val invisibleHeight = view.rootView.height - rect.bottom
        if (!softKeyboardOpened && invisibleHeight > view.rootView.height / 4) {
            softKeyboardOpened = true
            softKeyboardHeight = if (activity.window.attributes.flags and android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
                != android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN) invisibleHeight - statusBarHeight else invisibleHeight
            listener?.onSoftKeyboardOpened(softKeyboardHeight)
        } else if (softKeyboardOpened && invisibleHeight < view.rootView.height / 4) {
            softKeyboardOpened = false
            listener?.onSoftKeyboardClosed()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (this.activity !== activity) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.activity.unregisterActivityLifecycleCallbacks(this)
        } else {
            this.activity.application.unregisterActivityLifecycleCallbacks(this)
        }
        contentView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        contentView = null
        listener = null
    }

    /**
     * 软键盘状态监听器
     */
    interface SoftKeyboardStateListener {

        /**
         * 软键盘弹出了
         *
         * @param keyboardHeight            软键盘高度
         */
        fun onSoftKeyboardOpened(keyboardHeight: Int)

        /**
         * 软键盘收起了
         */
        fun onSoftKeyboardClosed()
    }
}
