/*
 * Reads byte i through UByteArray.get_w2LRezQ, boxes it with UByte.box_impl, and returns
 * function1's result for that boxed value.
 */
package evbelor.vfito;

import kotlin.UByte;
import kotlin.UByteArray;
import kotlin.jvm.functions.Function1;

/**
 * Applies function with unsigned byte from array.
 */
public final class UnsignedByteApplier {
    public static Object applyUnsignedByte(byte[] bytes, int i, Function1 function1) {
        byte value = UByteArray.get_w2LRezQ(bytes, i);
        return function1.invoke(UByte.box_impl(value));
    }
}
