package com.jalrilio.duanju.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import com.jalrilio.duanju.R
import com.jalrilio.duanju.other.AppUtils
import com.jalrilio.duanju.other.StatsUtil

/**
 * Asks the user to turn notifications on (layout dg_notification_permission); the button opens
 * the app's notification settings.
 */
class NotificationPermissionDialog(context: Context) : Dialog(context) {

    init {
        setContentView(R.layout.dg_notification_permission)
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            val layoutParams = attributes
            layoutParams.dimAmount = 0.6f
            attributes = layoutParams
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        findViewById<View>(R.id.btn_open_notification)!!.setOnClickListener {
            StatsUtil.trackViewClick(it)
            AppUtils.openNotificationSettings(context)
            dismiss()
        }
        findViewById<View>(R.id.iv_close)!!.setOnClickListener {
            StatsUtil.trackViewClick(it)
            dismiss()
        }
    }
}
