/*
 * Shows a rules notice with a fixed title and the caller's subtitle, with the layout's action
 * button hidden. The close icon is the only way out, because outside touches are ignored and the
 * back key is consumed. The init block sets up a transparent, dimmed window, and the show and
 * dismiss listeners send paired funnel reports when hostContext is an AppActivity.
 */
package com.jalrilio.duanju.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.StringDecoder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.other.onFunnelClick

 class RulesNoticeDg(
    var hostContext: Context,
    val subtitle: String
) : Dialog(hostContext) {

    init {
        setContentView(R.layout.dg_guan_notice)
        setOnShowListener { dialog -> onShow(dialog) }
        setOnDismissListener { dialog -> onDismiss(dialog) }
        // Transparent background with a 60% dim behind the window, the same set-up as the reward
        // dialog.
        val window = window!!
        window.setBackgroundDrawableResource(android.R.color.transparent)
        val layoutParams = window.attributes
        layoutParams.dimAmount = 0.6f
        window.attributes = layoutParams
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        // !! throws if the layout lacks the close icon.
        val ivClose = findViewById<ImageView>(R.id.iv_close)!!
        ivClose.onFunnelClick(::onCloseClick)
        setCanceledOnTouchOutside(false)

        findViewById<TextView>(R.id.tv_title)!!.text = hostContext.getString(R.string.task_award_rule)
        // Hiding the shared layout's button leaves the close icon as the only control.
        findViewById<AppCompatTextView>(R.id.tv_btn)!!.visibility = android.view.View.GONE
        // The subtitle is set as given, with no formatting.
        findViewById<TextView>(R.id.tv_subtitle)!!.text = subtitle
    }

    private fun onShow(dialog: DialogInterface) {
        (hostContext as? AppActivity)?.let {
            // Both reports share the second argument, which pairs each show with its dismiss.
            StatsUtil.reportUserFunnelAction(it, StringDecoder.decode(890), StringDecoder.decode(28268))
        }
    }

    private fun onDismiss(dialog: DialogInterface) {
        (hostContext as? AppActivity)?.let {
            StatsUtil.reportUserFunnelAction(it, StringDecoder.decode(425), StringDecoder.decode(28268))
        }
    }

    private fun onCloseClick(view: View) {
        // No callback runs on close; the dismiss listener sends the closing report.
        dismiss()
    }

    // The back key is consumed, so the dialog can only be closed with its close button
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
