package com.kwai.network.core

import androidx.fragment.app.Fragment

/**
 * The show presenter of a full-screen ad page: [host] is the page, [provider] what it shows (the
 * loaded ad's info). The page forwards its lifecycle; markStart marks the ad shown, and onClose
 * ends the page.
 */
abstract class BaseTask<H, P>(@JvmField var host: H?) {
    @JvmField
    var provider: P? = null

    open fun onCreate() {}

    open fun onStart() {}

    open fun markStart() {}

    open fun onResume() {}

    open fun onPause() {}

    open fun onStop() {}

    open fun onDestroy() {}

    open fun onClose() {
        (host as? Fragment)?.activity?.finish()
    }
}
