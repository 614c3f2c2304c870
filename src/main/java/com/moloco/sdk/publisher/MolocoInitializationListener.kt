package com.moloco.sdk.publisher

/** Gets the result of Moloco.initialize. */
fun interface MolocoInitializationListener {
    fun onMolocoInitializationStatus(initStatus: MolocoInitStatus)
}
