package com.iab.omid.library.bigosg.d;

/** Logger2, written from its callers in the part. */
public class Logger2 {
    public Object log(java.lang.String p0) { return null; }
    public Object log(java.lang.String p0, org.json.JSONException p1) { return null; }
}
