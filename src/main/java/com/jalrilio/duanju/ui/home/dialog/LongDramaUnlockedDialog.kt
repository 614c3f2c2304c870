/*
 * Shows a modal notice for an unlocked long drama, centered over a dimmed background and closable
 * only through its buttons. The description text and which button layout appears come from stored
 * preferences, and only the go button calls onConfirm, after dismissing.
 */
package com.jalrilio.duanju.ui.home.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.StringDecoder
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.other.setFunnelClickListener

class LongDramaUnlockedDialog(
    context: Context,
    private val onConfirm: () -> Unit
) : Dialog(context, R.style.BaseDialog) {

    init {
        setContentView(R.layout.dialog_long_drama_unlocked)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        applyWindowStyle()

        // A blank or missing stored value keeps the layout's own description text.
        val descText = SPUtils.getInstance().getString(StringDecoder.decode(73352), "")!!
        if (descText.isNotBlank()) {
            findViewById<TextView>(R.id.tv_long_drama_unlock_desc)?.text = descText
        }

        val okBtn = findViewById<TextView>(R.id.tv_long_drama_unlock_ok)
        val actionsDouble = findViewById<LinearLayout>(R.id.ll_long_drama_unlock_actions_double)
        // Style 1 shows the two-button row with later and go; any other value, including the
        // default 0, shows only the single ok button, which just dismisses.
        val style = SPUtils.getInstance().getInt(StringDecoder.decode(73396), 0)
        val showSecondaryPrimary = style == 1
        okBtn?.visibility = if (showSecondaryPrimary) View.GONE else View.VISIBLE
        actionsDouble?.visibility = if (showSecondaryPrimary) View.VISIBLE else View.GONE

        okBtn?.setFunnelClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_long_drama_unlock_later)?.setFunnelClickListener { dismiss() }


        findViewById<TextView>(R.id.tv_long_drama_unlock_go)?.setFunnelClickListener {
            dismiss()
            onConfirm()
        }

    }

    fun applyWindowStyle() {
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.CENTER)
            val lp = attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.dimAmount = 0.55f
            attributes = lp
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    /**
     * The window style is applied again after super.show so the full-width, dimmed attributes hold
     * on the shown window.
     */
    override fun show() {
        super.show()
        applyWindowStyle()
    }
}
