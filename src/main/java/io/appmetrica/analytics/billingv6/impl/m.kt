package io.appmetrica.analytics.billingv6.impl

import com.StringDecoder
import io.appmetrica.analytics.billinginterface.internal.BillingInfo
import io.appmetrica.analytics.billinginterface.internal.storage.BillingInfoManager
import io.appmetrica.analytics.coreutils.internal.time.SystemTimeProvider

object m {

    /**
     * Merges billing info
     *
     * @param newBillingInfo new billing data
     * @param infoToBeSent billing data that is sent now
     * @param productType static value specifying which type of product we are updating
     */
    @JvmStatic
    fun a(
        newBillingInfo: Map<String, BillingInfo>,
        infoToBeSent: Map<String, BillingInfo>,
        productType: String,
        billingInfoManager: BillingInfoManager
    ) {
        // A single timestamp is shared by every entry stamped in this call.
        val nowTimestampMillis = SystemTimeProvider().currentTimeMillis()
        // Entries being sent now get the current time. Other entries take the send time cached for
        // their product id, or keep their own if nothing is cached.
        for (newInfo in newBillingInfo.values) {
            if (infoToBeSent.containsKey(newInfo.productId)) {
                newInfo.sendTime = nowTimestampMillis
            } else {
                val cachedInfo = billingInfoManager.get(newInfo.productId)
                if (cachedInfo != null) {
                    newInfo.sendTime = cachedInfo.sendTime
                }
            }
        }
        // Stored only after send times are set, so the stored entries carry them.
        billingInfoManager.update(newBillingInfo)

        // The first-check flag is set only when productType matches the value d(9153). Other types
        // leave it unset.
        if (!billingInfoManager.isFirstInappCheckOccurred()) {
            if (StringDecoder.d(9153) == productType) {
                billingInfoManager.markFirstInappCheckOccurred()
            }
        }
    }
}
