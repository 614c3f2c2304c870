/*
 * Holds two charsets resolved once when the class loads. It also provides helpers that fall back
 * to the platform default charset when given null.
 */
package com.kwai.network.core;

import com.StringDecoder;

import java.nio.charset.Charset;

public class CharsetUtils{
    public static final Charset primaryCharset = Charset.forName(StringDecoder.decode(24170));
    public static final Charset secondaryCharset = Charset.forName(StringDecoder.decode(251));

    public static Charset forName(String charsetName) {
        if (charsetName == null) {
            return Charset.defaultCharset();
        }
        // An unknown or malformed name throws from Charset.forName; it does not fall back to the
        // default.
        return Charset.forName(charsetName);
    }

    public static Charset orDefault(Charset charset) {
        if (charset == null) {
            return Charset.defaultCharset();
        }
        return charset;
    }
}
