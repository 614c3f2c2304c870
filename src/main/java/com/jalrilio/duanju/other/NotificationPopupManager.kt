/*
 * Decides when to show the notification-permission dialog and shows it, keeping the last show time
 * in SPUtils storage and a pending flag in memory. shouldShowPopup is the gate: notifications must
 * be off, and unless no time is stored, at least two local calendar days must separate that time
 * from now.
 */
package com.jalrilio.duanju.other

import android.content.Context

import androidx.core.app.NotificationManagerCompat

import com.StringDecoder
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.ui.dialog.NotificationPermissionDialog

import java.util.TimeZone

object NotificationPopupManager {

    const val KEY_LAST_POPUP_TIME = "key_last_notification_popup_time"
    /**
     * Held only in memory; showPendingPopup consumes it once.
     */
    private var pendingPopup = false

    fun isNotificationEnabled(context: Context): Boolean {
        val manager = NotificationManagerCompat.from(context)
        return manager.areNotificationsEnabled()
    }

    fun setPendingPopup(pending: Boolean) {
        pendingPopup = pending
    }

    fun showPopupIfNeeded(context: Context) {
        if (shouldShowPopup(context)) {
            recordAndShowPermissionDialog(context)
        }
    }

    fun showPendingPopup(context: Context) {
        MLog.infoValue("${StringDecoder.decode(94424)}$pendingPopup")
        if (pendingPopup) {
            pendingPopup = false
            showPopupIfNeeded(context)
        }
    }

    fun isPendingPopup(): Boolean {
        return pendingPopup
    }

    fun recordAndShowPermissionDialog(context: Context) {
        val sp = SPUtils.getInstance()
        // The time is stored before the dialog shows, written with apply rather than commit.
        sp.put(StringDecoder.decode(94425), System.currentTimeMillis(), false)
        val notificationDialog = NotificationPermissionDialog(context)
        notificationDialog.show()
    }

    fun shouldShowPopup(context: Context): Boolean {
        if (isNotificationEnabled(context)) {
            return false
        }

        val sp = SPUtils.getInstance()
        val lastPopupTime = sp.getLong(StringDecoder.decode(94425), 0)
        val currentTime = System.currentTimeMillis()

        // A stored 0, the default when no value exists, means the dialog has never been shown.
        if (lastPopupTime == 0L) {
            return true
        }

        // Compare calendar days in the local time zone
        val offset = TimeZone.getDefault().rawOffset.toLong()
        // Day numbers count local days since the epoch. A last show at 23:00 and now 00:30 two
        // days later gives a difference of 2 after only about 25.5 hours.
        val lastDay = (lastPopupTime + offset) / (24 * 60 * 60 * 1000)
        val currentDay = (currentTime + offset) / (24 * 60 * 60 * 1000)
        val daysDiff = currentDay - lastDay

        return daysDiff >= 2
    }
}
