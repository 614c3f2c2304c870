package com.jalrilio.duanju.longvideo.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.jalrilio.duanju.R
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import evbelor.vfito.DramaDescClickListener

/**
 * The long drama's description, in a panel of [height] px over the bottom of the page (the space
 * below the player). The detail carries no year, director or cast, so those rows stay hidden.
 */
class LongDramaDescDialog(
    private val activity: Activity,
    private val vod: VodItemBean,
    private val height: Int
) {
    private var popup: PopupWindow? = null

    fun showPopup() {
        val view = LayoutInflater.from(activity).inflate(R.layout.pop_layout_long_drama_desc, null)
        view.requireViewById<TextView>(R.id.tv_title_top).text = vod.getVod_name()
        view.requireViewById<TextView>(R.id.tv_desc).text = vod.getVod_blurb()
        for (id in intArrayOf(R.id.tv_year, R.id.tv_director, R.id.tv_actor)) {
            view.requireViewById<View>(id).visibility = View.GONE
        }
        val window = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height, true)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.isOutsideTouchable = true
        view.requireViewById<View>(R.id.iv_close).setOnClickListener(DramaDescClickListener(this))
        popup = window
        window.showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
    }

    fun dismiss() {
        popup?.dismiss()
    }
}
