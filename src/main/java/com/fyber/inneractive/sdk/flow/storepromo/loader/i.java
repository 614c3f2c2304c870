/*
 * Holds string constants computed once, at class load, from StringDecoder entries. Nine fields
 * pass an entry through b and five through the one-argument a, and the same entry can go through
 * both, as with g and h. Fields b, d, f and r keep their entries unchanged. The two-argument a
 * builds a string on demand and picks one of two fixed pieces by its flag.
 */
package com.fyber.inneractive.sdk.flow.storepromo.loader;

import com.StringDecoder;

import text.concat.BuilderFinish;
import text.concat.BuilderStart;
import text.concat.FivePartConcat;
import text.concat.ThreePartConcat;

public final class i {
    public static final String a = b(StringDecoder.d(42868));
    public static final String c = b(StringDecoder.d(42866));
    public static final String e = b(StringDecoder.d(4425));
    public static final String g = b(StringDecoder.d(5416));
    public static final String i = b(StringDecoder.d(42882));
    public static final String k = b(StringDecoder.d(42883));
    public static final String m = b(StringDecoder.d(27558));
    public static final String o = b(StringDecoder.d(42884));
    public static final String q = b(StringDecoder.d(42885));
    public static final String h = a(StringDecoder.d(5416));
    public static final String j = a(StringDecoder.d(42882));
    public static final String l = a(StringDecoder.d(42883));
    public static final String n = a(StringDecoder.d(27558));
    public static final String p = a(StringDecoder.d(42884));
    public static final String b = StringDecoder.d(42879);
    public static final String d = StringDecoder.d(42880);
    public static final String f = StringDecoder.d(42881);
    public static final String r = StringDecoder.d(42886);

    public static String a(String value) {
        String prefix = StringDecoder.d(42887);
        String suffix = StringDecoder.d(42889);
        // value is passed twice, separated by a fixed middle piece and framed by fixed outer
        // pieces, so it appears two times in the joined result.
        return FivePartConcat.joinFive(prefix, value, StringDecoder.d(42888), value, suffix);
    }

    public static String a(boolean enabled, String value) {
        StringBuilder builder = BuilderStart.start(StringDecoder.d(42887), value, StringDecoder.d(42890));
        // Shares its opening piece with the one-argument a. The flag only chooses between two
        // fixed pieces placed before the closing piece.
        return BuilderFinish.finish(builder, enabled ? StringDecoder.d(42891) : StringDecoder.d(42892), StringDecoder.d(2593));
    }

    public static String b(String value) {
        String prefix = StringDecoder.d(42865);
        return ThreePartConcat.joinThree(prefix, value, StringDecoder.d(42893));
    }
}
