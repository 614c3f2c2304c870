package com.jalrilio.duanju.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.jalrilio.duanju.R
import com.jalrilio.duanju.aop.SingleClick
import com.jalrilio.duanju.other.StatsUtil
import com.hjq.base.BaseDialog

/**
 * A message with confirm and cancel buttons.
 */
class MessageDialog {

    class Builder(context: Context) : CommonDialog.Builder<Builder>(context) {

        var listener: OnListener? = null

        private val messageView: TextView? by lazy { findViewById(R.id.tv_message_message) }

        init {
            setCustomView(R.layout.message_dialog)
        }

        fun setMessage(id: Int): Builder {
            return setMessage(getString(id))
        }

        fun setMessage(text: CharSequence?): Builder {
            messageView?.text = text
            return this
        }

        fun setConfirmText(text: CharSequence?): Builder {
            return setConfirm(text)
        }

        fun setCancelText(text: CharSequence?): Builder {
            return setCancel(text)
        }

        fun setListener(listener: OnListener?): Builder {
            this.listener = listener
            return this
        }

        @SingleClick
        override fun onClick(view: View) {
            StatsUtil.trackViewClick(view)
            when (view.id) {
                R.id.tv_ui_confirm -> {
                    autoDismiss()
                    listener?.onConfirm(mDialog)
                }
                R.id.tv_ui_cancel -> {
                    autoDismiss()
                    listener?.onCancel(mDialog)
                }
            }
        }
    }

    interface OnListener {

        fun onConfirm(dialog: BaseDialog?)

        fun onCancel(dialog: BaseDialog?) {}
    }
}
