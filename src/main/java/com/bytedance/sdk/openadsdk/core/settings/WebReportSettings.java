package com.bytedance.sdk.openadsdk.core.settings;

/**
 * The landing page report script's settings (report.WebViewTracker): where the script is fetched from, and on which
 * page outcomes (finished, left, failed) it runs. The script, once fetched, is kept for every later page.
 */
public class WebReportSettings {

    /** The fetched script; empty until a page fetched it. */
    public static volatile String scriptContent = "";

    public String scriptUrl;
    public boolean reportOnSuccess;
    public boolean reportOnExit;
    public boolean reportOnFail;
}
