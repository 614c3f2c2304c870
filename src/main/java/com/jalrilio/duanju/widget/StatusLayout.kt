/*
 * A FrameLayout that lazily inflates a status panel with an animated icon, a message and a retry
 * button, and adds it as its last child. The panel is then shown and hidden by visibility rather
 * than being removed. The retry button is visible only while a listener is set. The icon and
 * message setters do nothing until the panel exists, so showStatus must run before they take
 * effect.
 */
package com.jalrilio.duanju.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.jalrilio.duanju.R

/**
 * 状态提示布局
 */
class StatusLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /** 根布局  */
    private var statusView: ViewGroup? = null

    /** 图标布局  */
    private var iconView: LottieAnimationView? = null

    /** 消息文本  */
    private var messageView: TextView? = null

    /** 重试布局  */
    private var retryView: TextView? = null

    /** 重试监听  */
    private var retryListener: OnRetryListener? = null


    /** 重试点击事件  */
    private val retryClickListener = OnClickListener { v -> if (retryListener != null) retryListener!!.onRetry(this@StatusLayout) }

    /**
     * 根据需要填充布局
     */
    fun inflateLayout() {
        // The panel is inflated without attaching and added at the end, so it is drawn on top of
        // the existing children. Each call adds another panel, so callers rely on showStatus
        // inflating only when statusView is null.
        statusView = LayoutInflater.from(context).inflate(R.layout.widget_status_layout, this, false) as ViewGroup
        iconView = statusView?.findViewById(R.id.iv_status_icon)
        messageView = statusView?.findViewById(R.id.iv_status_text)
        retryView = statusView?.findViewById(R.id.iv_status_retry)
        // A panel with no background takes the theme's window background so content underneath
        // does not show through. Making it clickable keeps touches from reaching the views below.
        if (statusView?.background == null) {
            val ta = context.obtainStyledAttributes(intArrayOf(android.R.attr.windowBackground))
            statusView?.background = ta.getDrawable(0)
            statusView?.isClickable = true
            ta.recycle()
        }
        retryView!!.setOnClickListener(retryClickListener)
        this@StatusLayout.addView(statusView)
    }

    /**
     * 显示状态布局
     */
    fun showStatus() {
        // Visibility is read before inflating, so a first call counts as not showing and still
        // goes on to set the retry button and panel visibility.
        val showing = this.isStatusShowing
        if (statusView == null) {
            inflateLayout()
        }
        if (showing) {
            return
        }
        // INVISIBLE keeps the button's space in the panel, so the layout does not shift when a
        // listener is added or removed.
        retryView!!.visibility = (if (retryListener == null) INVISIBLE else VISIBLE)
        statusView!!.visibility = VISIBLE
    }

    /**
     * 设置消息文本
     */
    fun setMessage(@StringRes id: Int) {
        setMessage(resources.getString(id))
    }

    /**
     * 设置消息文本
     */
    fun setMessage(message: CharSequence?) {
        // Before the panel is inflated this does nothing, and the text is not applied later.
        if (messageView != null) {
            messageView!!.text = message ?: ""
        }
    }

    /**
     * 播放动画
     */
    fun playIconAnimation(id: Int) {
        if (iconView != null) {
            iconView!!.setAnimation(id)
            // The animation source is replaced in any case, but playback is started only when it
            // is not already running.
            if (!iconView!!.isAnimating) {
                iconView!!.playAnimation()
            }
        }
    }

    /**
     * 设置图标
     */
    fun setIcon(drawable: Drawable?) {
        if (iconView != null) {
            // A running animation is cancelled first; otherwise it would keep drawing frames over
            // the static image.
            if (iconView!!.isAnimating) {
                iconView!!.cancelAnimation()
            }
            iconView!!.setImageDrawable(drawable)
        }
    }

    /**
     * 设置图标
     */
    fun setIconRes(@DrawableRes id: Int) {
        setIcon(ContextCompat.getDrawable(context, id))
    }

    /**
     * 隐藏状态布局
     */
    fun hideStatus() {
        // Hiding uses INVISIBLE, so the panel stays in the hierarchy and a later showStatus reuses
        // it without inflating again.
        if (statusView != null && isStatusShowing) {
            statusView!!.visibility = INVISIBLE
        }
    }

    /**
     * 状态布局是否显示
     */
    val isStatusShowing: Boolean
        get() = statusView != null && statusView!!.visibility == VISIBLE

    /**
     * 设置重试监听（传空则隐藏重试按钮）
     */
    fun setRetryListener(listener: OnRetryListener?) {
        this.retryListener = listener
        // A hidden panel is left alone here; showStatus applies the retry visibility the next time
        // it shows.
        if (isStatusShowing) {
            retryView!!.visibility = (if (retryListener == null) INVISIBLE else VISIBLE)
        }
    }


    /**
     * 重试监听事件
     */
    fun interface OnRetryListener {
        /**
         * The callback receives the layout itself, so one listener can serve several layouts.
         */
        fun onRetry(layout: StatusLayout)
    }
}
