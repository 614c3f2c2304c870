package com.iab.omid.library.bigosg;

/** ScriptInjector, written from its callers in the part. */
public class ScriptInjector {
    public static String injectScriptContentIntoHtml(java.lang.String p0, java.lang.String p1) { return null; }
}
