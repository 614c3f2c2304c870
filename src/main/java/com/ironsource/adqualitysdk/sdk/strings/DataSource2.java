package com.ironsource.adqualitysdk.sdk.strings;

/** Gives the page a WebView script is built from, and the values put in it. */
public interface DataSource2 {
    String getTemplate();

    String getMainValue();

    String getAltValue();
}
