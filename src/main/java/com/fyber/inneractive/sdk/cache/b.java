/*
 * Cache entry, keyed by a given string, whose values are bitmaps. A non-empty stored string is
 * turned into a value through w0.a. A non-null bitmap handed back is turned into a string by w0.a
 * and written into private shared preferences. The entry's identifier is the decimal hash code of
 * a fixed prefix joined with the key.
 */
package com.fyber.inneractive.sdk.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.StringDecoder;
import com.fyber.inneractive.sdk.util.AppContextHolder;
import com.fyber.inneractive.sdk.util.w0;

public final class b implements a_2 {

    public final String a;

    public b(final String key) {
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
    public final Object a(String data) {
        // A null or empty stored string gives null instead of reaching w0.a.
        if (!TextUtils.isEmpty(data)) {
            return w0.a(data);
        }
        return null;
    }

    @Override
    public final void a(Object obj) {
        Bitmap data = (Bitmap) obj;
        if(data != null) {
            String encodedBitmap = w0.a(data);
            // apply() writes in the background, and a null bitmap leaves any earlier stored string
            // in place.
            AppContextHolder.context.getSharedPreferences(StringDecoder.decode(9455), Context.MODE_PRIVATE).edit().putString(StringDecoder.decode(54218), encodedBitmap).apply();
        }
    }

    @Override
    public final String b() {
        return StringDecoder.decode(54219);
    }

    @Override
    public final String c() {
        // hashCode can be negative, so the identifier may start with a minus sign.
        return String.valueOf(new StringBuilder(StringDecoder.decode(54220)).append(this.a).toString().hashCode());
    }

}
