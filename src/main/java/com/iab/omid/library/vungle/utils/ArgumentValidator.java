/*
 * Static guards that throw when SDK activation, session lifecycle, ownership or argument rules are
 * broken, and return normally when the rule holds. Lifecycle checks read the session's started,
 * finished, ready and active flags, and owner checks read its state publisher. State problems
 * raise IllegalStateException and bad arguments raise IllegalArgumentException.
 */
package com.iab.omid.library.vungle.utils;

import android.text.TextUtils;

import com.StringDecoder;
import com.iab.omid.library.vungle.Omid;
import com.iab.omid.library.vungle.adsession.AdSession2;
import com.iab.omid.library.vungle.adsession.CreativeType;
import com.iab.omid.library.vungle.adsession.ImpressionType;
import com.iab.omid.library.vungle.adsession.Owner;

public class ArgumentValidator
{
    public static void ensureOmidActive()
    {
        if (!Omid.isActive()) {
            throw new IllegalStateException(StringDecoder.decode(11330));
        }
    }

    /**
     * NONE is never accepted as the impression owner. NATIVE is rejected when either the creative
     * type or the impression type is DEFINED_BY_JAVASCRIPT, with the same message in both cases.
     * Any owner other than NONE and NATIVE passes all three checks.
     */
    public static void validateCreativeAndImpression(Owner impressionOwner, CreativeType compliantCreativeType, ImpressionType impressionType)
    {
        if (impressionOwner == Owner.NONE) {
            throw new IllegalArgumentException(StringDecoder.decode(11332));
        }

        if ((compliantCreativeType == CreativeType.DEFINED_BY_JAVASCRIPT) && (impressionOwner == Owner.NATIVE)) {
            throw new IllegalArgumentException(StringDecoder.decode(11331));
        }

        if ((impressionType == ImpressionType.DEFINED_BY_JAVASCRIPT) && (impressionOwner == Owner.NATIVE)) {
            throw new IllegalArgumentException(StringDecoder.decode(11331));
        }
    }

    /**
     * Started is checked before finished, so a session that never started reports the not-started
     * error even if it is also finished.
     */
    public static void validateAdSession(AdSession2 context)
    {
        ensureStarted(context);
        ensureNotFinished(context);
    }

    public static void checkNotNull(Object object, String errorMessage)
    {
        if (object == null) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    /**
     * aString must be non-null, or length() throws NullPointerException instead of the given
     * message. A length equal to maxLength passes.
     */
    public static void checkMaxLength(String aString, int maxLength, String errorMessage)
    {
        if (aString.length() > maxLength) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    public static void checkNotEmpty(String aString, String errorMessage)
    {
        // TextUtils.isEmpty treats null and "" alike, so both throw.
        if (TextUtils.isEmpty(aString)) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    public static void ensureNotFinished(AdSession2 context)
    {
        if (context.isFinished()) {
            throw new IllegalStateException(StringDecoder.decode(11333));
        }
    }

    public static void ensureNotStarted(AdSession2 context)
    {
        if (context.isStarted()) {
            throw new IllegalStateException(StringDecoder.decode(11334));
        }
    }

    private static void ensureStarted(AdSession2 context)
    {
        if (!context.isStarted()) {
            throw new IllegalStateException(StringDecoder.decode(11335));
        }
    }

    public static void ensureReady(AdSession2 context)
    {
        if (!context.isReady()) {
            throw new IllegalStateException(StringDecoder.decode(11336));
        }
    }

    public static void ensureActive(AdSession2 context)
    {
        if (!context.isActive()) {
            throw new IllegalStateException(StringDecoder.decode(11337));
        }
    }

    public static void ensureNoPrimaryOwner(AdSession2 context)
    {
        // Throws as soon as any primary owner is present, whatever its value.
        if (context.getStatePublisher().getPrimaryOwner() != null) {
            throw new IllegalStateException(StringDecoder.decode(11338));
        }
    }

    public static void ensureNoSecondaryOwner(AdSession2 context)
    {
        if (context.getStatePublisher().getSecondaryOwner() != null) {
            throw new IllegalStateException(StringDecoder.decode(11339));
        }
    }
}
