/*
 * Offers an extra reward on top of a base reward. The init block fills the texts from baseReward
 * and extraReward, dims the screen behind a transparent window and wires the close and watch-ad
 * buttons. Each button dismisses the dialog before calling its callback: onClose when one is
 * given, or onWatchAd. Show and dismiss listeners send paired funnel reports when hostContext is
 * an AppActivity, and neither outside touches nor the back key close the dialog.
 */
package com.jalrilio.duanju.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.StringDecoder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.other.onFunnelClick

class RewardExtraDialog(
    var hostContext: Context,
    val baseReward: Int,
    val extraReward: Int,
    val onWatchAd: () -> Unit,
    val onClose: (() -> Unit)? = null
) : Dialog(hostContext) {

    init {
        setContentView(R.layout.dialog_reward_extra)
        setOnShowListener { dialog -> onShow(dialog) }
        setOnDismissListener { dialog -> onDismiss(dialog) }

        // The transparent background leaves the layout's own shape visible, and dimAmount 0.6
        // darkens what lies behind because FLAG_DIM_BEHIND is added.
        val window = window!!
        window.setBackgroundDrawableResource(android.R.color.transparent)
        val layoutParams = window.attributes
        layoutParams.dimAmount = 0.6f
        window.attributes = layoutParams
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        // Each !! throws if the layout lacks that id, so all these views must exist in
        // dialog_reward_extra.
        findViewById<View>(R.id.iv_close)!!.onFunnelClick(::onCloseClick)
        setCanceledOnTouchOutside(false)

        findViewById<TextView>(R.id.tv_title)!!.text = hostContext.getString(R.string.reward_extra_title)
        // Both counts go through String.format, so each resource needs a placeholder that takes an
        // Int.
        findViewById<TextView>(R.id.tv_base_reward)!!.text = String.format(
            hostContext.getString(R.string.reward_extra_base),
            baseReward
        )
        findViewById<TextView>(R.id.btn_watch_ad)!!.text = String.format(
            hostContext.getString(R.string.reward_extra_btn),
            extraReward
        )

        // The watch-ad button runs through the same funnel click wrapper as the close icon.
        findViewById<TextView>(R.id.btn_watch_ad)!!.onFunnelClick(::onWatchAdClick)
    }

    /**
     * The dialog argument is unused; the report goes through hostContext and is skipped when it is
     * not an AppActivity.
     */
    private fun onShow(dialog: DialogInterface) {
        val activity = hostContext as? AppActivity
        activity?.let {
            StatsUtil.reportUserFunnelAction(
                it,
                StringDecoder.decode(890),
                StringDecoder.decode(59980)
            )
        }
    }

    /**
     * Uses the same second argument as onShow, so each show report has a matching dismiss report.
     */
    private fun onDismiss(dialog: DialogInterface) {
        val activity = hostContext as? AppActivity
        activity?.let {
            StatsUtil.reportUserFunnelAction(
                it,
                StringDecoder.decode(425),
                StringDecoder.decode(59980)
            )
        }
    }

    /**
     * onClose is optional, so without it closing only dismisses the dialog.
     */
    private fun onCloseClick(view: View) {
        dismiss()
        onClose?.invoke()
    }

    /**
     * onWatchAd is always called after dismiss, which leaves the ad flow to the caller.
     */
    private fun onWatchAdClick(view: View) {
        dismiss()
        onWatchAd()
    }

    // The back key is consumed, so the dialog can only be left through its buttons
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
