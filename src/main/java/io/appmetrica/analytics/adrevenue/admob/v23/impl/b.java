/*
 * Converts an AdMob AdValue and its ad context into a ModuleAdRevenue for AppMetrica. The micros
 * value becomes a decimal amount, the currency code becomes a Currency, and the precision type
 * becomes one of four StringDecoder labels. When the response info has a loaded adapter, its class
 * name, ad source id and ad source name are filled in; otherwise those fields are null. Both paths
 * attach the same three-entry payload, whose first value is the caller's ad type label.
 */
package io.appmetrica.analytics.adrevenue.admob.v23.impl;

import com.StringDecoder;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ResponseInfo;

import io.appmetrica.analytics.coreutils.internal.WrapUtils;
import io.appmetrica.analytics.modulesapi.internal.client.adrevenue.ModuleAdRevenue;
import io.appmetrica.analytics.modulesapi.internal.client.adrevenue.ModuleAdType;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Map;

import util.maps.MapBuilder;

public final class b {


    /**
     * adTypeLabel and adUnitId are passed through unchanged. adUnitId can be null, because the
     * native processor passes null.
     */
    public static ModuleAdRevenue a(
        AdValue adValue,
        ModuleAdType moduleAdType,
        String adTypeLabel,
        ResponseInfo responseInfo,
        String adUnitId
    ) {

        // Converts micros to currency units, so 2,500,000 micros gives 2.5. The WrapUtils call
        // uses 0.0 as its default.
        double dollarsPrice = WrapUtils.getFiniteDoubleOrDefault(adValue.getValueMicros() / 1000000.0, 0.0);

        String payloadThirdValue = StringDecoder.decode(18443);
        String payloadThirdKey = StringDecoder.decode(223);
        String payloadSecondValue = StringDecoder.decode(51827);
        String payloadSecondKey = StringDecoder.decode(18539);
        String payloadFirstKey = StringDecoder.decode(18541);
        String precisePrecisionLabel = StringDecoder.decode(19896);
        String publisherProvidedPrecisionLabel = StringDecoder.decode(19895);
        String estimatedPrecisionLabel = StringDecoder.decode(19897);
        String unknownPrecisionLabel = StringDecoder.decode(1095);

        if (responseInfo != null) {
            AdapterResponseInfo adapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
            if (adapterResponseInfo != null) {
                BigDecimal bigDecimal = BigDecimal.valueOf(dollarsPrice);
                // Currency.getInstance throws for a code that is not a valid ISO 4217 currency,
                // and that exception propagates out of this method.
                Currency bigDecimalCurrency = Currency.getInstance(adValue.getCurrencyCode());
                String adapterClassName = adapterResponseInfo.getAdapterClassName();
                String adSourceId = adapterResponseInfo.getAdSourceInstanceId();
                String adSourceName = adapterResponseInfo.getAdSourceInstanceName();
                int precisionType = adValue.getPrecisionType();
                // Any precision type other than the four AdValue constants maps to an empty
                // string.
                String precision =
                    precisionType == AdValue.PrecisionType.UNKNOWN ?
                        unknownPrecisionLabel :
                        precisionType == AdValue.PrecisionType.ESTIMATED ?
                            estimatedPrecisionLabel :
                            precisionType == AdValue.PrecisionType.PUBLISHER_PROVIDED ?
                                publisherProvidedPrecisionLabel :
                                precisionType == AdValue.PrecisionType.PRECISE ?
                                    precisePrecisionLabel :
                                    "";

                Map<String, String> payload = MapBuilder.hashMapOf(payloadFirstKey, adTypeLabel, payloadSecondKey, payloadSecondValue);
                payload.put(payloadThirdKey, payloadThirdValue);
                // The adapter class name and the ad source id and name are filled only on this
                // path. The sixth argument is null on both paths, and the last is false.
                return new ModuleAdRevenue(
                    bigDecimal,
                    bigDecimalCurrency,
                    moduleAdType,
                    adapterClassName,
                    adUnitId,
                    null,
                    adSourceId,
                    adSourceName,
                    precision,
                    payload,
                    false
                );
            }
        }

        // Fallback used when there is no response info or no loaded adapter. The amount, currency,
        // precision and payload are the same, but the adapter and ad source fields are null.
        BigDecimal decimalWithoutPrecision = BigDecimal.valueOf(dollarsPrice);
        Currency currency = Currency.getInstance(adValue.getCurrencyCode());
        int precisionType = adValue.getPrecisionType();
        String precision =
            precisionType == AdValue.PrecisionType.UNKNOWN ?
                unknownPrecisionLabel :
                precisionType == AdValue.PrecisionType.ESTIMATED ?
                    estimatedPrecisionLabel :
                    precisionType == AdValue.PrecisionType.PUBLISHER_PROVIDED ?
                        publisherProvidedPrecisionLabel :
                        precisionType == AdValue.PrecisionType.PRECISE ?
                            precisePrecisionLabel :
                            "";

        Map<String, String> payload = MapBuilder.hashMapOf(payloadFirstKey, adTypeLabel, payloadSecondKey, payloadSecondValue);
        payload.put(payloadThirdKey, payloadThirdValue);
        return new ModuleAdRevenue(
            decimalWithoutPrecision,
            currency,
            moduleAdType,
            null,
            adUnitId,
            null,
            null,
            null,
            precision,
            payload,
            false
        );
    }

}
