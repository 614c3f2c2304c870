/*
 * Implements ge by passing a B0 to Xd.b and returning its al result. The int constructor ignores
 * its argument.
 */
package evbelor.vfito;

import io.appmetrica.analytics.impl.B0;
import io.appmetrica.analytics.impl.Xd;

public final class AdResponseMapper implements io.appmetrica.analytics.impl.ge {

    public AdResponseMapper() {}

    @Override
    public final io.appmetrica.analytics.impl.al a(B0 b) {
        return Xd.b(b);
    }

    public AdResponseMapper(int i) {}
}
