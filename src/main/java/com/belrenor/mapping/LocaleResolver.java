/*
 * Builds an AdResponse2 from a code and a message, filling in a fixed message when the given one
 * is null or empty. The lookup first switches on code.hashCode() and confirms each candidate with
 * equals, which turns a match into an index from 0 to 14. A second switch then maps each index to
 * a message. Unmatched codes, and index 14, take the default message.
 */
package com.belrenor.mapping;

import android.text.TextUtils;

import com.StringDecoder;

public abstract class LocaleResolver {
    /**
     * A non-empty message is used as given. Otherwise a fixed value is chosen for code, and code
     * must then be non-null because its hashCode is taken.
     */
    public static AdResponse2 resolveCode(String code, String message) {
        // A non-empty message skips the lookup entirely, so code may be null in that case.
        String resolvedMessage = message;
        if (TextUtils.isEmpty(message)) {
            // 65535 is the no-match value; it reaches the default branch of the second switch.
            char c = 65535;
            // A hash case only narrows the candidates, and equals must also agree, so a different
            // string with the same hash gets the default message.
            switch (code.hashCode()) {
                case 46730162:
                    if (code.equals(StringDecoder.decode(17043))) {
                        c = 0;
                        break;
                    }
                    break;
                case 46730163:
                    if (code.equals(StringDecoder.decode(32543))) {
                        c = 1;
                        break;
                    }
                    break;
                case 46730164:
                    if (code.equals(StringDecoder.decode(32542))) {
                        c = 2;
                        break;
                    }
                    break;
                case 46730165:
                    if (code.equals(StringDecoder.decode(16931))) {
                        c = 3;
                        break;
                    }
                    break;
                case 46730166:
                    if (code.equals(StringDecoder.decode(16929))) {
                        c = 4;
                        break;
                    }
                    break;
                case 46730167:
                    if (code.equals(StringDecoder.decode(16932))) {
                        c = 5;
                        break;
                    }
                    break;
                case 46730168:
                    if (code.equals(StringDecoder.decode(32541))) {
                        c = 6;
                        break;
                    }
                    break;
                case 46730169:
                    if (code.equals(StringDecoder.decode(32290))) {
                        c = 7;
                        break;
                    }
                    break;
                case 46730170:
                    if (code.equals(StringDecoder.decode(32540))) {
                        c = 8;
                        break;
                    }
                    break;
                case 46730192:
                    if (code.equals(StringDecoder.decode(16930))) {
                        c = 9;
                        break;
                    }
                    break;
                // Indices do not follow hash order here (13, then 12, and later 11 and 10). A new
                // code needs a free index and its own case in the second switch.
                case 47653683:
                    if (code.equals(StringDecoder.decode(15046))) {
                        c = 13;
                        break;
                    }
                    break;
                case 47653684:
                    if (code.equals(StringDecoder.decode(17047))) {
                        c = 12;
                        break;
                    }
                    break;
                // Index 14 has no case of its own below, so this code gets the same message as an
                // unknown code.
                case 48577204:
                    if (code.equals(StringDecoder.decode(32320))) {
                        c = 14;
                        break;
                    }
                    break;
                case 54118330:
                    if (code.equals(StringDecoder.decode(16977))) {
                        c = 11;
                        break;
                    }
                    break;
                case 54118331:
                    if (code.equals(StringDecoder.decode(16974))) {
                        c = 10;
                        break;
                    }
                    break;
            }
            // Each index from 0 to 13 maps to its own fixed message.
            switch (c) {
                case 0:
                    resolvedMessage = StringDecoder.decode(32558);
                    break;
                case 1:
                    resolvedMessage = StringDecoder.decode(32557);
                    break;
                case 2:
                    resolvedMessage = StringDecoder.decode(32556);
                    break;
                case 3:
                    resolvedMessage = StringDecoder.decode(32555);
                    break;
                case 4:
                    resolvedMessage = StringDecoder.decode(32554);
                    break;
                case 5:
                    resolvedMessage = StringDecoder.decode(32553);
                    break;
                case 6:
                    resolvedMessage = StringDecoder.decode(32552);
                    break;
                case 7:
                    resolvedMessage = StringDecoder.decode(32551);
                    break;
                case 8:
                    resolvedMessage = StringDecoder.decode(32550);
                    break;
                case 9:
                    resolvedMessage = StringDecoder.decode(32549);
                    break;
                case 10:
                    resolvedMessage = StringDecoder.decode(32548);
                    break;
                case 11:
                    resolvedMessage = StringDecoder.decode(32547);
                    break;
                case 12:
                    resolvedMessage = StringDecoder.decode(32546);
                    break;
                case 13:
                    resolvedMessage = StringDecoder.decode(32545);
                    break;
                // Reached by the no-match value, by index 14 and by any other value.
                default:
                    resolvedMessage = StringDecoder.decode(32544);
                    break;
            }
        }
        // The code is stored as given. The message is either the caller's non-empty one or the
        // chosen fixed one.
        return new AdResponse2(code, resolvedMessage);
    }
}
