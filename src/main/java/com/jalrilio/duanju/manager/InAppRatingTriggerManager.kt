package com.jalrilio.duanju.manager

import com.blankj.utilcode.util.SPUtils

/**
 *    desc   : Keeps whether the user went on to rate the app from the rating guide.
 */
object InAppRatingTriggerManager {

    private const val KEY_RATED = "in_app_rating_rated"

    /** Called once the app store page has been opened from the rating guide. */
    @JvmStatic
    fun markRated() {
        SPUtils.getInstance().put(KEY_RATED, true)
    }
}
