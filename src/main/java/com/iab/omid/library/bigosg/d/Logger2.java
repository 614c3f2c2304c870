package com.iab.omid.library.bigosg.d;

/** Logger2, written from its callers in the part: OMID's log lines. */
public class Logger2 {
    public static void log(java.lang.String p0) { android.util.Log.d("OMID", p0); }
    public static void log(java.lang.String p0, org.json.JSONException p1) { android.util.Log.d("OMID", p0, p1); }
}
