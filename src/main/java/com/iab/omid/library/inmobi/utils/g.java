package com.iab.omid.library.inmobi.utils;

import android.text.TextUtils;

import com.StringDecoder;
import com.iab.omid.library.inmobi.Omid;
import com.iab.omid.library.inmobi.adsession.CreativeType;
import com.iab.omid.library.inmobi.adsession.ImpressionType;
import com.iab.omid.library.inmobi.adsession.Owner;

/**
 * Session validation
 */
public class g {
    /**
     * Guard for calls that need Omid to be active first.
     */
    public static void a() {
        if (!Omid.isActive()) {
            throw new IllegalStateException(StringDecoder.decode(11330));
        }
    }

    /**
     * Verify if an owner and creative type matches
     *
     * @param owner        The target owner of session
     * @param creativeType creative type of session
     * @param impressionType impression type of session
     */
    public static void a(Owner owner, CreativeType creativeType, ImpressionType impressionType) {
        // Owner NONE is rejected outright; a NATIVE owner may not take a creative type or an
        // impression type defined by JavaScript, and either one alone throws.
        boolean impressionMismatch;
        if (owner == Owner.NONE) {
            throw new IllegalArgumentException(StringDecoder.decode(11332));
        }

        boolean creativeMismatch = creativeType == CreativeType.DEFINED_BY_JAVASCRIPT && owner == Owner.NATIVE;
        if (impressionType == ImpressionType.DEFINED_BY_JAVASCRIPT && owner == Owner.NATIVE) {
            impressionMismatch = true;
        } else {
            impressionMismatch = false;
        }

        if (creativeMismatch || impressionMismatch) {
            throw new IllegalArgumentException(StringDecoder.decode(11331));
        }
    }

    /**
     * Check Session logic
     *
     * @param session session to check
     */
    public static void a(com.iab.omid.library.inmobi.adsession.a_2 session) {
        // Needs l() true and i() false; l() is checked first, so its message wins when both fail.
        d(session);
        b(session);
    }

    /**
     * Check not null value
     *
     * @param reference    The value to check
     * @param errorMessage The exception message
     */
    public static void a(Object reference, String errorMessage) {
        if (reference == null) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    /**
     * Verify that a string is not longer than a specific length
     *
     * @param reference The string to check
     * @param maxLength       The length limit
     * @param message       The exception message
     */
    public static void a(String reference, int maxLength, String message) {
        // The limit is inclusive: a string of exactly maxLength passes.
        if (reference.length() > maxLength) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Check if an value is empty
     *
     * @param reference The string value to check
     * @param message      The exception message
     */
    public static void a(String reference, String message) {
        // Rejects both null and "".
        if (TextUtils.isEmpty(reference)) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void b(com.iab.omid.library.inmobi.adsession.a_2 session) {
        if (session.i()) {
            throw new IllegalStateException(StringDecoder.decode(11333));
        }
    }

    /**
     * The inverse of d: c throws when l() is true, d when it is false.
     */
    public static void c(com.iab.omid.library.inmobi.adsession.a_2 session) {
        if (session.l()) {
            throw new IllegalStateException(StringDecoder.decode(11334));
        }
    }

    private static void d(com.iab.omid.library.inmobi.adsession.a_2 session) {
        if (!session.l()) {
            throw new IllegalStateException(StringDecoder.decode(11335));
        }
    }

    public static void e(com.iab.omid.library.inmobi.adsession.a_2 session) {
        if (!session.j()) {
            throw new IllegalStateException(StringDecoder.decode(11336));
        }
    }

    public static void f(com.iab.omid.library.inmobi.adsession.a_2 session) {
        if (!session.k()) {
            throw new IllegalStateException(StringDecoder.decode(11337));
        }
    }

    /**
     * Throws when d().c() already holds a value; h does the same for d().d().
     */
    public static void g(com.iab.omid.library.inmobi.adsession.a_2 session) {
        if (session.d().c() != null) {
            throw new IllegalStateException(StringDecoder.decode(11338));
        }
    }

    public static void h(com.iab.omid.library.inmobi.adsession.a_2 session) {
        if (session.d().d() != null) {
            throw new IllegalStateException(StringDecoder.decode(11339));
        }
    }
}
