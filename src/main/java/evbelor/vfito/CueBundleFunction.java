/*
 * Guava Function that maps a Cue to the bundle from its toBinderBasedBundle; a non-Cue argument
 * throws ClassCastException.
 */
package evbelor.vfito;

import androidx.media3.common.text.Cue;

import com.google.common.base.Function;

public final class CueBundleFunction implements Function {
    public CueBundleFunction() {}

    @Override
    public final Object apply(Object p0) {
        return ((Cue) p0).toBinderBasedBundle();
    }

    public CueBundleFunction(int i) {}
}
