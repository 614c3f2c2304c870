/*
 * Static precondition checks for ad session calls; each throws when its condition fails and
 * returns otherwise. SDK or session state errors raise IllegalStateException with a SigL360.d
 * message. Bad input raises IllegalArgumentException with the caller's message.
 */
package com.iab.omid.library.bigosg.d;

import android.text.TextUtils;

import com.SigL360;
import com.iab.omid.library.bigosg.Omid;
import com.iab.omid.library.bigosg.adsession.AdSession2;
import com.iab.omid.library.bigosg.adsession.CreativeType;
import com.iab.omid.library.bigosg.adsession.ImpressionType;
import com.iab.omid.library.bigosg.adsession.Owner;

public class ArgumentValidator {
    public static void checkActive() {
        if (!Omid.isActive()) {
            throw new IllegalStateException(SigL360.d(11330));
        }
    }

    /**
     * Owner NONE fails first. A NATIVE owner combined with a DEFINED_BY_JAVASCRIPT creative type
     * or impression type fails with one shared message.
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

    public static void checkNotStarted(AdSession2 adSession2) {
        if (adSession2.isStarted()) {
            throw new IllegalStateException(SigL360.d(11334));
        }
    }

    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            throw new IllegalArgumentException(str);
        }
    }

    /**
     * str must be non-null, as length() is called on it; for length 5, "hello" passes and "hello!"
     * throws.
     */
    public static void checkMaxLength(String str, int length, String s) {
        if (str.length() > length) {
            throw new IllegalArgumentException(s);
        }
    }

    /**
     * Both null and "" throw, following TextUtils.isEmpty.
     */
    public static void checkNotEmpty(String str, String str2) {
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException(str2);
        }
    }

    public static void checkNotFinished(AdSession2 adSession2) {
        if (adSession2.isFinished()) {
            throw new IllegalStateException(SigL360.d(11333));
        }
    }

    /**
     * Requires the session to be started already and not finished, checked in that order, so a
     * session that was never started reports that first.
     */
    public static void checkCanStart(AdSession2 adSession2) {
        checkStarted(adSession2);
        checkNotFinished(adSession2);
    }

    /**
     * Passes only while no primary publisher is set on the session's state publisher; the
     * secondary check below works the same way.
     */
    public static void checkNoPrimaryPublisher(AdSession2 adSession2) {
        if (adSession2.getAdSessionStatePublisher().getPrimaryPublisher() != null) {
            throw new IllegalStateException(SigL360.d(11338));
        }
    }

    public static void checkNoSecondaryPublisher(AdSession2 adSession2) {
        if (adSession2.getAdSessionStatePublisher().getSecondaryPublisher() != null) {
            throw new IllegalStateException(SigL360.d(11339));
        }
    }

    private static void checkStarted(AdSession2 adSession2) {
        if (!adSession2.isStarted()) {
            throw new IllegalStateException(SigL360.d(11335));
        }
    }

    public static void checkLoaded(AdSession2 adSession2) {
        if (!adSession2.isLoaded()) {
            throw new IllegalStateException(SigL360.d(11336));
        }
    }

    /**
     * Relies on the session's own isAdSessionActive flag, which is separate from the started and
     * finished flags checked above.
     */
    public static void checkAdSessionActive(AdSession2 adSession2) {
        if (!adSession2.isAdSessionActive()) {
            throw new IllegalStateException(SigL360.d(11337));
        }
    }
}
