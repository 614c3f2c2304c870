package com.jalrilio.duanju.ui.home.cache.ui.detail

import android.app.Activity
import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

/**
 * Logs the home page exposure event to analytics, once for the screen that was reached and once
 * for the named source.
 */
object FirebaseHelper {
    private const val EVENT_HOME_EXPOSURE = "home_page_exposure"

    fun homePageExposure(activity: Activity) {
        homePageExposure(activity.javaClass.simpleName)
    }

    fun homePageExposure(source: String) {
        val params = Bundle()
        params.putString("source", source)
        Firebase.analytics.logEvent(EVENT_HOME_EXPOSURE, params)
    }
}
