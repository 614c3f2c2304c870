package com.jalrilio.duanju.action

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.jalrilio.duanju.R
import com.jalrilio.duanju.widget.StatusLayout

/**
 *    desc   : 状态布局意图
 */
interface StatusAction {

    /**
     * 获取状态布局
     */
    fun getStatusLayout(): StatusLayout?

    /**
     * 显示加载中
     */
    fun showLoading(@RawRes messageId: Int = R.raw.loading) {
        val layout = getStatusLayout() ?: return
        layout.showStatus()
        layout.playIconAnimation(messageId)
        layout.setMessage("")
        layout.setRetryListener(null)
    }

    /**
     * 显示加载完成
     */
    fun showComplete() {
        val layout = getStatusLayout() ?: return
        if (!layout.isStatusShowing) {
            return
        }
        layout.hideStatus()
    }

    /**
     * 显示空提示
     */
    fun showEmpty() {
        showLayout(R.drawable.status_empty_ic, R.string.status_layout_no_data, null)
    }

    /**
     * 显示错误提示: the hint tells a missing network from a failed request when no hint is given.
     */
    fun showError(listener: StatusLayout.OnRetryListener?, @StringRes messageId: Int = 0) {
        val layout = getStatusLayout() ?: return
        if (messageId != 0) {
            showLayout(R.drawable.status_error_ic, messageId, listener)
            return
        }
        val manager = ContextCompat.getSystemService(layout.context, ConnectivityManager::class.java)
        if (manager != null && !isNetworkAvailable(manager)) {
            showLayout(R.drawable.status_network_ic, R.string.status_layout_error_network, listener)
            return
        }
        showLayout(R.drawable.status_error_ic, R.string.status_layout_error_request, listener)
    }

    /**
     * 显示自定义提示
     */
    fun showLayout(@DrawableRes iconId: Int, @StringRes hintId: Int, listener: StatusLayout.OnRetryListener?) {
        val layout = getStatusLayout() ?: return
        val context: Context = layout.context
        showLayout(ContextCompat.getDrawable(context, iconId), context.getString(hintId), listener)
    }

    fun showLayout(drawable: Drawable?, hint: CharSequence?, listener: StatusLayout.OnRetryListener?) {
        val layout = getStatusLayout() ?: return
        layout.showStatus()
        layout.setIcon(drawable)
        layout.setMessage(hint)
        layout.setRetryListener(listener)
    }

    private fun isNetworkAvailable(manager: ConnectivityManager): Boolean {
        @Suppress("DEPRECATION")
        val info = manager.activeNetworkInfo
        return info != null && info.isConnected
    }
}
