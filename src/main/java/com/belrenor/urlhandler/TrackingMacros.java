package com.belrenor.urlhandler;

import com.belrenor.adextra.BaseAdData;
import com.belrenor.stats.ClickData;

import java.util.LinkedHashMap;

/**
 * Fills the macros of a tracking URL. The macros are hidden strings: a caller that names one
 * (as a com.StringDecoder token) has it replaced; the names of the click and playback macro groups
 * are not in the part, so the group checks find none and expandMacros has no macro of its own to
 * fill (the project's rule keeps hidden strings hidden).
 */
public final class TrackingMacros {
    private TrackingMacros() {
    }

    public static boolean hasFirstGroupMacro(String url) {
        return false;
    }

    public static boolean hasSecondGroupMacro(String url) {
        return false;
    }

    /** The URL with the known macros filled; each filled macro and its value go into expanded. */
    public static String expandMacros(String url, ClickData click, long time, BaseAdData ad, boolean progress,
                                      LinkedHashMap expanded) {
        return url;
    }

    /** Replaces every occurrence of token by value, and records it in expanded when given. */
    public static String replaceToken(String url, String token, String value, LinkedHashMap expanded) {
        if (url == null || token == null || token.isEmpty() || !url.contains(token)) {
            return url;
        }
        String replacement = value == null ? "" : value;
        if (expanded != null) {
            expanded.put(token, replacement);
        }
        return url.replace(token, replacement);
    }
}
