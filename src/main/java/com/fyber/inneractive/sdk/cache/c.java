/*
 * Cache entry, keyed by a given string, whose values are plain strings. A stored string is
 * returned unchanged, and a non-null string handed back is written into the same
 * shared-preferences file that b uses, under a different entry name.
 */
package com.fyber.inneractive.sdk.cache;

import com.StringDecoder;
import com.fyber.inneractive.sdk.util.AppContextHolder;
import android.content.Context;

public final class c implements a_2 {

    public final String a;

    public c(final String key) {
        this.a = key;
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
    public final Object a(String data)
    {
        return data;
    }

    @Override
    public final void a(Object obj) {
        String data = (String) obj;
        if(data != null) {
            // A null value writes nothing, so the previously stored string survives.
            AppContextHolder.context.getSharedPreferences(StringDecoder.decode(9455), Context.MODE_PRIVATE).edit().putString(StringDecoder.decode(54221), data).apply();
        }
    }

    @Override
    public final String b() {
        return StringDecoder.decode(54222);
    }

    @Override
    public final String c() {
        // Equal keys always give equal identifiers, since the result is the hash of a fixed prefix
        // plus the key.
        return String.valueOf(new StringBuilder(StringDecoder.decode(54223)).append(this.a).toString().hashCode());
    }

}
