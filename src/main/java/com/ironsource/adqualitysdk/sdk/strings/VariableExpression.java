/*
 * Serves as the leaf node that names a variable. The constructor stores the name after
 * Identifiers.normalize, and equality, hashing and toString all use that stored name. evaluate
 * asks ConfigHolder2.resolve for the value. If resolve throws, evaluate tries the session's stop
 * handler for the name, and otherwise logs the error with this node's text and position and
 * returns an EvalResult wrapping null.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.graphics.ImageFormat;

import com.StringDecoder;

public final class VariableExpression extends Expression {

    private String name;

    /**
     * stateA and stateB are counters kept modulo 128. keyLong is XORed into every decoded char,
     * and only its low 16 bits survive the char cast.
     */
    private static int stateA = 0; private static int stateB = 1; private static long keyLong = -7844717107484358526L;

    // Decrypts an obfuscated string literal
    private static String decrypt(String encoded, int key) {
        char[] chars;
        if (encoded != null) {
            chars = encoded.toCharArray();
        } else {
            chars = null;
        }

        // XorState.key and XorState.index are static, so the lock keeps concurrent decrypt calls
        // from sharing a position.
        synchronized (XorState.lock) {
            XorState.key = key;
            char[] out = new char[chars.length];

            XorState.index = 0;
            while (XorState.index < chars.length) {
                char c = chars[XorState.index];
                int multiplied = XorState.key * XorState.index;

                // Each char is XORed with key times its index and with keyLong. At index 0 the
                // product is 0, so only keyLong affects the first char.
                c = (char) (c ^ multiplied ^ keyLong);

                out[XorState.index] = c;
                XorState.index++;
            }

            return new String(out);
        }
    }

    public VariableExpression(String name, ConfigHolder configHolder) {
        super(configHolder);
        // Normalizing here means that any two spellings Identifiers.normalize maps to the same
        // string produce equal nodes.
        this.name = Identifiers.normalize(name);
    }

    @Override
    public final boolean equals(Object o) {
        int i = stateA;
        stateB = (i + 103) % 128;
        if (this == o) return true;
        if (o != null) {
            i += 33;
            stateB = i % 128;
            if (i % 2 == 0) {
                o.getClass();
                throw null;
            }
            Class<?> cls = o.getClass();
            // Only the exact class matches, and the stored names are then compared with
            // String.equals.
            if (VariableExpression.class == cls) {
                VariableExpression variableExpression = (VariableExpression) o;
                return this.name.equals(variableExpression.name);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is the name's hash, or 0 when the name is null.
        int i = stateB;
        int i1 = i + 59;
        int i2 = i1 % 128;
        stateA = i2;
        if (i1 % 2 != 0) {
            String str = this.name;
            int i3 = 15 / 0;
            if (str != null) {
                i += 81;
                stateA = i % 128;
                return this.name.hashCode();
            }
        } else if (this.name != null) {
            i += 81;
            stateA = i % 128;
            return this.name.hashCode();
        }
        i2 += 113;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return 0;
    }

    @Override
    public final String toString() {
        stateB = (stateA + 33) % 128;
        // toString returns the bare stored name, and evaluate's error message relies on this when
        // it appends the node itself.
        String name = getName();
        stateB = (stateA + 119) % 128;
        return name;
    }

    public final String getName() {
        int i = stateA = (stateB + 39) % 128;
        String str = this.name;
        int i2 = i + 125;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
            int i4 = 49 / 0;
        }
        return str;
    }

    @Override
    public final EvalResult evaluate(ConfigHolder2 configHolder2, Session session) {
        try {
            // Any Exception from resolve, but not an Error, drops into the fallback path below.
            return new EvalResult(configHolder2.resolve(getName()));
        } catch (Exception e) {
            // A non-null handler from session.stop becomes the result in place of a resolved
            // value, and no error is logged in that case.
            EventHandler stop = session.stop(getName());
            if (stop != null) {
                EvalResult result = new EvalResult(stop);
                stateB = (stateA + 69) % 128;
                return result;
            }
            // The session tag becomes the log tag for the failure.
            String tag = session.getTag();
            StringBuilder sb = new StringBuilder();
            // ImageFormat.getBitsPerPixel(0) returns -1 for the unknown format, so the decrypt key
            // is 52919.
            int i = 52918 - ImageFormat.getBitsPerPixel(0);
            AdQualityLogger.logErrorWithException(tag, sb.append(decrypt(StringDecoder.decode(81071), i).intern()).append(this)
                    .append(getPositionString()).toString(), e);
            EvalResult result = new EvalResult(null);
            stateA = (stateB + 77) % 128;
            return result;
        }
    }
}
