/*
 * Builds an input dialog on the shared CommonDialog frame: the custom layout holds a RegexEditText
 * that can be prefilled with text, a message or a hint. Once the dialog is shown, the keyboard is
 * raised after a 500 ms delay. The confirm button, the cancel button and the keyboard's Done
 * action, which routes through the confirm click, each dismiss automatically and then call the
 * OnListener with the dialog and, for confirm, the current text. Showing and dismissing also
 * report funnel events when the context is an AppActivity.
 */
package com.jalrilio.duanju.ui.dialog

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.StringDecoder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.aop.SingleClick
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.other.StatsUtil
import com.hjq.base.BaseDialog
import com.hjq.widget.view.RegexEditText

/**
 *    desc   : 输入对话框
 */
class InputDialog {

    class Builder(context: Context) : CommonDialog.Builder<Builder>(context),
        BaseDialog.OnShowListener,
        BaseDialog.OnDismissListener, TextView.OnEditorActionListener {

        /** 输入框 */
        val mInputView: RegexEditText? by lazy { findViewById(R.id.tv_input_message) }

        /** 监听器 */
        private var listener: OnListener? = null
        /**
         * setCustomView must run before mInputView is first read, because the lazy lookup caches
         * its first result, null included.
         */
        init {
            setCustomView(R.layout.input_dialog)

            // 回车键监听
            mInputView?.setOnEditorActionListener(this)

            addOnShowListener(this)
            addOnDismissListener(this)
        }

        override fun onShow(dialog: BaseDialog?) {
            (mContext as? AppActivity)?.let {
                StatsUtil.reportUserFunnelAction(it, StringDecoder.d(890), dialog?.javaClass?.simpleName ?: Builder::class.java.simpleName)
            }
            // 延迟弹出软键盘
            postDelayed({ showKeyboard(mInputView) }, 500)
        }

        override fun onDismiss(dialog: BaseDialog?) {
            (mContext as? AppActivity)?.let {
                StatsUtil.reportUserFunnelAction(it, StringDecoder.d(425), dialog?.javaClass?.simpleName ?: Builder::class.java.simpleName)
            }
        }
        /**
         * Passing null removes the listener. Clicks still run autoDismiss, but nobody is called back.
         */
        fun setListener(listener: OnListener?): Builder {
            this.listener = listener
            return this
        }

        fun setMessage(id: Int): Builder {
            return setMessage(getString(id))
        }

        fun setMessage(text: CharSequence): Builder {
            mInputView?.setText(text)
            // The length is read from the view's editable after setText, which is the text that
            // setSelection indexes into.
            mInputView?.text?.let { editable ->
                val length = editable.length
                if (length > 0) {
                    // 如果有内容就将光标移动到文本的最后
                    mInputView?.requestFocus()
                    mInputView?.setSelection(length)
                }
            }
            return this
        }

        fun setHint(id: Int): Builder {
            return setHint(getString(id))
        }

        fun setHint(text: CharSequence): Builder {
            mInputView?.hint = text
            return this
        }

        /**
         * Unlike setMessage, this accepts null and leaves focus and the cursor alone.
         */
        fun setText(text: String?): Builder {
            mInputView?.setText(text)
            return this
        }

        @SingleClick
        override fun onClick(view: View) {
            StatsUtil.trackViewClick(view)
            when (view.id) {
                R.id.tv_ui_confirm -> {
                    // autoDismiss runs before the listener in both branches, and the listener receives
                    // mDialog.
                    autoDismiss()
                    // A missing input view yields an empty string, so onConfirm never receives
                    // null.
                    listener?.onConfirm(mDialog, mInputView?.text?.toString() ?: "")
                }

                R.id.tv_ui_cancel -> {
                    autoDismiss()
                    listener?.onCancel(mDialog)
                }
            }
        }

        override fun onEditorAction(actionView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            // Other IME actions return false so the default handling runs; Done returns true even
            // when the confirm view is absent and nothing happens.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // 模拟点击 tv_ui_confirm 的确认事件
                findViewById<View?>(R.id.tv_ui_confirm)?.let{
                    onClick(it)
                }
                return true
            }
            return false
        }
    }

    /**
     * onCancel has an empty default body, so callers need to implement only onConfirm.
     */
    interface OnListener {
        /**
         * 点击确认时回调
         */
        fun onConfirm(dialog: BaseDialog, content: String)

        /**
         * 点击取消时回调
         */
        fun onCancel(dialog: BaseDialog) {
        }
    }
}
