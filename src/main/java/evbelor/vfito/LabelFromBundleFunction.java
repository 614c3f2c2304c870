/*
 * Guava Function that rebuilds a Label from a Bundle through Label.fromBundle; a non-Bundle
 * argument throws ClassCastException.
 */
package evbelor.vfito;

import android.os.Bundle;

import androidx.media3.common.Label;

import com.google.common.base.Function;

public final class LabelFromBundleFunction implements Function {
    public LabelFromBundleFunction() {}

    @Override
    public final Object apply(Object p0) {
        return Label.fromBundle((Bundle) p0);
    }

    public LabelFromBundleFunction(int i) {}
}
