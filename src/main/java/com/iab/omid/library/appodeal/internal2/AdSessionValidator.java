/*
 * Static guard checks called before ad session operations. Each returns quietly when its condition
 * holds and throws otherwise. Wrong SDK or session state raises IllegalStateException with a
 * message from SigL360.d. Bad caller input raises IllegalArgumentException with the message the
 * caller passes in.
 */
package com.iab.omid.library.appodeal.internal2;

import android.text.TextUtils;

import com.SigL360;
import com.iab.omid.library.appodeal.Omid;
import com.iab.omid.library.appodeal.adsession.AdSession2;
import com.iab.omid.library.appodeal.adsession.CreativeType;
import com.iab.omid.library.appodeal.adsession.ImpressionType;
import com.iab.omid.library.appodeal.adsession.Owner;

public class AdSessionValidator {

    public static void checkActive() {
        if (!Omid.isActive()) {
            throw new IllegalStateException(SigL360.d(11330));
        }
    }

    /**
     * Owner NONE is rejected before anything else. A NATIVE owner may not pair with a
     * DEFINED_BY_JAVASCRIPT creative type or impression type, and both of those pairings throw the
     * same message.
     */
    public static void validateOwnerAndTypes(Owner owner, CreativeType creativeType, ImpressionType impressionType) {
        if (owner == Owner.NONE) {
            throw new IllegalArgumentException(SigL360.d(11332));
        } else if (creativeType == CreativeType.DEFINED_BY_JAVASCRIPT && owner == Owner.NATIVE) {
            throw new IllegalArgumentException(SigL360.d(11331));
        } else if (impressionType == ImpressionType.DEFINED_BY_JAVASCRIPT && owner == Owner.NATIVE) {
            throw new IllegalArgumentException(SigL360.d(11331));
        }
    }

    /**
     * Requires started, then not finished, in that order, so a session that was never started
     * fails on the first check whatever its finished flag says.
     */
    public static void checkSessionReady(AdSession2 adSession) {
        checkStarted(adSession);
        checkNotFinished(adSession);
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * value must be non-null because length() is called on it; with length 3, "abc" passes and
     * "abcd" throws.
     */
    public static void checkMaxLength(String value, int length, String message) {
        if (value.length() > length) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either one throws.
     */
    public static void checkNotEmpty(String value, String message) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNotFinished(AdSession2 adSession) {
        if (adSession.isFinished()) {
            throw new IllegalStateException(SigL360.d(11333));
        }
    }

    public static void checkNotStarted(AdSession2 adSession) {
        if (adSession.isStarted()) {
            throw new IllegalStateException(SigL360.d(11334));
        }
    }

    private static void checkStarted(AdSession2 adSession) {
        if (!adSession.isStarted()) {
            throw new IllegalStateException(SigL360.d(11335));
        }
    }

    public static void checkLoaded(AdSession2 adSession) {
        if (!adSession.isLoaded()) {
            throw new IllegalStateException(SigL360.d(11336));
        }
    }

    public static void checkReady(AdSession2 adSession) {
        if (!adSession.isAdSessionActive()) {
            throw new IllegalStateException(SigL360.d(11337));
        }
    }

    /**
     * Passes only while the session's state publisher has no primary publisher; the secondary
     * check below works the same way.
     */
    public static void checkPrimaryPublisherUnset(AdSession2 adSession) {
        if (adSession.getAdSessionStatePublisher().getPrimaryPublisher() != null) {
            throw new IllegalStateException(SigL360.d(11338));
        }
    }

    public static void checkSecondaryPublisherUnset(AdSession2 adSession) {
        if (adSession.getAdSessionStatePublisher().getSecondaryPublisher() != null) {
            throw new IllegalStateException(SigL360.d(11339));
        }
    }
}
