/*
 * Relaunches the app from its splash screen. Once started, RestartActivity opens SplashActivity,
 * finishes itself and shows a crash hint toast, with no views of its own.
 */
package com.jalrilio.duanju.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity

/**
 * Restart APP page
 */
class RestartActivity : AppActivity() {

    companion object {

       fun startRestart(context: Context) {
            val intent = Intent(context, RestartActivity::class.java)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
        fun startSplash(context: Context) {
            val intent = Intent(context, SplashActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun initView() {}

    override fun initData() {
        // The splash screen is started before this activity finishes, so the app always has a
        // screen on show; the toast does not depend on this activity's window.
        startSplash(this)
        finish()
        toast(R.string.common_crash_hint)
    }
}
