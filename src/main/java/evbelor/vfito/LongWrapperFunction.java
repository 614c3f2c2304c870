/*
 * Converts a Long through w3.convert for an interface that expects one-argument conversion.
 */
package evbelor.vfito;

import com.applovin.impl.w3;

public final class LongWrapperFunction implements com.applovin.impl.u3.b {
    public LongWrapperFunction() {}

    @Override
    public final Object a(Object obj) {
        // A non-Long argument throws ClassCastException.
        return w3.convert((Long) obj);
    }

    public LongWrapperFunction(int i) {}
}
