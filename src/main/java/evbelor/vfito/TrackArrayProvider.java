/*
 * Implements w70 by returning the s70 array from xt0.createExtractors each time a is called.
 */
package evbelor.vfito;

import com.yandex.mobile.ads.impl.s70;
import com.yandex.mobile.ads.impl.w70;
import com.yandex.mobile.ads.impl.xt0;

public final class TrackArrayProvider implements w70 {
    @Override
    public final s70[] a() {
        return xt0.createExtractors();
    }
}
