/*
 * Implements w70 by handing back the array from n.createExtractors() on each call to a(); nothing
 * is cached.
 */
package evbelor.vfito;

import com.yandex.mobile.ads.impl.n;
import com.yandex.mobile.ads.impl.s70;
import com.yandex.mobile.ads.impl.w70;

public final class AdTemplateProvider implements w70 {
    @Override // com.yandex.mobile.ads.impl.w70
    public final s70[] a() {
        return n.createExtractors();
    }
}
