package io.appmetrica.analytics.billinginterface.internal.update

/** Told when one pass of the billing reader is over, whatever its outcome. */
fun interface UpdateListener {
    fun onUpdateFinished()
}
