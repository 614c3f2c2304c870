/*
 * A Kotlin Function0 whose invoke returns GMTDate.ydqcr77cL() each time and keeps nothing between
 * calls.
 */
package evbelor.vfito;

import io.ktor.util.date.GMTDate;

import kotlin.jvm.functions.Function0;

public final class GmtDateSupplier implements Function0 {
    public GmtDateSupplier() {
    }

    public GmtDateSupplier(int i) {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return GMTDate.ydqcr77cL();
    }
}
