package com.iab.omid.library.toponad;

import java.util.Locale;

/** Puts the measurement script into an ad's HTML, at the start of its head or body when it has one. */
public final class ScriptInjector {
    public static String injectScriptContentIntoHtml(String script, String html) {
        String tag = "<script type=\"text/javascript\">" + script + "</script>";
        String lower = html.toLowerCase(Locale.US);
        for (String marker : new String[]{"<head", "<body", "<html"}) {
            int start = lower.indexOf(marker);
            while (start >= 0 && start + marker.length() < lower.length()
                    && Character.isLetterOrDigit(lower.charAt(start + marker.length()))) {
                start = lower.indexOf(marker, start + 1);
            }
            if (start >= 0) {
                int end = lower.indexOf('>', start);
                if (end >= 0) {
                    return html.substring(0, end + 1) + tag + html.substring(end + 1);
                }
            }
        }
        return tag + html;
    }
}
