/*
 * A full-screen popup for choosing between picking a photo and taking one with the camera. The
 * init block inflates the layout and wires its four views so that every tap dismisses the popup;
 * only the photo and camera views then report 1 or 2 to itemClickListener, while the top area and
 * cancel view just close it. showAsDropDown resizes the popup to run from the anchor's visible
 * bottom to the screen bottom, plus 100 px, before showing it.
 */
package com.jalrilio.duanju.ui.activity.feedback

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.jalrilio.duanju.R
import com.jalrilio.duanju.other.bindFunnelClick

/**
 * 照片上传 选择 照片/相机
 */
class FeedbackTakePhotoPop(context: Context) : PopupWindow(context) {
    /**
     * Set by the caller; if it is null, taps on photo or camera only dismiss the popup.
     */
    var itemClickListener: MyItemClickListener? = null

    val topLayout: LinearLayout
    val photoView: TextView
    val cameraView: TextView
    val cancelView: TextView

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.pop_feedback_take_photo, null)
        topLayout = view.findViewById<LinearLayout>(R.id.ll_top)!!
        photoView = view.findViewById<TextView>(R.id.tv_photo)!!
        cameraView = view.findViewById<TextView>(R.id.tv_camera)!!
        cancelView = view.findViewById<TextView>(R.id.tv_cancel)!!
        photoView.bindFunnelClick {
            // dismiss runs before the callback, so the listener is called after the popup has
            // closed.
            dismiss()
            itemClickListener?.onItemClick(1)
        }
        cameraView.bindFunnelClick {
            dismiss()
            itemClickListener?.onItemClick(2)

        }
        topLayout.bindFunnelClick {
            dismiss()
        }
        cancelView.bindFunnelClick {
            dismiss()
        }

        contentView = view
        //设置宽度
        width = WindowManager.LayoutParams.MATCH_PARENT
        //设置高度
        height = WindowManager.LayoutParams.MATCH_PARENT
        //设置可以触摸
        isTouchable = true
        //设置弹窗以外可以点击
        isOutsideTouchable = true
        // Focusable together with outside touch and the background drawable below lets a touch
        // outside the content close the popup.
        isFocusable = true
        setBackgroundDrawable(context.resources.getDrawable(R.color.popupwindow_background))
    }

    override fun showAsDropDown(anchor: View) {
        val rect = Rect()
        anchor.getGlobalVisibleRect(rect)
        // Example: with a 2000 px screen and the anchor's visible bottom at 1800, h is 200 and
        // height becomes 300, replacing the MATCH_PARENT set in init.
        val h = anchor.resources.displayMetrics.heightPixels - rect.bottom
        height = h + 100
        super.showAsDropDown(anchor)
    }

    /**
     * 回调接口的定义
     */
    interface MyItemClickListener {
        /**
         * p is 1 for the photo view and 2 for the camera view.
         */
        fun onItemClick(p: Int)
    }
}
