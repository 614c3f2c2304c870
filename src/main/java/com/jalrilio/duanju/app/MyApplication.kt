package com.jalrilio.duanju.app

import android.app.Application

/**
 * The application base that the player casts to: [AppApplication] extends it, so
 * `application as MyApplication` holds for the manifest's application.
 */
open class MyApplication : Application() {

    /** Set when picture-in-picture could not start from the background; read when the app is back. */
    var requestBackgroundVideo = false
}
