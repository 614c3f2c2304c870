/*
 * Holds static guard checks that are run before ad-session state or configuration is changed. Each
 * check returns quietly when its condition holds and otherwise throws. Bad arguments raise
 * IllegalArgumentException, while calls in the wrong session state or before the SDK is active
 * raise IllegalStateException. Messages come either from decoded strings or from the caller.
 */
package com.iab.omid.library.fyber.utils;

import android.text.TextUtils;

import com.StringDecoder;
import com.iab.omid.library.fyber.Omid;
import com.iab.omid.library.fyber.adsession.AdSessionImpl;
import com.iab.omid.library.fyber.adsession.CreativeType;
import com.iab.omid.library.fyber.adsession.ImpressionType;
import com.iab.omid.library.fyber.adsession.Owner;

public class ArgumentValidator {
    public static void checkOmidActive() {
        boolean bl2 = Omid.isActive();
        if (bl2) return;
        String string2 = StringDecoder.decode(11330);
        IllegalStateException illegalStateException = new IllegalStateException(string2);
        throw illegalStateException;
    }

    /**
     * Owner NONE is always rejected. A NATIVE owner is rejected, with the same message, when
     * either the creative type or the impression type is DEFINED_BY_JAVASCRIPT. Example: a NATIVE
     * owner with impression type DEFINED_BY_JAVASCRIPT throws even when the creative type passes.
     */
    public static void checkCreativeOwner(Owner owner, CreativeType creativeType, ImpressionType impressionType) {
        if (owner == Owner.NONE) {
            throw new IllegalArgumentException(StringDecoder.decode(11332));
        }
        CreativeType creativeType2 = CreativeType.DEFINED_BY_JAVASCRIPT;
        String string2 = StringDecoder.decode(11331);
        if (creativeType == creativeType2 && owner == Owner.NATIVE) {
            throw new IllegalArgumentException(string2);
        }
        if (impressionType == ImpressionType.DEFINED_BY_JAVASCRIPT && owner == Owner.NATIVE) {
            throw new IllegalArgumentException(string2);
        }
    }

    /**
     * Started is checked before finished, so a session that was never started reports the
     * not-started error.
     */
    public static void checkSessionState(AdSessionImpl adSession) {
        ArgumentValidator.checkStarted(adSession);
        ArgumentValidator.checkNotFinished(adSession);
    }

    /**
     * The caller supplies the message, so the same check serves any argument name.
     */
    public static void checkNotNull(Object object, String string2) {
        if (object != null) return;
        IllegalArgumentException illegalArgumentException = new IllegalArgumentException(string2);
        throw illegalArgumentException;
    }

    /**
     * A length equal to the limit passes: with a limit of 50, a 50-character string passes and a
     * 51-character one throws. The string must be non-null because its length is read directly.
     */
    public static void checkMaxLength(String string2, int n10, String string3) {
        int n11 = string2.length();
        if (n11 <= n10) return;
        IllegalArgumentException illegalArgumentException = new IllegalArgumentException(string3);
        throw illegalArgumentException;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both throw.
     */
    public static void checkNotEmpty(String string2, String string3) {
        boolean bl2 = TextUtils.isEmpty(string2);
        if (!bl2) return;
        IllegalArgumentException illegalArgumentException = new IllegalArgumentException(string3);
        throw illegalArgumentException;
    }

    public static void checkNotFinished(AdSessionImpl adSession) {
        boolean bl2 = adSession.isFinished();
        if (!bl2) return;
        throw new IllegalStateException(StringDecoder.decode(11333));
    }

    /**
     * The mirror of checkStarted: throws once the session has started.
     */
    public static void checkNotStarted(AdSessionImpl adSession) {
        boolean bl2 = adSession.isStarted();
        if (!bl2) return;
        throw new IllegalStateException(StringDecoder.decode(11334));
    }

    private static void checkStarted(AdSessionImpl adSession) {
        boolean bl2 = adSession.isStarted();
        if (bl2) return;
        throw new IllegalStateException(StringDecoder.decode(11335));
    }

    /**
     * checkReady and checkAvailable each defer entirely to the session's own flag and throw when
     * it is false.
     */
    public static void checkReady(AdSessionImpl adSession) {
        boolean bl2 = adSession.isReady();
        if (bl2) return;
        throw new IllegalStateException(StringDecoder.decode(11336));
    }

    public static void checkAvailable(AdSessionImpl adSession) {
        boolean bl2 = adSession.isAvailable();
        if (bl2) return;
        throw new IllegalStateException(StringDecoder.decode(11337));
    }

    /**
     * Throws if the session's state publisher already holds creative properties;
     * checkNoImpressionProperties does the same for impression properties.
     */
    public static void checkNoCreativeProperties(AdSessionImpl adSession) {
        if (adSession.getStatePublisher().getCreativeProperties() == null) return;
        throw new IllegalStateException(StringDecoder.decode(11338));
    }

    public static void checkNoImpressionProperties(AdSessionImpl adSession) {
        if (adSession.getStatePublisher().getImpressionProperties() == null) return;
        throw new IllegalStateException(StringDecoder.decode(11339));
    }
}
