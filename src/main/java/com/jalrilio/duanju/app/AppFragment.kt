/*
 * Base fragment that forwards loading-dialog calls to its host activity, shows toasts through
 * ToastUtils and reacts to HTTP callbacks. A failed request hides the dialog and toasts the error
 * message. Each resume and pause logs an event under the concrete subclass's simple name. When an
 * activity is attached, it also reports a funnel action. startContainerActivity packs a fragment
 * name, a title and an optional bundle into an intent for ContainerActivity. It launches that
 * intent through the static helper, which logs first and ignores a null intent.
 */
package com.jalrilio.duanju.app

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.StringDecoder
import com.jalrilio.duanju.action.ToastAction
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.activity.ContainerActivity
import com.hjq.base.BaseFragment
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.OnHttpListener
import com.hjq.toast.ToastUtils
import com.safedk.android.utils.Logger

/**
 *    desc   : 业务 Fragment 基类
 */
abstract class AppFragment<A : AppActivity?> : BaseFragment<A>(), ToastAction, OnHttpListener<Any> {

    companion object {
        /**
         * 记录日志后启动 Activity，intent 为空时不做处理
         */
        @JvmStatic
        fun safedkFragmentStartActivity(fragment: Fragment, intent: Intent?) {
            // The log call runs before the null check, so it happens even when nothing is started.
            Logger.d(StringDecoder.d(9385))
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }

    /**
     * 显示加载对话框
     */
    open fun showDialog() {
        // attachActivity is null when no activity is attached, and the safe call then makes this a
        // no-op; hideDialog works the same way.
        val activity = attachActivity
        activity?.showDialog()
    }

    /**
     * 隐藏加载对话框
     */
    open fun hideDialog() {
        val activity = attachActivity
        activity?.hideDialog()
    }

    /**
     * 是否显示过加载框
     */
    open val isShowDialog: Boolean
        get() {
            val activity = attachActivity
            // Reports false when no activity is attached instead of failing.
            return activity != null && activity.isShowDialog
        }

    fun startContainerActivity(
        fragmentName: String,
        title: String?,
        bundle: Bundle?
    ) {
        val intent = Intent(context, ContainerActivity::class.java)
        // The title is put even when null, while the bundle extra below is added only when
        // non-null, so the receiver then sees no bundle entry at all.
        intent.putExtra(StringDecoder.d(1399), fragmentName)
        intent.putExtra(StringDecoder.d(1400), title)
        if (null != bundle) {
            intent.putExtra(StringDecoder.d(1403), bundle)
        }
        // Launching through the static helper means every container launch is logged first.
        safedkFragmentStartActivity(this, intent)
    }

    override fun toast(text: CharSequence?) {
        ToastUtils.show(text)
    }

    override fun toast(id: Int) {
        ToastUtils.show(id)
    }

    override fun toast(obj: Any?) {
        ToastUtils.show(obj)
    }

    override fun onHttpStart(api: IRequestApi) {
        // The explicit qualifier picks the OnHttpListener default implementation; onHttpEnd does
        // the same.
        super<OnHttpListener>.onHttpStart(api)
    }

    override fun onHttpEnd(api: IRequestApi) {
        super<OnHttpListener>.onHttpEnd(api)
    }

    override fun onHttpSuccess(result: Any) {
        if (result is HttpData<*>) {
        }
    }

    override fun onHttpFail(e: Throwable) {
        // The dialog is hidden first so a failed request does not leave it on screen; e.message
        // may be null, which the CharSequence? overload accepts.
        hideDialog()
        toast(e.message)
    }

    override fun onPause() {
        super.onPause()
        // javaClass.simpleName is the runtime subclass, so each concrete fragment logs under its
        // own name rather than AppFragment.
        StatsUtil.logStringEvent(this.javaClass.simpleName, StringDecoder.d(48))
        val activity = attachActivity
        // The funnel report needs the host activity and is skipped while detached.
        activity?.let { StatsUtil.reportUserFunnelAction(it, StringDecoder.d(425), this.javaClass.simpleName) }
    }

    override fun onResume() {
        super.onResume()
        StatsUtil.logStringEvent(this.javaClass.simpleName, StringDecoder.d(49))
        val activity = attachActivity
        activity?.let { StatsUtil.reportUserFunnelAction(it, StringDecoder.d(890), this.javaClass.simpleName) }
    }

}
