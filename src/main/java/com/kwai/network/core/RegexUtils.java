package com.kwai.network.core;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The RPN engine's regular expressions: a subject matched against a pattern (isMatch, isFind, matchGroup, findGroup). */
public class RegexUtils {
    public static RegexMatch match(String input, String regex) {
        return new RegexMatch(Pattern.compile(regex).matcher(input));
    }

    /** One subject against one pattern; the groups are read from the matcher after a match. */
    public static class RegexMatch {
        public final Matcher matcher;

        public RegexMatch(Matcher matcher) {
            this.matcher = matcher;
        }

        /** The whole subject matches. */
        public boolean matches() {
            return matcher.matches();
        }

        /** The pattern is found somewhere in the subject. */
        public boolean find() {
            return matcher.find();
        }
    }
}
