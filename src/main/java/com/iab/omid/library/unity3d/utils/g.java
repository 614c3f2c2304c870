/*
 * Precondition checks for ad-session code: each method returns normally when its condition holds.
 * Otherwise it throws IllegalStateException for state problems or IllegalArgumentException for bad
 * arguments, with a decoded message. The session checks read the session's g(), h(), i() and j()
 * flags and values from its state publisher.
 */
package com.iab.omid.library.unity3d.utils;

import android.text.TextUtils;

import com.StringDecoder;
import com.iab.omid.library.unity3d.Omid;
import com.iab.omid.library.unity3d.adsession.CreativeType;
import com.iab.omid.library.unity3d.adsession.ImpressionType;
import com.iab.omid.library.unity3d.adsession.Owner;

public class g {
    
    public static void a() {
        if (Omid.isActive() == false) {
            throw new IllegalStateException(
                    StringDecoder.decode(11330)
            );
        }
    }

    /**
     * NONE is rejected first, with its own message. A NATIVE owner may not be paired with a
     * DEFINED_BY_JAVASCRIPT creative type or impression type, and both of those cases share one
     * message; for example, NATIVE with a DEFINED_BY_JAVASCRIPT impression type throws.
     */
    public static void a(Owner impressionOwner, CreativeType creativeType, ImpressionType impressionType) {
        if(impressionOwner == Owner.NONE) {
            throw new IllegalArgumentException(
                    StringDecoder.decode(11332)
            );
        }
        
        String errorMessage = StringDecoder.decode(11331);
        
        if(creativeType == CreativeType.DEFINED_BY_JAVASCRIPT && impressionOwner == Owner.NATIVE) {
            throw new IllegalArgumentException(errorMessage);
        }
        
        if(impressionType == ImpressionType.DEFINED_BY_JAVASCRIPT && impressionOwner == Owner.NATIVE) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    /**
     * d runs before b, so a session that fails both checks reports the j() message.
     */
    public static void a(com.iab.omid.library.unity3d.adsession.a_2 session) {
        d(session);
        b(session);
    }
    
    public static void a(Object data, String message) {
        if (data == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * A null target throws NullPointerException rather than IllegalArgumentException, and a string
     * exactly maxLength long passes.
     */
    public static void a(String target, int maxLength, String message) {
        if (target.length() > maxLength) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Rejects both null and empty strings.
     */
    public static void a(String target, String message) {
        if (TextUtils.isEmpty(target)) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void b(com.iab.omid.library.unity3d.adsession.a_2 session) {
        if (session.g()) {
            throw new IllegalStateException(
                    StringDecoder.decode(11333)
            );
        }
    }

    /**
     * The reverse of d: this check requires j() to be false.
     */
    public static void c(com.iab.omid.library.unity3d.adsession.a_2 session) {
        if (session.j()) {
            throw new IllegalStateException(
                    StringDecoder.decode(11334)
            );
        }
    }

    private static void d(com.iab.omid.library.unity3d.adsession.a_2 session) {
        if (session.j() == false) {
            throw new IllegalStateException(
                    StringDecoder.decode(11335)
            );
        }
    }

    public static void e(com.iab.omid.library.unity3d.adsession.a_2 session) {
        if (session.h() == false) {
            throw new IllegalStateException(
                    StringDecoder.decode(11336)
            );
        }
    }

    public static void f(com.iab.omid.library.unity3d.adsession.a_2 session) {
        if (session.i() == false) {
            throw new IllegalStateException(
                    StringDecoder.decode(11337)
            );
        }
    }

    /**
     * g and h require the publisher's c() and d() values, respectively, to still be null.
     */
    public static void g(com.iab.omid.library.unity3d.adsession.a_2 session) {
        if (session.getAdSessionStatePublisher().c() != null) {
            throw new IllegalStateException(
                    StringDecoder.decode(11338));
        }
    }

    public static void h(com.iab.omid.library.unity3d.adsession.a_2 session) {
        if (session.getAdSessionStatePublisher().d() != null) {
            throw new IllegalStateException(
                    StringDecoder.decode(11339)
            );
        }
    }

}
