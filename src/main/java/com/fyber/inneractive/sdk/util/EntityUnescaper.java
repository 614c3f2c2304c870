package com.fyber.inneractive.sdk.util;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

/** Replaces character references in text: numeric ones, and the named ones of XML or of HTML. */
public enum EntityUnescaper {
    XML(false), HTML(true);

    private final Map<String, Character> named = new HashMap<>();

    EntityUnescaper(boolean html) {
        named.put("amp", '&');
        named.put("lt", '<');
        named.put("gt", '>');
        named.put("quot", '"');
        named.put("apos", '\'');
        if (html) {
            named.put("nbsp", '\u00a0');
            named.put("copy", '\u00a9');
            named.put("reg", '\u00ae');
        }
    }

    /** Writes text with its references replaced; from is the index of its first '&'. */
    public void unescape(Writer out, String text, int from) throws IOException {
        out.write(text, 0, from);
        int i = from;
        while (i < text.length()) {
            char c = text.charAt(i);
            int end = c == '&' ? text.indexOf(';', i) : -1;
            String replaced = end > i + 1 ? decode(text.substring(i + 1, end)) : null;
            if (replaced != null) {
                out.write(replaced);
                i = end + 1;
            } else {
                out.write(c);
                i++;
            }
        }
    }

    private String decode(String entity) {
        if (entity.startsWith("#")) {
            try {
                boolean hex = entity.length() > 1 && (entity.charAt(1) == 'x' || entity.charAt(1) == 'X');
                int code = Integer.parseInt(entity.substring(hex ? 2 : 1), hex ? 16 : 10);
                return new String(Character.toChars(code));
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        Character c = named.get(entity);
        return c == null ? null : String.valueOf(c);
    }
}
