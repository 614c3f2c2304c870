package io.bidmachine.iab.utils

/** Told when an ad's click has been handled (the click-through opened or refused). */
interface IabClickCallback {
    fun clickHandled()
}
