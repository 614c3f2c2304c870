/*
 * Precondition checks that throw instead of returning a result: IllegalStateException for SDK or
 * session state, IllegalArgumentException for bad arguments. a(a_2) combines two of them,
 * requiring the session's j() to be true and g() to be false.
 */
package com.iab.omid.library.toponad.utils;

import android.text.TextUtils;

import com.StringDecoder;
import com.iab.omid.library.toponad.Omid;
import com.iab.omid.library.toponad.adsession.a_2;
import com.iab.omid.library.toponad.adsession.CreativeType;
import com.iab.omid.library.toponad.adsession.ImpressionType;
import com.iab.omid.library.toponad.adsession.Owner;

public class g {

    public static void a() {
        if (!Omid.isActive()) {
            throw new IllegalStateException(StringDecoder.d(11330));
        }
    }

    /**
     * Owner.NONE is rejected outright; Owner.NATIVE is rejected when either the creative type or
     * the impression type is DEFINED_BY_JAVASCRIPT, so NATIVE with any creative type but a
     * JavaScript-defined impression type throws, with the same message in both cases.
     */
    public static void a(Owner impressionOwner, CreativeType creativeType, ImpressionType impressionType) {
        String forbiddenCombination = StringDecoder.d(11331);
        if (impressionOwner == Owner.NONE) {
            throw new IllegalArgumentException(StringDecoder.d(11332));
        }
        if ((creativeType == CreativeType.DEFINED_BY_JAVASCRIPT)
                && impressionOwner == Owner.NATIVE) {
            throw new IllegalArgumentException(forbiddenCombination);
        }

        if ((impressionType == ImpressionType.DEFINED_BY_JAVASCRIPT)
                && impressionOwner == Owner.NATIVE) {
            throw new IllegalArgumentException(forbiddenCombination);
        }

    }

    public static void a(a_2 session) {
        // d runs first, so a session failing both checks reports the d message.
        d(session);
        b(session);
    }

    public static void a(Object object, String exceptionMessage) {
        if (object == null) {
            throw new IllegalArgumentException(exceptionMessage);
        }
    }

    /**
     * string must be non-null; a length equal to maxLength passes.
     */
    public static void a(String string, int maxLength, String exceptionMessage) {
        if (string.length() > maxLength) {
            throw new IllegalArgumentException(exceptionMessage);
        }
    }

    /**
     * Rejects both null and empty strings.
     */
    public static void a(String string, String exceptionMessage) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(exceptionMessage);
        }
    }

    public static void b(a_2 session) {
        if (session.g()) {
            throw new IllegalStateException(StringDecoder.d(11333));
        }
    }

    public static void c(a_2 session) {
        if (session.j()) {
            throw new IllegalStateException(StringDecoder.d(11334));
        }
    }

    private static void d(a_2 session) {
        if (!session.j()) {
            throw new IllegalStateException(StringDecoder.d(11335));
        }
    }

    public static void e(a_2 session) {
        if (!session.h()) {
            throw new IllegalStateException(StringDecoder.d(11336));
        }
    }

    public static void f(a_2 session) {
        if (!session.i()) {
            throw new IllegalStateException(StringDecoder.d(11337));
        }
    }

    /**
     * This and h(a_2) throw when the publisher already holds a value in c() or d() respectively.
     */
    public static void g(a_2 session) {
        if (session.getAdSessionStatePublisher().c() != null) {
            throw new IllegalStateException(StringDecoder.d(11338));
        }
    }

    public static void h(a_2 session) {
        if (session.getAdSessionStatePublisher().d() != null) {
            throw new IllegalStateException(StringDecoder.d(11339));
        }
    }


}
