package com.jalrilio.duanju.manager

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

/**
 *    desc   : 文本输入辅助类: the main view (a submit button) is enabled only while every text
 *             view it watches holds text.
 */
class InputTextManager private constructor(private val activity: Activity?) : TextWatcher {

    companion object {

        /** The entry point of the first builder form: `instance.create(activity)`. */
        @JvmStatic
        val instance: Factory = Factory()

        @JvmStatic
        fun with(activity: Activity): InputTextManager = InputTextManager(activity)
    }

    class Factory internal constructor() {
        fun create(activity: Activity): InputTextManager = InputTextManager(activity)
    }

    /** 操作按钮的View */
    private var mainView: View? = null

    /** 软键盘的 EditText 集合 */
    private val viewSet = ArrayList<TextView>()

    /** 是否禁用后设置半透明度  */
    private var alpha = false

    fun addView(view: TextView?): InputTextManager {
        if (view != null && !viewSet.contains(view)) {
            viewSet.add(view)
        }
        return this
    }

    fun setEditText(view: TextView?): InputTextManager = addView(view)

    fun setMain(view: View): InputTextManager {
        mainView = view
        return this
    }

    fun setSubmitButton(view: View): InputTextManager = setMain(view)

    fun setAlpha(alpha: Boolean): InputTextManager {
        this.alpha = alpha
        return this
    }

    fun build(): InputTextManager {
        for (view in viewSet) {
            view.addTextChangedListener(this)
        }
        notifyChanged()
        return this
    }

    fun start(): InputTextManager = build()

    /** Stops watching the text views. */
    fun removeViews() {
        for (view in viewSet) {
            view.removeTextChangedListener(this)
        }
        viewSet.clear()
    }

    /**
     * 通知更新
     */
    fun notifyChanged() {
        val main = mainView ?: return
        for (view in viewSet) {
            if (view.text.toString().isEmpty()) {
                setEnabled(main, false)
                return
            }
        }
        setEnabled(main, true)
    }

    private fun setEnabled(view: View, enabled: Boolean) {
        if (enabled == view.isEnabled) {
            return
        }
        view.isEnabled = enabled
        if (alpha) {
            view.alpha = if (enabled) 1f else 0.5f
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        notifyChanged()
    }
}
