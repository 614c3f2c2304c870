/*
 * Cache entry, keyed by a given string, whose values are plain strings. A stored string is
 * returned unchanged, and a value handed back is not written anywhere by this class.
 */
package com.fyber.inneractive.sdk.cache;

import com.StringDecoder;

public final class l implements a_2 {
    public final String a;
    public final String b;

    public l(final String key) {
        this.a = key;
        Object[] formatArgs = {key.hashCode()};
        // The formatted key hash serves as both b() and c(), so the two identifiers are always
        // equal for this entry.
        this.b = String.format(StringDecoder.decode(54241), formatArgs);
    }

    @Override
    public final String a() {
        return this.a;
    }

    @Override
    public final boolean d() {
        return true;
    }


    @Override
    public final Object a(String data) {
        return data;
    }

    @Override
    public final void a(Object content) {
        String str = (String) content;

    }

    @Override
    public final String b() {
        return this.b;
    }

    @Override
    public final String c() {
        return this.b;
    }

}
