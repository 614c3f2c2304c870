/*
 * Turns a MAX ad revenue callback into a ModuleAdRevenue and reports it through the client module
 * facade. process works only when ReflectionUtils accepts the arguments as a MaxAd followed by an
 * AppLovinSdk, and returns false otherwise. On a match it maps the ad format, builds an extras map
 * from the SDK country code and the format label, reports the revenue, logs the raw arguments and
 * returns true.
 */
package io.appmetrica.analytics.adrevenue.applovin.v12.impl

import com.StringDecoder
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.sdk.AppLovinSdk
import io.appmetrica.analytics.coreutils.internal.WrapUtils
import io.appmetrica.analytics.coreutils.internal.logger.LoggerStorage
import io.appmetrica.analytics.coreutils.internal.reflection.ReflectionUtils
import io.appmetrica.analytics.modulesapi.internal.client.ClientContext
import io.appmetrica.analytics.modulesapi.internal.client.adrevenue.ModuleAdRevenue
import io.appmetrica.analytics.modulesapi.internal.client.adrevenue.ModuleAdRevenueProcessor
import io.appmetrica.analytics.modulesapi.internal.client.adrevenue.ModuleAdType
import java.math.BigDecimal
import java.util.Arrays
import java.util.Currency

class b(
    @JvmField val a: a_2,
    @JvmField val b: ClientContext
) : ModuleAdRevenueProcessor {

    override fun getDescription(): String = StringDecoder.d(6120)

    override fun process(vararg objects: Any?): Boolean {
        if (!ReflectionUtils.isArgumentsOfClasses(objects, MaxAd::class.java, AppLovinSdk::class.java)) {
            return false
        }
        // A null first or second element throws NullPointerException with a fixed message instead
        // of returning false.
        val ad = objects.getOrNull(0)
            ?: throw NullPointerException(StringDecoder.d(40841))
        val maxAd = ad as MaxAd

        val sdk = objects.getOrNull(1)
            ?: throw NullPointerException(StringDecoder.d(40840))
        val appLovinSdk = sdk as AppLovinSdk

        // Five formats map to the ad type of the same name. Any other non-null format becomes
        // OTHER, and a null format leaves the type null.
        val adType: ModuleAdType? = when (maxAd.getFormat()) {
            MaxAdFormat.NATIVE -> ModuleAdType.NATIVE
            MaxAdFormat.BANNER -> ModuleAdType.BANNER
            MaxAdFormat.REWARDED -> ModuleAdType.REWARDED
            MaxAdFormat.INTERSTITIAL -> ModuleAdType.INTERSTITIAL
            MaxAdFormat.MREC -> ModuleAdType.MREC
            null -> null
            else -> ModuleAdType.OTHER
        }
        
        val countryCode = appLovinSdk.getConfiguration().getCountryCode()
        // The country code comes from the SDK configuration. The format label falls back to a
        // fixed string when the format is null. The other two entries are fixed.
        val extraEntry = mapOf(
            StringDecoder.d(40836) to countryCode,
            StringDecoder.d(18539) to StringDecoder.d(40837),
            StringDecoder.d(18541) to (maxAd.getFormat()?.getLabel() ?: StringDecoder.d(2143)),
            StringDecoder.d(223) to StringDecoder.d(224)
        )

        // Revenue goes through WrapUtils.getFiniteDoubleOrDefault with a default of 0.0.
        // BigDecimal.valueOf then uses the double's decimal string form, so 0.1 becomes exactly
        // 0.1, not its binary expansion. The currency code is fixed, and the sixth argument is
        // always null.
        val moduleAdRevenue = ModuleAdRevenue(
            BigDecimal.valueOf(WrapUtils.getFiniteDoubleOrDefault(maxAd.getRevenue(), 0.0)),
            Currency.getInstance(StringDecoder.d(3343)),
            adType,
            maxAd.getNetworkName(),
            maxAd.getAdUnitId(),
            null,
            maxAd.getNetworkPlacement(),
            maxAd.getPlacement(),
            maxAd.getRevenuePrecision(),
            extraEntry,
            false
        )

        b.getInternalClientModuleFacade().reportAdRevenue(moduleAdRevenue)

        // The log message is Arrays.toString of every received argument, placed between two fixed
        // strings.
        LoggerStorage.getMainPublicOrAnonymousLogger().info(
            StringBuilder(StringDecoder.d(40838))
            .append(Arrays.toString(objects))
            .append(StringDecoder.d(40839))
            .toString()
        )

        return true
    }
}
