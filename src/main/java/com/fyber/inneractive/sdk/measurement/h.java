/*
 * One verification script entry: its URL a, a string b checked against a looked-up name, strings
 * d, e and f, a flag g, and tracking URLs grouped by tracker event. b() decides whether the entry
 * is usable and a() explains why it is not. j.java reports both values, and f.java builds OMID
 * resources from a, d and e.
 */
package com.fyber.inneractive.sdk.measurement;

import android.text.TextUtils;

import com.SigL360;
import com.fyber.inneractive.sdk.model.vast.x;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import evbelor.vfito.StringCipher;
import evbelor.vfito.StringConcat;

public final class h implements com.fyber.inneractive.sdk.response.i {
    public URL a;
    public String b;
    public String d;
    public String e;
    public String f;
    public final HashMap c = new HashMap();
    public boolean g = false;

    /**
     * Checks run in order: flag unset, then b empty, then b differing from the looked-up name
     * (appended to the message), else f (empty when null) is appended to a third message. A null b
     * gives the empty-b message even though b() returns true for it.
     */
    public final String a() {
        if (!this.g) {
            return SigL360.d(54326);
        }
        if (TextUtils.isEmpty(this.b)) {
            return SigL360.d(54327);
        }
        if (!this.b.equalsIgnoreCase(SigL360.d(66))) {
            return StringConcat.concatStrings(SigL360.d(54327), this.b);
        }
        String str = TextUtils.isEmpty(this.f) ? "" : this.f;
        return StringConcat.concatStrings(SigL360.d(54328), str);
    }

    @Override // com.fyber.inneractive.sdk.response.i
    public final List a(x tracker) {
        HashMap urlsByEvent;
        if (tracker == null || (urlsByEvent = this.c) == null) {
            return null;
        }
        return (List) urlsByEvent.get(tracker);
    }

    /**
     * The event key is registered even when the URL is empty, so a(tracker) then returns an empty
     * list instead of null.
     */
    public final void a(x tracker, String str) {
        List list = (List) this.c.get(tracker);
        if (list == null) {
            list = new ArrayList();
            this.c.put(tracker, list);
        }
        if (TextUtils.isEmpty(str)) {
            return;
        }
        list.add(str);
    }

    /**
     * True only when g is set and a is non-null, and b is either null or equals the looked-up name
     * ignoring case.
     */
    public final boolean b() {
        if (this.g && this.a != null) {
            String str = this.b;
            if (str == null || (!TextUtils.isEmpty(str) && this.b.equalsIgnoreCase(SigL360.d(66)))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(SigL360.d(54329));
        sb.append(this.a);
        sb.append(SigL360.d(54330));
        sb.append(this.c);
        sb.append(SigL360.d(54331));
        sb.append(this.d);
        sb.append(SigL360.d(54332));
        return StringCipher.appendAndBuild(sb, this.e, SigL360.d(8891));
    }
}
