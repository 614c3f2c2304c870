/*
 * Keeps a shared charset and an empty byte array, turns bytes into a string with that charset, and
 * merges a source message into a builder made from the destination message, throwing
 * IllegalArgumentException when the source is not an instance of the class of the builder's field
 * a.
 */
package com.fyber.inneractive.sdk.protobuf;

import com.StringDecoder;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class l1 {
    public static final Charset a;
    public static final byte[] b;

    static {
        Charset forName = Charset.forName(StringDecoder.decode(251));
        a = forName;
        b = new byte[0];
        Charset.forName(StringDecoder.decode(20243));
        ByteBuffer.wrap(b);
    }

    public static String a(byte[] bytes) {
        return new String(bytes, a);
    }

    public static z0 a(Object destination, Object source) {
        c2 toBuilder = ((d2) destination).toBuilder();
        d2 sourceMessage = (d2) source;
        t0 builder = (t0) toBuilder;
        if (builder.a.getClass().isInstance(sourceMessage)) {
            z0 message = (z0) (b) sourceMessage;
            builder.c();
            t0.a(builder.b, message);
            return builder.b();
        }
        throw new IllegalArgumentException(StringDecoder.decode(20595));
    }
}
