/*
 * A failed-payment dialog that hands the user's choice back through resultCallback and reports its
 * show and dismiss events to StatsUtil. The report is made only when hostContext is an
 * AppActivity.
 */
package com.jalrilio.duanju.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import com.StringDecoder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.other.onClick

/**
 * resultCallback receives 0 from the feedback button and 1 from the requery button. The close icon
 * dismisses the dialog without calling it.
 */
class PayFailedDg(
    var hostContext: Context,
    val resultCallback: (type: Int)->Unit
):Dialog(hostContext) {

    init {
        setContentView(R.layout.dg_pay_failed)
        // Show and dismiss reports send the same second argument, so the first argument is what
        // tells the two events apart.
        setOnShowListener {
            val activity = hostContext as? AppActivity
            if (activity != null) {
                StatsUtil.reportUserFunnelAction(activity, StringDecoder.d(890), StringDecoder.d(54164))
            }
        }
        setOnDismissListener {
            val activity = hostContext as? AppActivity
            if (activity != null) {
                StatsUtil.reportUserFunnelAction(activity, StringDecoder.d(425), StringDecoder.d(54164))
            }
        }
        // The window background is made transparent so the layout's own background shows. The area
        // behind the dialog is dimmed to 0.6.
        window!!.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            val layoutParams = attributes
            layoutParams.dimAmount = 0.6f
            attributes = layoutParams
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        //意见反馈
        findViewById<View>(R.id.tv_feedback)
            .onClick {
                // The callback runs before dismiss(), so the dismiss report is sent after the
                // caller has handled the choice.
                resultCallback(0)
                dismiss()
            }
        //重新查询
        findViewById<View>(R.id.tv_requery)
            .onClick {
                resultCallback(1)
                dismiss()
            }
        //关闭
        findViewById<View>(R.id.iv_close)
            .onClick {
                dismiss()
            }
    }

    /**
     * Consuming the back key keeps a back press from closing the dialog. Every other key goes to
     * the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
