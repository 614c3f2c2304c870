/*
 * Precondition checks that throw on violation: IllegalArgumentException for bad arguments and
 * IllegalStateException for a session or SDK in the wrong state. validateCreativeOwner rejects an
 * owner of NONE, and a NATIVE owner paired with a creative or impression type defined by
 * JavaScript. The session checks read flags and publisher data from AdSessionImpl.
 * validateSessionState requires a session that has started and has not finished.
 */
package com.iab.omid.library.bytedance2.utils;

import android.text.TextUtils;

import com.StringDecoder;
import com.iab.omid.library.bytedance2.Omid;
import com.iab.omid.library.bytedance2.adsession.AdSessionImpl;
import com.iab.omid.library.bytedance2.adsession.CreativeType;
import com.iab.omid.library.bytedance2.adsession.ImpressionType;
import com.iab.omid.library.bytedance2.adsession.Owner;

public class Validator {

    public static void validateCreativeOwner(Owner owner, CreativeType creativeType, ImpressionType impressionType) {
        // NONE is rejected before the pairing checks, so it always gets its own message.
        if (owner == Owner.NONE)
            throw new IllegalArgumentException(StringDecoder.decode(11332));

        String typeOwnerMismatch = StringDecoder.decode(11331);
        // Both mismatches share one message, and any owner other than NONE or NATIVE passes with
        // either type.
        if (creativeType == CreativeType.DEFINED_BY_JAVASCRIPT && owner == Owner.NATIVE)
            throw new IllegalArgumentException(typeOwnerMismatch);

        if (impressionType == ImpressionType.DEFINED_BY_JAVASCRIPT && owner == Owner.NATIVE)
            throw new IllegalArgumentException(typeOwnerMismatch);
    }

    public static void validateSessionState(AdSessionImpl session) {
        // Started is checked first, so a session that never started fails with that message even
        // if it is also finished.
        checkStarted(session);
        checkNotFinished(session);
    }

    public static void checkMaxLength(String target, int max, String error) {
        // A null target raises NullPointerException. Length counts UTF-16 code units, so with max
        // 50 a 50-unit string passes and a 51-unit string throws.
        if (target.length() > max) throw new IllegalArgumentException(error);
    }

    public static void checkNotFinished(AdSessionImpl session) {
        if (session.isFinished())
            throw new IllegalStateException(StringDecoder.decode(11333));
    }

    public static void checkHasImpression(AdSessionImpl session) {
        if (!session.hasImpression())
            throw new IllegalStateException(StringDecoder.decode(11337));
    }

    public static void checkNotStarted(AdSessionImpl session) {
        if (session.isStarted())
            throw new IllegalStateException(StringDecoder.decode(11334));
    }

    private static void checkStarted(AdSessionImpl session) {
        if (!session.isStarted())
            throw new IllegalStateException(StringDecoder.decode(11335));
    }

    public static void checkHasOwner(AdSessionImpl session) {
        if (!session.hasOwner())
            throw new IllegalStateException(StringDecoder.decode(11336));
    }

    public static void checkNoPublisherA(AdSessionImpl session) {
        // Passes only while getPublisherDataA returns null; checkNoPublisherB does the same for
        // getPublisherDataB.
        if (session.getAdSessionStatePublisher().getPublisherDataA() != null)
            throw new IllegalStateException(StringDecoder.decode(11338));
    }

    public static void checkNoPublisherB(AdSessionImpl session) {
        if (session.getAdSessionStatePublisher().getPublisherDataB() != null)
            throw new IllegalStateException(StringDecoder.decode(11339));
    }

    /**
     * Ensure object is not null
     *
     * @throws IllegalArgumentException if object is null
     */
    public static void checkNotNull(Object object, String msg) {
        if (object == null) throw new IllegalArgumentException(msg);
    }

    /**
     * Ensure msg is not empty
     *
     * @throws IllegalArgumentException if msg is empty
     */
    public static void checkNotEmpty(String msg, String error) {
        // TextUtils.isEmpty treats null as empty, so a null msg throws as well.
        if (TextUtils.isEmpty(msg)) throw new IllegalArgumentException(error);
    }

    public static void checkOmidActive() {
        if (!Omid.isActive())
            throw new IllegalStateException(StringDecoder.decode(11330));
    }
}
