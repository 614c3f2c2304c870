package com.jalrilio.duanju.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

/**
 *    desc   : 带清除按钮的 EditText: a clear icon at the end while it holds text; a tap on the icon
 *             empties it. With [isOnlyVisibleWhenFocused] the icon shows only while it has focus.
 */
class ClearableEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val clearDrawable: Drawable? =
        ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel)?.mutate()?.also {
            val size = (textSize * 1.2f).toInt()
            it.setBounds(0, 0, size, size)
        }

    /** Whether the clear icon shows only while the field has focus. */
    var isOnlyVisibleWhenFocused = true
        set(value) {
            field = value
            updateClearIcon()
        }

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateClearIcon()
            }
        })
        updateClearIcon()
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: android.graphics.Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        updateClearIcon()
    }

    private fun updateClearIcon() {
        // The listener is added in init, which runs after the first setText of the super
        // constructor; the icon is not ready before that.
        val icon = clearDrawable ?: return
        val show = !text.isNullOrEmpty() && (!isOnlyVisibleWhenFocused || isFocused)
        val drawables = compoundDrawablesRelative
        setCompoundDrawablesRelative(drawables[0], drawables[1], if (show) icon else null, drawables[3])
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = compoundDrawablesRelative[2]
        if (icon != null && event.action == MotionEvent.ACTION_UP) {
            val iconStart = width - paddingEnd - icon.bounds.width()
            if (event.x >= iconStart) {
                setText("")
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
