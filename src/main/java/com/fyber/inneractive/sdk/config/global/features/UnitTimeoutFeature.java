/*
 * Resolves timeouts in milliseconds for a display type from keys built by join. Each getter starts
 * at 10000, or 30000 for the INTERSTITIAL and REWARDED display types. A shared display-type key, a
 * fallback key and a name-specific key then override that value in turn, so the most specific key
 * that is set decides. normalizeKey lower-cases the name and substitutes a decoded placeholder
 * when the name is null or empty.
 */
package com.fyber.inneractive.sdk.config.global.features;

import android.text.TextUtils;

import com.StringDecoder;
import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

public final class UnitTimeoutFeature extends BaseFeature {
    public UnitTimeoutFeature() {
        super(StringDecoder.decode(28341));
    }

    public static String join(String... parts) {
        // Puts the decoded separator only between parts, never after the last one: join(a, b, c)
        // gives a, separator, b, separator, c. A null part is appended as the text null.
        StringBuilder sb = new StringBuilder();
        Iterator it = Arrays.asList(parts).iterator();
        while (it.hasNext()) {
            sb.append((String) it.next());
            if (it.hasNext()) {
                sb.append(StringDecoder.decode(638));
            }
        }
        return sb.toString();
    }

    public static boolean isInterstitialOrRewarded(String displayType) {
        // Matching ignores case; a null displayType returns false, which selects the 10000
        // default.
        return UnitDisplayType.INTERSTITIAL.name().equalsIgnoreCase(displayType) || UnitDisplayType.REWARDED.name().equalsIgnoreCase(displayType);
    }

    public static String normalizeKey(String value) {
        return TextUtils.isEmpty(value) ? StringDecoder.decode(28342) : value.toLowerCase(Locale.US);
    }

    @Override
    public final BaseFeature copy() {
        UnitTimeoutFeature unitTimeoutFeature = new UnitTimeoutFeature();
        super.copyTo(unitTimeoutFeature);
        return unitTimeoutFeature;
    }

    // Each more specific key that is set overrides the value found before it.
    public final int getBaseTimeoutMillis(String displayType, String name) {
        String specificKey = join(displayType, StringDecoder.decode(28344), normalizeKey(name));
        String fallbackKey = join(displayType, StringDecoder.decode(28344), StringDecoder.decode(28342));
        // The 30000 default replaces 10000 when isInterstitialOrRewarded is true.
        int i = 10000;
        if (isInterstitialOrRewarded(displayType)) {
            i = 30000;
        }
        // This shared key is built from the same parts as fallbackKey, so both lookups read the
        // same setting.
        Integer num = getInt(join(displayType, StringDecoder.decode(28344), StringDecoder.decode(28342)));
        int intValue = num != null ? num.intValue() : i;
        Integer fallbackValue = getInt(fallbackKey);
        int timeout = fallbackValue != null ? fallbackValue.intValue() : intValue;
        Integer specificValue = getInt(specificKey);
        // For example, with nothing set the result is 10000 for a banner-like type. If the shared
        // key is set to 20000 the result becomes 20000, and if the specific key for the name is
        // set to 5000 the result becomes 5000.
        return specificValue != null ? specificValue.intValue() : timeout;
    }

    // Each more specific key that is set overrides the value found before it.
    public final int getTimeoutMillis(String displayType, String name) {
        // These keys contain one more decoded part than the ones getBaseTimeoutMillis builds.
        String specificKey = join(displayType, StringDecoder.decode(28343), StringDecoder.decode(28344), normalizeKey(name));
        String fallbackKey = join(displayType, StringDecoder.decode(28343), StringDecoder.decode(28344), StringDecoder.decode(28342));
        int i = 10000;
        if (isInterstitialOrRewarded(displayType)) {
            i = 30000;
        }
        // The middle fallback here is the key used by getBaseTimeoutMillis. For example, for a
        // rewarded type with only that key set to 20000, the result is 20000 instead of the 30000
        // default.
        Integer num = getInt(join(displayType, StringDecoder.decode(28344), StringDecoder.decode(28342)));
        int intValue = num != null ? num.intValue() : i;
        Integer fallbackValue = getInt(fallbackKey);
        int timeout = fallbackValue != null ? fallbackValue.intValue() : intValue;
        Integer specificValue = getInt(specificKey);
        return specificValue != null ? specificValue.intValue() : timeout;
    }
}
