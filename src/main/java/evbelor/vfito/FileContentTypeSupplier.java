/*
 * Function0 whose invoke returns FileContentTypeKt.pWSXTXqcsOU() on each call. The int constructor
 * ignores its argument.
 */
package evbelor.vfito;

import io.ktor.http.FileContentTypeKt;

import kotlin.jvm.functions.Function0;

public final class FileContentTypeSupplier implements Function0 {

    public FileContentTypeSupplier() {}

    @Override
    public final Object invoke() {
        return FileContentTypeKt.pWSXTXqcsOU();
    }

    public FileContentTypeSupplier(int i) {}
}
