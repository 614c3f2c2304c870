package com.jalrilio.duanju.other

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.databinding.LayoutSwipeGuideBinding

/**
 * The swipe guide: a hand moving up over the player, shown once for each [key] over the activity's
 * content. A tap on it closes it and is handed to the listener.
 */
object GuideUtils {

    @JvmStatic
    @JvmOverloads
    fun showGuide(activity: Activity, key: String, listener: View.OnClickListener? = null) {
        if (activity.isFinishing || activity.isDestroyed || SPUtils.getInstance().getBoolean(key, false)) {
            return
        }
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        SPUtils.getInstance().put(key, true)
        val binding = LayoutSwipeGuideBinding.inflateView(activity.layoutInflater, content, true)
        val animator = ObjectAnimator.ofFloat(binding.hand, View.TRANSLATION_Y, 0f, -binding.root.resources.displayMetrics.density * 120f)
        animator.duration = 1000
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.RESTART
        animator.start()
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                animator.cancel()
            }
        })
        binding.root.setOnClickListener { view ->
            animator.cancel()
            content.removeView(binding.root)
            listener?.onClick(view)
        }
    }
}
