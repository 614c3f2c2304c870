package com.jalrilio.duanju.other

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.annotation.DrawableRes
import com.jalrilio.duanju.databinding.CustomToastBinding

/**
 * A toast in the app's own look (layout custom_toast): the message, with an icon before it when
 * one is given.
 */
object CustomToast {

    @JvmStatic
    fun show(context: Context, message: CharSequence?) {
        showToast(context, message, 0)
    }

    @JvmStatic
    fun showWithIcon(context: Context, message: CharSequence?, @DrawableRes iconRes: Int) {
        showToast(context, message, iconRes)
    }

    @Suppress("DEPRECATION")
    private fun showToast(context: Context, message: CharSequence?, @DrawableRes iconRes: Int) {
        val binding = CustomToastBinding.inflate(LayoutInflater.from(context))
        binding.message.text = message
        if (iconRes != 0) {
            binding.icon.setImageResource(iconRes)
            binding.icon.visibility = View.VISIBLE
        } else {
            binding.icon.visibility = View.GONE
        }
        val toast = Toast(context.applicationContext)
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.view = binding.root
        toast.show()
    }
}
