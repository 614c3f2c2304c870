/*
 * Static precondition checks that throw on failure and return nothing otherwise. Problems with
 * arguments raise IllegalArgumentException, and a wrong SDK or session state raises
 * IllegalStateException. Messages are fixed except where the caller passes one.
 */
package com.iab.omid.library.applovin.utils;

import android.text.TextUtils;

import com.StringDecoder;
import com.iab.omid.library.applovin.Omid;
import com.iab.omid.library.applovin.adsession.CreativeType;
import com.iab.omid.library.applovin.adsession.ImpressionType;
import com.iab.omid.library.applovin.adsession.Owner;
import com.iab.omid.library.applovin.adsession.a_2;

public class Validator {

    public static void requireActive() {
        if (!Omid.isActive()) {
            throw new IllegalStateException(StringDecoder.decode(11330));
        }
    }

    /**
     * Owner NONE is always rejected. NATIVE is rejected when either the creative type or the
     * impression type is DEFINED_BY_JAVASCRIPT, with the same message in both cases. Example:
     * NATIVE with any other creative type and a DEFINED_BY_JAVASCRIPT impression type passes the
     * first test and fails the second.
     */
    public static void validateOwnerAndTypes(Owner impressionOwner, CreativeType creativeType, ImpressionType impressionType) {
        if (impressionOwner == Owner.NONE) {
            throw new IllegalArgumentException(StringDecoder.decode(11332));
        }

        if (creativeType == CreativeType.DEFINED_BY_JAVASCRIPT) {
            if (impressionOwner == Owner.NATIVE) {
                throw new IllegalArgumentException(StringDecoder.decode(11331));
            }
        }

        if (impressionType == ImpressionType.DEFINED_BY_JAVASCRIPT) {
            if (impressionOwner == Owner.NATIVE) {
                throw new IllegalArgumentException(StringDecoder.decode(11331));
            }
        }
    }

    /**
     * requireStarted runs first, so a session that fails both checks throws requireStarted's
     * exception.
     */
    public static void checkSessionReady(a_2 adSession) {
        requireStarted(adSession);
        requireNotFinished(adSession);
    }

    public static void requireNotFinished(a_2 adSession) {
        if (adSession.i()) {
            throw new IllegalStateException(StringDecoder.decode(11333));
        }
    }

    public static void requireNotStarted(a_2 adSession) {
        if (adSession.l()) {
            throw new IllegalStateException(StringDecoder.decode(11334));
        }
    }

    private static void requireStarted(a_2 adSession) {
        if (!adSession.l()) {
            throw new IllegalStateException(StringDecoder.decode(11335));
        }
    }

    public static void requireLoaded(a_2 adSession) {
        if (!adSession.j()) {
            throw new IllegalStateException(StringDecoder.decode(11336));
        }
    }

    public static void requireReady(a_2 adSession) {
        if (!adSession.k()) {
            throw new IllegalStateException(StringDecoder.decode(11337));
        }
    }

    public static void requireUnsetAdEvents(a_2 adSession) {
        // Fails as soon as adSession.d().c() is non-null, so this check passes only while that
        // value is still null.
        if (adSession.d().c() != null) {
            throw new IllegalStateException(StringDecoder.decode(11338));
        }
    }

    public static void requireUnsetVideoEvents(a_2 adSession) {
        if (adSession.d().d() != null) {
            throw new IllegalStateException(StringDecoder.decode(11339));
        }
    }

    public static void requireNotNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * string must be non-null; a length equal to size passes, and only a longer one throws.
     */
    public static void requireMaxLength(String string, int size, String message) {
        if (string.length() > size) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void requireNonEmpty(String string, String message) {
        // Rejects both null and the empty string.
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(message);
        }
    }

}
