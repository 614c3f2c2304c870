package com.fyber.inneractive.sdk.cache;

/**
 * A remote text file kept under a file key: its url is the key, and its version is the url's hash,
 * so a new location (such as a new library version in it) makes a new cached copy.
 */
public final class f implements a_2 {
    public final String a;
    public final String b;

    public f(String location, String fileKey) {
        this.a = location;
        this.b = fileKey;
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
    public final void a(Object value) {
        String text = (String) value;
    }

    @Override
    public final String b() {
        return this.b;
    }

    @Override
    public final String c() {
        return String.valueOf(this.a.hashCode());
    }
}
