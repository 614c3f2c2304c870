/*
 * Function that takes a kotlin Pair and returns FileContentTypeKt.ydqcr77cL of it; a non-Pair
 * input throws ClassCastException.
 */
package evbelor.vfito;

import io.ktor.http.FileContentTypeKt;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class FileContentTypeMapper implements Function1 {
    public FileContentTypeMapper() {}

    @Override
    public final Object invoke(Object obj) {
        Pair pair = (Pair) obj;
        return FileContentTypeKt.ydqcr77cL(pair);
    }

    public FileContentTypeMapper(int i) {}
}
