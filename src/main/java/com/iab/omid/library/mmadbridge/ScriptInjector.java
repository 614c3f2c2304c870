package com.iab.omid.library.mmadbridge;

/** Puts the measurement script at the start of an ad's HTML: inside its head (or html) tag, else before everything. */
public final class ScriptInjector {
    public static String injectScriptContentIntoHtml(String scriptContent, String html) {
        if (html == null || scriptContent == null) {
            throw new IllegalArgumentException("script and html must not be null");
        }
        String script = "<script type=\"text/javascript\">" + scriptContent + "</script>";
        String lower = html.toLowerCase();
        for (String tag : new String[]{"<head", "<html"}) {
            int start = lower.indexOf(tag);
            while (start >= 0 && start + tag.length() < lower.length()
                    && Character.isLetterOrDigit(lower.charAt(start + tag.length()))) {
                start = lower.indexOf(tag, start + 1);
            }
            int end = start < 0 ? -1 : lower.indexOf('>', start);
            if (end >= 0) {
                return html.substring(0, end + 1) + script + html.substring(end + 1);
            }
        }
        return script + html;
    }
}
