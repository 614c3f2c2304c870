/*
 * A six-digit payment-password dialog built through Builder. A 3-column grid of twelve keys sends
 * taps to onItemClick, which grows or shrinks passwordBuffer and mirrors its size in PasswordView.
 * After the sixth digit, a delayed submitPassword joins the buffer and passes it to OnListener.
 * The keys array is shared by the adapter's items and onItemClick, which both index it by grid
 * position. When the context is an AppActivity, show and dismiss are reported to StatsUtil.
 */
package com.jalrilio.duanju.ui.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.StringDecoder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.aop.SingleClick
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.AppAdapter
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.widget.PasswordView
import com.hjq.base.BaseAdapter
import com.hjq.base.BaseDialog
import java.util.LinkedList

class PayPasswordDialog {

    class Builder(context: Context):
        BaseDialog.Builder<Builder>(context), BaseAdapter.OnItemClickListener, BaseDialog.OnShowListener, BaseDialog.OnDismissListener{

        /** 关闭按钮  */
        private val closeView: ImageView? by lazy { findViewById(R.id.iv_pay_close) }

        /** 支付标题  */
        private val titleView: TextView? by lazy { findViewById(R.id.tv_pay_title) }

        /** 支付副标题  */
        val subTitleView: TextView? by lazy { findViewById(R.id.tv_pay_sub_title) }

        /** 支付金额  */
        val moneyView: TextView? by lazy { findViewById(R.id.tv_pay_money) }

        /** 支付密码  */
        val passwordView: PasswordView? by lazy { findViewById(R.id.pw_pay_view) }

        /** 支付键盘  */
        private val listView: RecyclerView? by lazy { findViewById(R.id.rv_pay_list) }
        /**
         * Assigned once in init, after the content view is set.
         */
        val keyboardAdapter: KeyboardAdapter

        /**
         * When true, both the close button and submitPassword dismiss the dialog before notifying
         * the listener. When false, the caller must dismiss it.
         */
        private var autoDismiss = true

        /** 回调监听  */
        private var listener: OnListener? = null

        /** 密码缓存  */
        private val passwordBuffer = LinkedList<String>()

        companion object {
            // Twelve entries whose index equals the grid cell position. The entries at 9 and 11
            // are never appended, because getItemViewType sends those positions to the placeholder
            // and delete branches.
            private val keys = arrayOf(
                StringDecoder.d(21), StringDecoder.d(1843), StringDecoder.d(5286),
                StringDecoder.d(704), StringDecoder.d(5287), StringDecoder.d(1353),
                StringDecoder.d(5289), StringDecoder.d(5291), StringDecoder.d(5292),
                "", StringDecoder.d(1183), "",
            )
        }

        init {
            setContentView(R.layout.pay_password_dialog)
            // With this set, back presses and outside taps do not cancel the dialog, so closing
            // goes through the close button, submission or the caller.
            setCancelable(false)
            setOnClickListener(closeView)

            keyboardAdapter = KeyboardAdapter(context)
            // The spread copies keys into a new mutable list, so the adapter does not hold the
            // companion array itself.
            keyboardAdapter.replaceItems(mutableListOf(*keys))
            keyboardAdapter.setOnItemClickListener(this)
            listView?.adapter = keyboardAdapter
            //与dialog的生命周期绑定
            addOnShowListener(this)
            addOnDismissListener(this)
        }

        /**
         * The reported name is the dialog's simple class name, or Builder's when the dialog is
         * null.
         */
        override fun onShow(dialog: BaseDialog?) {
            if (this.context is AppActivity) {
                StatsUtil.reportUserFunnelAction(
                    this.context as AppActivity,
                    StringDecoder.d(890),
                    (dialog?.javaClass ?: Builder::class.java).simpleName
                )
            }
        }

        fun setAutoDismiss(autoDismiss: Boolean): Builder {
            this.autoDismiss = autoDismiss
            return this
        }

        fun setTitleRes(resId: Int): Builder {
            return setTitleText(getString(resId))
        }

        fun setTitleText(text: CharSequence?): Builder {
            titleView?.text = text
            return this
        }

        fun setSubTitleRes(id: Int): Builder {
            return setSubTitleText(getString(id))
        }

        fun setSubTitleText(text: CharSequence?): Builder {
            subTitleView?.text = text
            return this
        }

        fun setMoneyRes(id: Int): Builder {
            return setMoneyText(getString(id))
        }

        fun setMoneyText(text: CharSequence?): Builder {
            moneyView?.text = text
            return this
        }

        fun setListener(listener: OnListener?): Builder {
            this.listener = listener
            return this
        }

        @SingleClick
        override fun onClick(view: View) {
            StatsUtil.trackViewClick(view)
            // Only the close view is handled here. onCancel receives mDialog even when autoDismiss
            // has already dismissed it.
            if (view === closeView) {
                if (autoDismiss) {
                    dismiss()
                }
                listener?.onCancel(mDialog)
            }
        }

        /**
         * Example: taps at positions 0 to 5 append keys[0]..keys[5], and the sixth append
         * schedules submission. A tap at 11 removes the last entry, or does nothing when the
         * buffer is empty. A tap at 9 changes nothing. Once six entries are held, further digit
         * taps are ignored.
         */
        override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
            if (itemView != null) {
                StatsUtil.trackViewClick(itemView)
            }
            when (keyboardAdapter.getItemViewType(position)) {
                KeyboardAdapter.TYPE_EMPTY -> {}
                KeyboardAdapter.TYPE_DELETE -> {
                    if (passwordBuffer.size != 0) {
                        passwordBuffer.removeLast()
                    }
                }
                else -> {
                    if (passwordBuffer.size < 6) {
                        passwordBuffer.add(keys[position])
                        if (passwordBuffer.size == 6) {
                            // Submission is deferred 300 ms, so setFilledCount(6) below runs
                            // first. submitPassword reads the buffer as it is when the delay ends.
                            postDelayed({ submitPassword() }, 300)
                        }
                    }
                }
            }
            // This runs after every tap, including the placeholder, so the dots always match the
            // buffer size.
            passwordView?.setFilledCount(passwordBuffer.size)
        }

        /**
         * The buffer is not cleared here. A dialog left open with autoDismiss false keeps six
         * entries, and ignores further digits until a delete.
         */
        private fun submitPassword() {
            if (autoDismiss) {
                dismiss()
            }
            // Entries are joined in tap order, with no separator.
            val password = StringBuilder()
            for (key in passwordBuffer) {
                password.append(key)
            }
            listener?.onPasswordComplete(mDialog, password.toString())
        }

        override fun onDismiss(dialog: BaseDialog?) {
            if (this.context is AppActivity) {
                StatsUtil.reportUserFunnelAction(
                    this.context as AppActivity,
                    StringDecoder.d(425),
                    (dialog?.javaClass ?: Builder::class.java).simpleName
                )
            }
        }

    }

    /**
     * The grid adapter for the twelve keys. A cell's type depends only on its position, not on its
     * text.
     */
    class KeyboardAdapter(context: Context) : AppAdapter<String>(context) {

        companion object {
            const val TYPE_NORMAL = 0 // 正常数字
            const val TYPE_DELETE = 1 // 删除按钮
            const val TYPE_EMPTY = 2 // 空占位
        }

        override fun onCreateLayoutManager(context: Context): RecyclerView.LayoutManager {
            // Three columns turn the twelve items into four rows, which makes positions 9 and 11
            // the bottom-left and bottom-right cells.
            return GridLayoutManager(this.context, 3)
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): AppViewHolder {
            return when (viewType) {
                // Placeholder and delete cells use fixed layouts and bind no text. Only digit
                // cells show their item string.
                TYPE_EMPTY -> SimpleViewHolder(R.layout.pay_password_empty_item)
                TYPE_DELETE -> SimpleViewHolder(R.layout.pay_password_delete_item)
                else -> ViewHolder()
            }
        }

        override fun getItemViewType(position: Int): Int {
            return when (position) {
                11 -> TYPE_DELETE // 删除
                9 -> TYPE_EMPTY      // 空
                else -> TYPE_NORMAL // 数字
            }
        }

        inner class ViewHolder : AppViewHolder(R.layout.pay_password_normal_item) {

            /** 文本对象  */
            private val textView: TextView by lazy { getItemView() as TextView }

            override fun onBindView(position: Int) {
                textView.text = getItem(position)
            }
        }
    }

    /**
     * onCancel has an empty default, so an implementer only needs onPasswordComplete. Both methods
     * receive the Builder's mDialog.
     */
    interface OnListener {
        /**
         * 密码输入完成
         */
        fun onPasswordComplete(dialog: BaseDialog?, password: String)

        /**
         * 点击取消
         */
        fun onCancel(dialog: BaseDialog?) {}
    }

}
