/*
 * Calls FlowKt.noImpl first; the exception is built and returned only if that call returns
 * normally.
 */
package evbelor.vfito;

import kotlin.KotlinNothingValueException;

import kotlinx.coroutines.flow.FlowKt;

public final class NoImplThrower {
    public static KotlinNothingValueException throwNoImpl() {
        FlowKt.noImpl();
        return new KotlinNothingValueException();
    }
}
