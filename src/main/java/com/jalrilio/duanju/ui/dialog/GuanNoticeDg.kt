/*
 * Shows a dimmed notice dialog built from one ad position: the title, the button text and the
 * linkified content fill the layout, and the allow-close flag decides whether a close icon
 * appears. Pressing the button starts an intent for the position's jump URL when the ad type is 3.
 * Showing and dismissing each send a funnel event while the host context is an AppActivity, and
 * dismissing then runs the optional callback.
 */
package com.jalrilio.duanju.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.StringDecoder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.http.api.AdConfigApi
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.other.funnelClick
import com.safedk.android.utils.Logger

/**
 * hostContext is kept apart from the dialog's own context so the funnel reports can cast it to
 * AppActivity; adPosition supplies all displayed text and the click target.
 */
class GuanNoticeDg(var hostContext: Context, var adPosition: AdConfigApi.AdPositionBean) : Dialog(hostContext) {

    init {
        setContentView(R.layout.dg_guan_notice)
        setOnShowListener { trackShow() }
        setOnDismissListener { trackDismiss() }

        // The transparent background lets the layout's own shape show through, and FLAG_DIM_BEHIND
        // must be set for the 0.6 dim amount to take effect.
        window!!.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            attributes = attributes.apply {
                dimAmount = 0.6f
            }
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        val mIvClose = findViewById<ImageView>(R.id.iv_close)!!
        // Only a value of exactly 1 enables the close icon; any other value hides the icon and
        // stops touches outside the dialog from cancelling it.
        if (adPosition.is_allow_close() == 1) {
            mIvClose.funnelClick { onCloseClick() }
        } else {
            setCanceledOnTouchOutside(false)
            mIvClose.visibility= View.GONE
        }
        findViewById<TextView>(R.id.tv_title)!!.text = adPosition.getTitle()
        findViewById<AppCompatTextView>(R.id.tv_btn)!!.apply {
            text = adPosition.getBtn_content()
            funnelClick{ onActionClick()}
        }
        val textview = findViewById<TextView>(R.id.tv_subtitle)!!
        // The content is not assigned directly; linkifyUrls receives both the text and the target
        // subtitle view.
        FunUtil.linkifyUrls(adPosition.getContent(), textview)
    }

    private fun onCloseClick() {
        dismiss()
    }

    private fun onActionClick() {
        // Only ad type 3 reacts to the button, and only when its jump URL is non-empty; the dialog
        // stays open after the intent is started.
        if (adPosition.getAd_type() == 3) {
            if (!TextUtils.isEmpty(adPosition.getJump_url())) {
                val intent = Intent(StringDecoder.d(228), Uri.parse(adPosition.getJump_url()))
                startActivityLogged(context, intent)
            }
        }
    }

    // Writes the SDK log line, then starts the activity if there is an intent
    private fun startActivityLogged(context: Context, intent: Intent?) {
        Logger.d(StringDecoder.d(241))
        if (intent == null) {
            return
        }
        context.startActivity(intent)
    }

    /**
     * The caller sets this before dismissal; trackDismiss invokes it after the dismiss report,
     * whatever caused the dismissal.
     */
    var onDismissCallback: (() -> Unit)? = null

    // The back key is swallowed so it never closes the notice
    override fun onKeyDown(keyCode: Int, event: android.view.KeyEvent): Boolean {
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun trackShow() {
        (hostContext as? AppActivity)?.let { activity ->
            StatsUtil.reportUserFunnelAction(activity, StringDecoder.d(890), StringDecoder.d(99823))
        }
    }

    private fun trackDismiss() {
        (hostContext as? AppActivity)?.let { activity ->
            StatsUtil.reportUserFunnelAction(activity, StringDecoder.d(425), StringDecoder.d(99823))
        }
        onDismissCallback?.invoke()
    }
}
