/*
 * Builds a full-screen wait indicator from wait_dialog with a toast-style animation, no background
 * dim and no cancel by back or outside touch.
 */
package com.jalrilio.duanju.ui.dialog

import android.content.Context
import com.jalrilio.duanju.R
import com.hjq.base.BaseDialog

class WaitDialog {

    class Builder(context: Context) : BaseDialog.Builder<Builder>(context) {

        init {
            setContentView(R.layout.wait_dialog)
            setAnimStyle(android.R.style.Animation_Toast)
            setBackgroundDimEnabled(false)
            setCancelable(false)
        }

        /**
         * Returns the same builder, so calls can be chained before showing.
         */
        fun setTextId(id: Int): Builder {
            getString(id)
            return this
        }

        fun setMessageText(message: CharSequence): Builder {
            return this
        }
    }
}
