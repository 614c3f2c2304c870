/*
 * Turns denied permissions into feedback for the user, while subclasses still supply the grant
 * handling that OnPermissionCallback requires. onDenied shows a toast, or, when never is true,
 * opens a dialog whose text comes from buildPermissionMessage. The dialog is attached to whatever
 * activity ActivityManager reports on top. Its confirm button passes the same permission list to
 * XXPermissions.startPermissionActivity.
 */
package com.jalrilio.duanju.other

import android.content.Context
import android.os.Build
import com.StringDecoder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.manager.ActivityManager
import com.jalrilio.duanju.ui.dialog.MessageDialog
import com.hjq.base.BaseDialog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils

abstract class PermissionCallback : OnPermissionCallback {

    /**
     * 显示权限设置弹窗
     */
    fun showPermissionDialog(permissions: MutableList<String>) {
        // The dialog needs a live activity. If none is on top, or the top one is finishing or
        // destroyed, nothing is shown and the denial passes without any feedback.
        val activity = ActivityManager.getInstance().topActivity
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }

        val builder = MessageDialog.Builder(activity).setTitle(R.string.common_permission_alert)
            .setMessage(buildPermissionMessage(activity, permissions))
            .setConfirm(R.string.common_permission_goto).setCancel(null).setAutoDismiss(false)
        // onConfirm only launches the permission page and never dismisses the dialog itself, and
        // onCancel does nothing.
        builder.listener = object : MessageDialog.OnListener {
            override fun onConfirm(dialog: BaseDialog?) {
                XXPermissions.startPermissionActivity(activity, permissions)
            }

            override fun onCancel(dialog: BaseDialog?) {}
        }
        builder.show()
    }

    /**
     * When never is true the denial goes to the dialog and returns early, so the single-permission
     * toast below applies only when never is false.
     */
    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        if (never) {
            showPermissionDialog(permissions)
            return
        }

        // Only a list holding exactly the string decoded from id 2368 gets fail_4. A list that
        // also holds other permissions falls through to fail_1.
        if (permissions.size == 1 && StringDecoder.decode(2368) == permissions[0]) {
            ToastUtils.show(R.string.common_permission_fail_4)
            return
        }

        ToastUtils.show(R.string.common_permission_fail_1)
    }

    /**
     * 构建权限获取的提示文案
     */
    fun buildPermissionMessage(context: Context, permissions: MutableList<String>): String {
        if (permissions.isEmpty()) {
            return context.getString(R.string.common_permission_fail_2)
        }
        val permissionNames = mutableListOf<String>()
        for (permission in permissions) {
            // Several strings share one case, and the contains check in every branch stops a group
            // name from repeating when more than one of its strings is denied.
            when (permission) {
                StringDecoder.decode(35797), StringDecoder.decode(35788) -> {
                    val name = context.getString(R.string.common_permission_calendar)
                    if (!permissionNames.contains(name)) {
                        permissionNames.add(name)
                    }
                }

                StringDecoder.decode(14055) -> {
                    val name = context.getString(R.string.common_permission_camera)
                    if (!permissionNames.contains(name)) {
                        permissionNames.add(name)
                    }
                }

                StringDecoder.decode(35789), StringDecoder.decode(35784), StringDecoder.decode(35783) -> {
                    val name = context.getString(R.string.common_permission_contacts)
                    if (!permissionNames.contains(name)) {
                        permissionNames.add(name)
                    }
                }

                // The label depends on the whole list, not just the current entry. Background
                // wording is used only when neither the id 2373 string nor the id 2372 string is
                // present. Otherwise the plain location label covers all three strings.
                StringDecoder.decode(2373), StringDecoder.decode(2372), StringDecoder.decode(2368) -> {
                    val name =
                        if (!permissions.contains(StringDecoder.decode(2373)) && !permissions.contains(
                                StringDecoder.decode(2372)
                            )
                        ) {
                            context.getString(R.string.common_permission_location_background)
                        } else {
                            context.getString(R.string.common_permission_location)
                        }
                    if (!permissionNames.contains(name)) {
                        permissionNames.add(name)
                    }
                }

                StringDecoder.decode(14057) -> {
                    val name = context.getString(R.string.common_permission_microphone)
                    if (!permissionNames.contains(name)) {
                        permissionNames.add(name)
                    }
                }

                StringDecoder.decode(2382), StringDecoder.decode(2383), StringDecoder.decode(19796), StringDecoder.decode(35790), StringDecoder.decode(35786), StringDecoder.decode(35782) -> {
                    val name = context.getString(R.string.common_permission_phone)
                    if (!permissionNames.contains(name)) {
                        permissionNames.add(name)
                    }
                }

                // Below Build.VERSION_CODES.Q these strings reuse the phone label, so together
                // with a phone-case string they collapse into a single name. From Q on they get
                // the separate call-log label.
                StringDecoder.decode(35796), StringDecoder.decode(35787), StringDecoder.decode(35785) -> {
                    val name = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        context.getString(R.string.common_permission_call_log)
                    } else {
                        context.getString(R.string.common_permission_phone)
                    }
                    if (!permissionNames.contains(name)) {
                        permissionNames.add(name)
                    }
                }

                StringDecoder.decode(35794) -> {
                    val name = context.getString(R.string.common_permission_sensors)
                    if (!permissionNames.contains(name)) {
                        permissionNames.add(name)
                    }
                }

                StringDecoder.decode(35798), StringDecoder.decode(35795), StringDecoder.decode(35793), StringDecoder.decode(35792), StringDecoder.decode(35791) -> {
                    val name = context.getString(R.string.common_permission_sms)
                    if (!permissionNames.contains(name)) {
                        permissionNames.add(name)
                    }
                }

                StringDecoder.decode(2377) -> {
                    val name = context.getString(R.string.common_permission_notification)
                    if (!permissionNames.contains(name)) {
                        permissionNames.add(name)
                    }
                }

                StringDecoder.decode(2376) -> {
                    val name = context.getString(R.string.common_permission_window)
                    if (!permissionNames.contains(name)) {
                        permissionNames.add(name)
                    }
                }

                StringDecoder.decode(2378) -> {
                    val name = context.getString(R.string.common_permission_setting)
                    if (!permissionNames.contains(name)) {
                        permissionNames.add(name)
                    }
                }

                StringDecoder.decode(2379) -> {
                    val name = context.getString(R.string.common_permission_activity_recognition)
                    if (!permissionNames.contains(name)) {
                        permissionNames.add(name)
                    }
                }
            }
        }

        // Names are joined with the id 35799 separator, and the id 823 string is appended after
        // the last name. For example, camera and microphone become camera, separator, microphone,
        // suffix.
        if (permissionNames.isNotEmpty()) {
            val builder = StringBuilder()
            for (name in permissionNames) {
                if (builder.isEmpty()) {
                    builder.append(name)
                } else {
                    builder.append(StringDecoder.decode(35799)).append(name)
                }
            }
            return context.getString(
                R.string.common_permission_fail_3,
                builder.append(StringDecoder.decode(823)).toString()
            )
        } else {
            return context.getString(R.string.common_permission_fail_2)
        }
    }
}
