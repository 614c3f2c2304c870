package com.jalrilio.duanju.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrilio.duanju.R
import com.jalrilio.duanju.aop.SingleClick
import com.jalrilio.duanju.app.AppAdapter
import com.jalrilio.duanju.http.api.SecurityQuestionApi
import com.jalrilio.duanju.other.StatsUtil
import com.hjq.base.BaseAdapter
import com.hjq.base.BaseDialog
import com.hjq.base.action.AnimAction

/**
 * A list of choices with a cancel button (layout menu_dialog, rows menu_item).
 */
class MenuDialog {

    @Suppress("UNCHECKED_CAST")
    class Builder(context: Context) : BaseDialog.Builder<Builder>(context),
        BaseAdapter.OnItemClickListener {

        var listener: OnListener<Any>? = null

        private var autoDismiss = true

        private val recyclerView: RecyclerView? by lazy { findViewById(R.id.rv_menu_list) }
        private val cancelView: TextView? by lazy { findViewById(R.id.tv_menu_cancel) }
        private val adapter: MenuAdapter = MenuAdapter(context)

        init {
            setContentView(R.layout.menu_dialog)
            setAnimStyle(AnimAction.ANIM_BOTTOM)
            setGravity(Gravity.BOTTOM)
            adapter.setOnItemClickListener(this)
            recyclerView?.layoutManager = LinearLayoutManager(context)
            recyclerView?.adapter = adapter
            setOnClickListener(cancelView)
        }

        fun setList(vararg ids: Int): Builder {
            return setList(ids.map { getString(it) })
        }

        fun setList(vararg data: String): Builder {
            return setList(data.toList())
        }

        fun setList(data: List<*>): Builder {
            adapter.replaceItems(data.toMutableList() as MutableList<Any>)
            return this
        }

        fun setCancel(id: Int): Builder {
            return setCancel(getString(id))
        }

        /** An empty text hides the cancel button. */
        fun setCancel(text: CharSequence?): Builder {
            cancelView?.text = text
            cancelView?.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            return this
        }

        fun setAutoDismiss(dismiss: Boolean): Builder {
            autoDismiss = dismiss
            return this
        }

        fun setListener(listener: OnListener<*>?): Builder {
            this.listener = listener as OnListener<Any>?
            return this
        }

        @SingleClick
        override fun onClick(view: View) {
            StatsUtil.trackViewClick(view)
            if (autoDismiss) {
                dismiss()
            }
            if (view === cancelView) {
                listener?.onCancel(mDialog)
            }
        }

        override fun onItemClick(recyclerView: RecyclerView, itemView: View, position: Int) {
            if (autoDismiss) {
                dismiss()
            }
            listener?.onSelected(mDialog, position, adapter.getItem(position))
        }
    }

    private class MenuAdapter(context: Context) : AppAdapter<Any>(context) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
            return ViewHolder()
        }

        inner class ViewHolder : AppViewHolder(R.layout.menu_item) {

            private val textView: TextView? by lazy { findViewById(R.id.tv_menu_text) }
            private val lineView: View? by lazy { findViewById(R.id.v_menu_line) }

            override fun onBindView(position: Int) {
                val item = getItem(position)
                // A security question shows its text; anything else shows as a string.
                textView?.text = (item as? SecurityQuestionApi.QuestionBean)?.question ?: item.toString()
                // No divider under the last row.
                lineView?.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
            }
        }
    }

    interface OnListener<T> {

        fun onSelected(dialog: BaseDialog?, position: Int, data: T)

        fun onCancel(dialog: BaseDialog?) {}
    }
}
