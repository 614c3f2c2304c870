package com.fyber.inneractive.sdk.cache;

/** A value the SDK caches: its key, how it is read back and saved, and its stored names. */
public interface a_2 {
    /** The key. */
    String a();

    /** Whether it may be cached. */
    boolean d();

    /** Reads the value back from its stored text. */
    Object a(String data) throws org.json.JSONException;

    /** Saves the value. */
    void a(Object value);

    /** The stored name. */
    String b();

    /** The stored file's key. */
    String c();
}
