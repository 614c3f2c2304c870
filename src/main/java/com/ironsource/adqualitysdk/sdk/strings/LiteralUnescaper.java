package com.ironsource.adqualitysdk.sdk.strings;

/** A rule's string literal as written: its quotes dropped and its escapes read. */
public final class LiteralUnescaper {
    private LiteralUnescaper() {
    }

    public static String unescape(String raw) {
        if (raw == null) {
            return null;
        }
        String text = raw;
        if (text.length() >= 2 && (text.charAt(0) == '"' || text.charAt(0) == '\'') && text.charAt(text.length() - 1) == text.charAt(0)) {
            text = text.substring(1, text.length() - 1);
        }
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length()) {
                char next = text.charAt(++i);
                out.append(next == 'n' ? '\n' : next == 't' ? '\t' : next == 'r' ? '\r' : next);
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
