/*
 * Adapts a static map method to the androidx Function interface for a single input type.
 */
package evbelor.vfito;

import androidx.arch.core.util.Function;

public final class ConvertFunction implements Function {
    public ConvertFunction() {}

    @Override
    public final Object apply(Object obj) {
        // The argument must be of the cast type, else ClassCastException is thrown.
        return com.applovin.impl.a3.map((com.applovin.impl.j5) obj);
    }

    public ConvertFunction(int i) {}
}
