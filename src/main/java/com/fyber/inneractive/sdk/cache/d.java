/*
 * Cache entry, keyed by a given string, whose values are file URIs. A non-empty stored path
 * becomes a file Uri. A value handed back is only logged together with the key and is not stored
 * by this class.
 */
package com.fyber.inneractive.sdk.cache;

import android.net.Uri;
import android.text.TextUtils;

import com.StringDecoder;
import com.fyber.inneractive.sdk.util.IAlog;

import java.io.File;
import java.util.Locale;

public final class d implements a_2 {
    public static final String c = IAlog.a(d.class);

    public final String a;
    public final String b;

    public d(final String key) {
        this.a = key;
        Locale locale = Locale.US;
        // Concatenating with an empty string renders the hash in decimal, so a negative hash keeps
        // its minus sign.
        this.b = "" + key.hashCode();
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
    public final Object a(String str) {

        // A null or empty path yields null rather than a Uri built from an empty file name.
        return TextUtils.isEmpty(str) ? null : Uri.fromFile(new File(str));
    }

    @Override
    public final void a(Object obj) {
        Uri uri = (Uri) obj;
        IAlog.c(StringDecoder.decode(54224), new Object[]{c, uri, this.a});
    }

    @Override
    public final String b() {
        return "";
    }

    @Override
    public final String c() {
        return this.b;
    }

}
