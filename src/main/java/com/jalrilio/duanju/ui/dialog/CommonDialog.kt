package com.jalrilio.duanju.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jalrilio.duanju.R
import com.hjq.base.BaseDialog
import com.hjq.base.action.AnimAction

/**
 * Frame shared by the input, date and message dialogs: a title, the builder's own view in the
 * middle, and cancel and confirm buttons (layout ui_dialog).
 */
class CommonDialog {

    @Suppress("UNCHECKED_CAST", "LeakingThis")
    open class Builder<B : Builder<B>>(context: Context) : BaseDialog.Builder<B>(context) {

        private var autoDismiss = true

        private val containerLayout: ViewGroup? by lazy { findViewById(R.id.ll_ui_container) }
        private val titleView: TextView? by lazy { findViewById(R.id.tv_ui_title) }
        private val cancelView: TextView? by lazy { findViewById(R.id.tv_ui_cancel) }
        private val lineView: View? by lazy { findViewById(R.id.v_ui_line) }
        private val confirmView: TextView? by lazy { findViewById(R.id.tv_ui_confirm) }

        init {
            setContentView(R.layout.ui_dialog)
            setAnimStyle(AnimAction.ANIM_SCALE)
            setGravity(Gravity.CENTER)
            setOnClickListener(cancelView, confirmView)
        }

        /** Puts the builder's own layout between the title and the buttons. */
        fun setCustomView(id: Int): B {
            return setCustomView(LayoutInflater.from(context).inflate(id, containerLayout, false))
        }

        fun setCustomView(view: View?): B {
            view?.let { containerLayout?.addView(it, 1) }
            return this as B
        }

        fun setTitle(id: Int): B {
            return setTitle(getString(id))
        }

        fun setTitle(text: CharSequence?): B {
            titleView?.text = text
            return this as B
        }

        fun setCancel(id: Int): B {
            return setCancel(getString(id))
        }

        /** An empty text hides the cancel button and its divider. */
        fun setCancel(text: CharSequence?): B {
            cancelView?.text = text
            val visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            cancelView?.visibility = visibility
            lineView?.visibility = visibility
            return this as B
        }

        fun setConfirm(id: Int): B {
            return setConfirm(getString(id))
        }

        fun setConfirm(text: CharSequence?): B {
            confirmView?.text = text
            return this as B
        }

        /** With false, a button click leaves the dialog open. */
        fun setAutoDismiss(dismiss: Boolean): B {
            autoDismiss = dismiss
            return this as B
        }

        fun autoDismiss() {
            if (autoDismiss) {
                dismiss()
            }
        }
    }
}
