/*
 * Turns an ImmutableBiMap.Builder into its built map as a java.util.function.Function.
 */
package evbelor.vfito;

import com.google.common.collect.ImmutableBiMap;

import java.util.function.Function;

public final class BiMapBuildFunction implements Function {

    public BiMapBuildFunction() {}

    @Override
    public final Object apply(Object builder) {
        // An argument that is not an ImmutableBiMap.Builder throws ClassCastException.
        return ((ImmutableBiMap.Builder) builder).build();
    }

    public BiMapBuildFunction(int i) {}
}
