package com.iab.omid.library.bytedance2;

import com.iab.omid.library.bytedance2.utils.Validator;

import java.util.Locale;

/**
 * Puts the OM service script into an ad's HTML: right after its opening head, body or html tag
 * (the first of these found), else in front of everything.
 */
public final class ScriptInjector {
    public static String injectScriptContentIntoHtml(String scriptContent, String html) {
        Validator.checkNotEmpty(scriptContent, null);
        Validator.checkNotEmpty(html, null);
        String script = "<script type=\"text/javascript\">" + scriptContent + "</script>";
        String lower = html.toLowerCase(Locale.US);
        for (String tag : new String[]{"<head", "<body", "<html"}) {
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
