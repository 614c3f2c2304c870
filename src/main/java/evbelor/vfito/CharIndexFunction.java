/*
 * Two-argument function that casts its inputs to Character and Integer and returns what
 * HttpParserKt.ydqcr77cL computes from them.
 */
package evbelor.vfito;

import io.ktor.http.cio.HttpParserKt;

import kotlin.jvm.functions.Function2;

public final class CharIndexFunction implements Function2 {
    public CharIndexFunction() {}

    @Override
    public final Object invoke(Object first, Object second) {
        // Wrong argument types fail here with ClassCastException.
        Character character = (Character) first;
        Integer index = (Integer) second;
        return HttpParserKt.ydqcr77cL(character, index);
    }

    public CharIndexFunction(int i) {}
}
