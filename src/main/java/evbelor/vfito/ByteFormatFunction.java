/*
 * Formats a Byte as a hex string for code that expects a Kotlin one-argument function.
 */
package evbelor.vfito;

import com.jalrilio.duanju.widget.AppUtils;

import kotlin.jvm.functions.Function1;

public final class ByteFormatFunction implements Function1 {
    public ByteFormatFunction() {}

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Byte; any other type throws ClassCastException before formatting.
        return AppUtils.Companion.toHexByteString((Byte) obj);
    }

    public ByteFormatFunction(int i) {}
}
