/*
 * Implements nr: accept casts its argument to z30.a_2 and calls c on it, so any other type throws
 * ClassCastException.
 */
package evbelor.vfito;

import com.yandex.mobile.ads.impl.nr;
import com.yandex.mobile.ads.impl.z30;

public final class AdEventConsumer implements nr {
    public AdEventConsumer() {}

    @Override // com.yandex.mobile.ads.impl.nr
    public final void accept(Object p0) {
        ((z30.a_2) p0).c();
    }

    public AdEventConsumer(int i) {}
}
